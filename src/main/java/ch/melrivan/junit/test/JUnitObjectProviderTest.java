/*
 * Checks JUnitObjectProvider by building pages, page events, pseudo requests and responses, and
 * framework contexts both directly and through the provider, then comparing the two. The class is
 * abstract because the session and PageBroker come from IFramework's getSession and getInstance,
 * which a concrete subclass supplies. Its suite runs the tests through
 * JUnitObjectProviderPseudoTest. A nested RenderingProvider lets the provider build a rendering
 * context and map it back to its BajaContext, so a parameter added through it can be read from the
 * context's request.
 */
package ch.melrivan.junit.test;

import ch.melrivan.junit.HttpServletRequestPseudoImpl;
import ch.melrivan.junit.JUnitObjectProvider;

import java.util.Hashtable;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.PageBroker;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.event.PageEventImpl;
import oracle.cabo.ui.RenderingContext;

/**
 * Test the JUnitObjectProvider. Abstract test class which needs an environment
 */
public abstract class JUnitObjectProviderTest extends TestCase  implements IFramework {
   /**
    * The provider is made new in setUp, so every test gets its own.
    */
   private JUnitObjectProvider jop;

	/**
	 * @see TestCase#setUp()
	 */
	protected void setUp() throws Exception {
		jop = new JUnitObjectProvider();
	}
	
	/**
	 * Test getPage Method
	 */
	public void testgetPage(){
		Page expected = new Page("http://www.samplehost.example");
		Page result = jop.getPage("http://www.samplehost.example");
		// Passes only if the provider's Page equals one made directly from the same URL, and the
		// second half repeats this with a parameter table.
		Assert.assertEquals("Die erstellten Pages sind nicht gleich 1.",expected,result);
		Hashtable d=new Hashtable();
		d.put("TEST1","SOME TEXT");
		d.put("TEST2","SOME OTHER TEXT");
		expected = new Page("http://www.samplehost.example",d);
		result = jop.getPage("http://www.samplehost.example",d);
		Assert.assertEquals("Die erstellten Pages sind nicht gleich 2.",expected,result);
	}
	
	/**
	 * Test getPageEvent method
	 */
	public void testgetPageEvent(){
	   Hashtable d=new Hashtable();
	   d.put("TEST1","SOME TEXT");
	   d.put("TEST2","SOME OTHER TEXT");	
	   PageEvent expected = new PageEventImpl(new Page("http://www.samplehost.example"),d,"action");
	   PageEvent result = jop.getPageEvent(new Page("http://www.samplehost.example"),d,"action");
	   // The events are compared by name and by each parameter rather than as whole objects.
	   Assert.assertEquals("Namen der beiden PageEvents sind nicht identisch.",expected.getName(),result.getName());
	   Assert.assertEquals("Die Parameter der beiden PageEvents sind nicht identisch 1.",expected.getParameter("TEST1"),result.getParameter("TEST1"));
	   Assert.assertEquals("Die Parameter der beiden PageEvents sind nicht identisch 2.",expected.getParameter("TEST2"),result.getParameter("TEST2"));
	}
	
	/**
	 * Test getHttpServletRequest method with String
	 */
	public void testgetHttpServletRequest1(){
	   // %20 is an encoded space in the query string.
	   String url="http://www.samplehost.example/debug/test.html?PARAM1=SOME%20SILLY%20TEXT&PARAM2=SOME%20EVEN%20SILLYER%20TEXT";
	   HttpServletRequestPseudoImpl expected = new HttpServletRequestPseudoImpl(url);
	   expected.setRemoteUser("ADMIN");
		expected.setSession(getSession());
	   // getSession is called once for expected and once here, so the two requests are equal only
	   // if the environment's sessions compare equal.
	   HttpServletRequestPseudoImpl result = this.jop.getHttpServletRequest(url,"ADMIN",getSession());
	   Assert.assertEquals("Objekte sind nicht gleich",expected,result);
	   // Without user and session the request has neither.
	   result = this.jop.getHttpServletRequest(url,null,null);
	   Assert.assertNull("Benutzer ohne Angabe gesetzt.",result.getRemoteUser());
	   Assert.assertNull("Session ohne Angabe gesetzt.",result.getSession());
	}
	
	/**
	 * Test getHttpServletRequest method with Hashtables
	 */
	public void testgetHttpServletRequest2(){
		Hashtable attr = new Hashtable();
		attr.put("TEST1","SOME_SIMPLE_ATTRIBUTE");
		Hashtable param = new Hashtable();
		param.put("PARAM1","SOME_PARAMETER");
		param.put("PARAM2","SOME_OTHER_PARAMETER");
		HttpServletRequestPseudoImpl expected = new HttpServletRequestPseudoImpl(attr,param);
		expected.setRemoteUser("ADMIN");
		expected.setSession(getSession());
		HttpServletRequestPseudoImpl result = this.jop.getHttpServletRequest(attr, param, "ADMIN",getSession());
		Assert.assertEquals("Objekte sind nicht gleich",expected,result);	
	}
	
