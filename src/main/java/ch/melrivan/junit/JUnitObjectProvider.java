package ch.melrivan.junit;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;

import javax.servlet.Servlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.BaseBajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.PageBroker;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.event.PageEventImpl;
import oracle.cabo.ui.RenderingContext;

/**
 * Factory for the pseudo request and response and for Baja page objects used in tests.
 */
public class JUnitObjectProvider {

	public JUnitObjectProvider() {
		super();
	}
	
	/**
	 * Create a Page object with the given page file.
	 * @param pageFile String; The path within the classpath to the page definition.
	 * @return Page; the newly created page object
	 */
	public Page getPage( String pageFile ) {
		return new Page(pageFile);
	}
	
	/**
	 * Create a Page with the given params.
	 * @param pageFile String; The path within the classpath to the page definition.
	 * @param params Hashtable; Parameters to pass to the page.
	 * @return Page; The newly created page instance.
	 */
	public Page getPage(String pageFile, Hashtable params) {
		return new Page(pageFile, params);
	}
	
	/**
	 * Create a page event for the given page.
	 * @param page Page; the page object the event belongs to
	 * @param params Hashtable; parameters of the event.
	 * @param eventName String; The name of the event.
	 * @return PageEvent; The created page event.
	 */
	public PageEvent getPageEvent(Page page, Hashtable params, String eventName) {
		return new PageEventImpl(page, params, eventName);
	}
	
	/**
	 * Request built from a url, with its parameters parsed from the query string and no
	 * attributes.
	 */
	public HttpServletRequestPseudoImpl getHttpServletRequest(String url, String user, HttpSession session) {
		HttpServletRequestPseudoImpl result = new HttpServletRequestPseudoImpl(url);
		result.setRemoteUser(user);
		result.setSession(session);
		return result;
	}
	
	public HttpServletRequestPseudoImpl getHttpServletRequest(Hashtable attr, Hashtable params, String user, HttpSession session) {
		HttpServletRequestPseudoImpl result = new HttpServletRequestPseudoImpl(attr, params);
		result.setRemoteUser(user);
		result.setSession(session);
		return result;
	}
	
	public HttpServletResponsePseudoImpl getHttpServletResponsePseudoImpl() {
		return new HttpServletResponsePseudoImpl();
	}
	
	/**
	 * getServlet is looked up by reflection on the runtime class of the broker. Every reflection
	 * failure gives null instead of an exception.
	 */
	public BajaContext getBajaContext(PageBroker pageBroker, HttpSession session, Hashtable attr, Hashtable params, String user) {
		try {
			Method m = pageBroker.getClass().getMethod("getServlet", null);
			Servlet s = (Servlet)m.invoke(pageBroker, null);
			HttpServletRequest request = getHttpServletRequest(attr, params, user, session);
			HttpServletResponse response = getHttpServletResponsePseudoImpl();
			return new BaseBajaContext(s, pageBroker, request, response);
		} catch (SecurityException e) {
			return null;
		} catch (NoSuchMethodException e) {
			return null;
		} catch (IllegalArgumentException e) {
			return null;
		} catch (IllegalAccessException e) {
			return null;
		} catch (InvocationTargetException e) {
			return null;
		}
	}
	
	public BajaContext getBajaContext(PageBroker pageBroker, HttpSession session, String url, String user) {
		try {
			Method m = pageBroker.getClass().getMethod("getServlet", null);
			Servlet s = (Servlet)m.invoke(pageBroker, null);
			HttpServletRequest request = getHttpServletRequest(url, user, session);
			HttpServletResponse response = getHttpServletResponsePseudoImpl();
			return new BaseBajaContext(s, pageBroker, request, response);
		} catch (SecurityException e) {
			return null;
		} catch (NoSuchMethodException e) {
			return null;
		} catch (IllegalArgumentException e) {
			return null;
		} catch (IllegalAccessException e) {
			return null;
		} catch (InvocationTargetException e) {
			return null;
		}
	}

	/**
	 * Dynamic call of the getRenderingContext method on a new instance
	 * of the given class.
	 * @param methodProvider Class; The class on which the method getRenderingContext
	 * will be called
	 * @param context BajaContext; first argument of the call
	 * @param p Page; second argument of the call
	 * @return RenderingContext; the result of the call, or null if the call failed
	 */
	public RenderingContext getRenderingContext( Class methodProvider, BajaContext context, Page p ) {
		// methodProvider needs a public no-arg constructor and a public
		// getRenderingContext(BajaContext, Page). Instantiation failures, missing methods and
		// exceptions thrown inside the call all give null.
		try {
			Object o = methodProvider.newInstance();
			Class[] types = new Class[2];
			types[0] = BajaContext.class;
			types[1] = Page.class;
			Method m = methodProvider.getMethod("getRenderingContext",types );
			Object[] args = new Object[2];
			args[0] = context;
			args[1] = p;
			return (RenderingContext)m.invoke(o, args);
		} catch (InstantiationException e) {
			return null;
		} catch (InvocationTargetException e) {
			return null;
		} catch (NoSuchMethodException e) {
			return null;
		} catch (IllegalAccessException e) {
			return null;
		}
	}
	
	/**
	 * Adds a parameter to the request behind the BajaContext that methodProvider's getBajaContext
	 * returns for rc. Reflection failures are silently ignored. The request must be an
	 * HttpServletRequestPseudoImpl with non-null parameters, or a ClassCastException or
	 * NullPointerException follows.
	 */
	public void addParameter(Class methodProvider, RenderingContext rc, String key, String value) {
		try {
			Object o = methodProvider.newInstance();
			Class[] types = new Class[1];
			types[0] = RenderingContext.class;
			Method m = methodProvider.getMethod("getBajaContext",types );
			Object[] args = new Object[1];
			args[0] = rc;
			BajaContext bc = (BajaContext)m.invoke(o,args);
			((HttpServletRequestPseudoImpl)bc.getServletRequest()).addParameter(key, value);
		} catch (InstantiationException e) {
		} catch (InvocationTargetException e) {
		} catch (NoSuchMethodException e) {
		} catch (IllegalAccessException e) {
		}
	}
	
	/**
	 * Fails with ClassCastException unless the context wraps an HttpServletRequestPseudoImpl.
	 */
	public void addParameter(BajaContext bc, String key, String value) {
		((HttpServletRequestPseudoImpl)bc.getServletRequest()).addParameter(key, value);
		
	}

}