	/**
	 * Test getHttpServletResponsePseudoImpl method
	 */
	public void testgetHttpServletResponsePseudoImpl(){
	   Assert.assertNotNull("Objekt wurde nicht erstellt",this.jop.getHttpServletResponsePseudoImpl());
	}
	
	/**
	 * Test getBajaContext method
	 */
	public void testgetBajaContext(){
	   // The broker comes from the environment's getInstance.
	   PageBroker pageBroker = getInstance();
	   Hashtable attr = new Hashtable();
	   attr.put("TEST1","SOME_SIMPLE_ATTRIBUTE");
	   Hashtable param = new Hashtable();
	   param.put("PARAM1","SOME_PARAMETER");
	   param.put("PARAM2","SOME_OTHER_PARAMETER");
	   // Only non-null is checked, and the context's contents are tested in the URL-based tests
	   // below.
	   Assert.assertNotNull("Objekt wurde nicht erstellt.",this.jop.getBajaContext(pageBroker,getSession(),attr,param,"ADMIN"));
	}

	/**
	 * Test getBajaContext method with a url, and addParameter on the context
	 */
	public void testgetBajaContextUrl(){
	   // This overload takes a URL string instead of attribute and parameter tables.
	   BajaContext bc = this.jop.getBajaContext(getInstance(),getSession(),URL,"ADMIN");
	   this.jop.addParameter(bc,"PARAM3","SOME_OTHER_PARAMETER");
	   // The parameter is read back through the context's servlet request, so addParameter is
	   // expected to write into that request.
	   Assert.assertEquals("Parameter nicht im Request.","SOME_OTHER_PARAMETER",bc.getServletRequest().getParameter("PARAM3"));
	}

	/**
	 * Test getRenderingContext method, and addParameter through the rendering context
	 */
	public void testgetRenderingContext(){
	   BajaContext bc = this.jop.getBajaContext(getInstance(),getSession(),URL,"ADMIN");
	   // RenderingProvider is passed as a class and its getRenderingContext builds the result, so
	   // the returned object must be a RenderingProvider.
	   RenderingContext rc = this.jop.getRenderingContext(RenderingProvider.class,bc,new Page(URL));
	   Assert.assertTrue("Falscher RenderingContext.",rc instanceof RenderingProvider);
	   // The provider's getBajaContext turns rc back into bc, so the parameter lands in the same
	   // request read on the next line.
	   this.jop.addParameter(RenderingProvider.class,rc,"PARAM3","SOME_OTHER_PARAMETER");
	   Assert.assertEquals("Parameter nicht im Request.","SOME_OTHER_PARAMETER",bc.getServletRequest().getParameter("PARAM3"));
	   // Object has neither provider method, so null is expected rather than an exception.
	   Assert.assertNull("RenderingContext ohne Methode erstellt.",this.jop.getRenderingContext(Object.class,bc,new Page(URL)));
	}

	/**
	 * A static final field may be declared after the methods that use it, and both URL tests build
	 * their context from this URL with its one parameter.
	 */
	private static final String URL = "http://www.samplehost.example/debug/test.html?PARAM1=SOME_PARAMETER";

	/**
	 * Method provider for getRenderingContext: its rendering context keeps the BajaContext.
	 */
	public static class RenderingProvider implements RenderingContext {
	   /**
	    * The BajaContext kept for getBajaContext to return.
	    */
	   private BajaContext context;

	   /**
	    * Makes a new RenderingProvider on each call and does not use the page.
	    */
	   public RenderingContext getRenderingContext(BajaContext context, Page page) {
	      RenderingProvider result = new RenderingProvider();
	      result.context = context;
	      return result;
	   }

	   public BajaContext getBajaContext(RenderingContext rc) {
	      // rc must be a RenderingProvider made by getRenderingContext, and any other type throws
	      // ClassCastException.
	      return ((RenderingProvider)rc).context;
	   }
	}

	/**
	 * Test suite method: its tests run in an environment, not as warnings.
	 */
	public void testsuite(){
	   // suite().testAt(0) is the suite added for the class named in suite, and its testAt(0) is
	   // that class's first test. If JUnit could not build that class, this test would be a
	   // warning test instead.
	   Test test = ((TestSuite)suite().testAt(0)).testAt(0);
	   Assert.assertTrue("Suite ohne Umgebung.",test instanceof JUnitObjectProviderTest);
	}

	/**
	 * The abstract class cannot be instantiated, so its suite runs the tests through
	 * JUnitObjectProviderPseudoTest.
	 */
	public static TestSuite suite() {
		TestSuite suite = new TestSuite();
		suite.addTestSuite(JUnitObjectProviderPseudoTest.class);
		return suite;
	}

}
