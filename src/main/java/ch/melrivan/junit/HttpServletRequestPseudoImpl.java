/*
 * Implements HttpServletRequest in memory for tests, built either from attribute and parameter
 * maps or from a URL string whose query is split into parameters. The URL-derived getters (path,
 * query, scheme, host, port, context path, request URI) re-parse the url field on every call
 * instead of caching parts. Remote user, port, IP, session, character encoding and body file live
 * in the intern table, which the setters fill and the matching getters read back. Many other
 * interface methods return fixed values or null.
 */
package ch.melrivan.junit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.security.Principal;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletInputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class HttpServletRequestPseudoImpl implements HttpServletRequest {
	
	private Hashtable attributes;
	
	/**
	 * Each key maps to a single String value; null when the URL constructor gets a URL whose '?'
	 * is missing or sits at index 0 or 1.
	 */
	private Hashtable parameters;
	
	/**
	 * Source of every URL-derived getter, so its shape (scheme, "//", host, optional ":port",
	 * path, optional "?query") decides what those getters return.
	 */
	private String url;
	
	/**
	 * Keyed by ENCODING, USER, PORT, IP, SESSION and BODY_FILE; created by both constructors, so
	 * equals can read it without a null check.
	 */
	private Hashtable intern;
	
	/**
	 * The maps are copied, so later changes to the caller's maps do not reach this request.
	 */
	public HttpServletRequestPseudoImpl(Map attr, Map params) {
		attributes = new Hashtable(attr);
		parameters = new Hashtable(params);
		intern = new Hashtable();
		url = "http://www.samplehost.example/debug/?";
		Enumeration e = parameters.keys();
		while ( e.hasMoreElements() ) {
			String k = (String)e.nextElement();
			// Parameter values must be Strings, or the cast throws ClassCastException.
			String v = (String)parameters.get(k);
			url += k+"="+v+"&";
		}
		// Drops the trailing '&', or the bare '?' when there are no parameters.
		url = url.substring(0,url.length()-1);
	}
	
	/**
	 * Attributes stay null here, so attribute methods need the map constructor.
	 */
	public HttpServletRequestPseudoImpl(String u) {
		url = u;
		if ( u.indexOf("?") > 1) {
			String parameter = u.substring(u.indexOf("?")+1);
			String[] params = parameter.split("&");
			parameters = new Hashtable();
			for ( int i= 0; i < params.length; i++) {
				// Each pair must contain '='; "a=1&b=2" gives a→1 and b→2, and for "a=b=c" only
				// "b" is kept.
				String[] parts = params[i].split("=");
				parameters.put(parts[0], parts[1]);
			}
		} else {
			parameters = null;
		}
		intern = new Hashtable();
		attributes= null;
	}

	@Override
	public Object getAttribute(String key) {
		return attributes.get(key);
	}

	@Override
	public Enumeration getAttributeNames() {
		return attributes.keys();
	}

	@Override
	public String getAuthType() {
		return "BASIC";
	}

	@Override
	public String getCharacterEncoding() {
		return (String)intern.get("ENCODING");
	}

	@Override
	public int getContentLength() {
		return -1;
	}

	@Override
	public String getContentType() {
		return "text/html";
	}

	@Override
	public String getContextPath() {
		String s = url.substring(url.indexOf("//")+2);
		int start = s.indexOf("/")+1;
		int end = s.indexOf("/", start);
		// No slash after the host, or no second slash closing the segment, means an empty context
		// path.
		if ( start <= 0 || end <= start) {
			return "";
		}
		return s.substring(start-1, end);
	}

	@Override
	public Cookie[] getCookies() {
		return null;
	}

	@Override
	public long getDateHeader(String header) {
		return new Date().getTime();
	}

	@Override
	public String getHeader(String name) {
		return null;
	}

	@Override
	public Enumeration getHeaderNames() {
		return null;
	}

	@Override
	public Enumeration getHeaders(String name) {
		return null;
	}

	/**
	 * Reads the file set through setStaticBodyFile; null when none was set.
	 */
	@Override
	public ServletInputStream getInputStream() throws IOException {
		File f = (File)intern.get("BODY_FILE");
		if ( f == null ) {
			return null;
		}
		// Each call opens a new stream on the file; the caller closes it through the returned
		// stream.
		final FileInputStream in = new FileInputStream(f);
		return new ServletInputStream() {
			@Override
			public int read() throws IOException {
				return in.read();
			}

			@Override
			public void close() throws IOException {
				in.close();
			}
		};
	}

	@Override
	public int getIntHeader(String name) {
		return -1;
	}

	@Override
	public String getLocalAddr() {
		return "127.0.0.1";
	}

	@Override
	public Locale getLocale() {
		return null;
	}

	@Override
	public Enumeration getLocales() {
		return null;
	}

	@Override
	public String getMethod() {
		// Hardcoded due to pseudo implementation
		return "GET";
	}

	@Override
	public String getParameter(String key) {
		return (String)parameters.get(key);
	}

	@Override
	public Map getParameterMap() {
		return parameters;
	}

	@Override
	public Enumeration getParameterNames() {
		return parameters.keys();
	}

	@Override
	public String[] getParameterValues(String key) {
		if ( !parameters.containsKey(key) ) {
			return null;
		}
		// Parameters hold one value per key, so the array always has exactly one element.
		String[] result = new String[1];
		result[0] = (String)parameters.get(key);
		return result;
	}

	@Override
	public String getPathInfo() {
		// Returns the whole URL including scheme and host, only cutting off the query.
		if ( url.indexOf("?") < 0 ) {
			return url;
		}
		return url.substring(0,url.indexOf("?"));
	}

	@Override
	public String getPathTranslated() {
		return null;
	}

	@Override
	public String getProtocol() {
		return "HTTP/1.1";
	}

	@Override
	public String getQueryString() {
		if ( url.indexOf("?") < 0 ) {
			return "";
		}
		return url.substring(url.indexOf("?")+1);
	}

	/**
	 * Reads the file set through setStaticBodyFile; null when none was set.
	 */
	@Override
	public BufferedReader getReader() throws IOException {
		File f = (File)intern.get("BODY_FILE");
		if ( f == null ) {
			return null;
		}
		return new BufferedReader(new FileReader(f));
	}

	@Override
	public String getRealPath(String path) {
		return null;
	}

	@Override
	public String getRemoteAddr() {
		return null;
	}

	@Override
	public String getRemoteHost() {
		return null;
	}

	@Override
	public int getRemotePort() {
		// Integer.parseInt throws NumberFormatException on null, so setRemotePort must be called
		// with a number first.
		return Integer.parseInt((String)intern.get("PORT"));
	}

	@Override
	public String getRemoteUser() {
		return (String)intern.get("USER");
	}

	@Override
	public RequestDispatcher getRequestDispatcher(String path) {
		return null;
	}

	@Override
	public String getRequestURI() {
		String s = getPathInfo();
		s = s.substring(s.indexOf("//")+2); // remove protocol
		s = "/"+s.substring(s.indexOf("/")+1);
		return s;
	}

	@Override
	public StringBuffer getRequestURL() {
		return new StringBuffer(getPathInfo());
	}

	@Override
	public String getScheme() {
		// The scheme is the text before the first ':', e.g. "http".
		return url.substring(0, url.indexOf(":"));
	}
	
	private String getDomain() {
		int start = url.indexOf("//")+2;
		int end = url.indexOf("/", start);
		if ( url.indexOf(":", start) < end && url.indexOf(":", start) > 0 ) {
			end = url.indexOf(":", start);
		}
		// With no slash after the host, the name runs to the end of the URL.
		if ( end == -1) {
			end = url.length();
		}
		return url.substring(start, end);
	}


	@Override
	public String getServerName() {
		return getDomain();
	}

	@Override
	public int getServerPort() {
		int start = url.indexOf("//")+2;
		int end = url.indexOf("/", start);
		// look for a port separator after the scheme
		int colon = url.indexOf(":", start);
		if ( colon < end && colon > 0) {
			start = colon+1;
		}
		String port = url.substring(start, end);
		try {
			return Integer.parseInt(port);
		} catch (NumberFormatException e) {
			// Without a port the substring is the host name, which fails to parse, so 80 is
			// returned.
			return 80;
		}
	}

	@Override
	public String getServletPath() {
		return null;
	}

	@Override
	public HttpSession getSession() {
		return getSession(true);
	}

	@Override
	public Principal getUserPrincipal() {
		return null;
	}

	@Override
	public boolean isRequestedSessionIdFromCookie() {
		return false;
	}

	@Override
	public boolean isRequestedSessionIdFromURL() {
		return false;
	}

	@Override
	public boolean isRequestedSessionIdFromUrl() {
		return false;
	}

	@Override
	public boolean isSecure() {
		return false;
	}

	@Override
	public boolean isUserInRole(String user) {
		return false;
	}

	@Override
	public void removeAttribute(String key) {
		attributes.remove(key);

	}

	@Override
	public void setAttribute(String key, Object value) {
		attributes.put(key, value);

	}

	@Override
	public void setCharacterEncoding(String encoding)
			throws UnsupportedEncodingException {
		try {
			// Charset.isSupported throws IllegalCharsetNameException for malformed names; both
			// that and unknown names become UnsupportedEncodingException, so only valid names are
			// stored.
			if ( !Charset.isSupported(encoding) ) {
				throw new UnsupportedEncodingException("Character Set not supported");
			}
		} catch (IllegalCharsetNameException e) {
			throw new UnsupportedEncodingException(e.getMessage());
		}
		intern.put("ENCODING",encoding);
	}

	public void setRemoteUser(String user) {
		// Goes through putIntern so that passing null clears the value instead of failing in the
		// Hashtable.
		putIntern("USER", user);
	}
	
	public void setRemotePort(String port) {
		putIntern("PORT", port);
	}
	
	public void setRemoteIP(String ip) {
		putIntern("IP",ip);
	}
	
	public void setSession(HttpSession session) {
		putIntern("SESSION", session);
	}

	/**
	 * A Hashtable holds no null, so a null value removes the key instead.
	 */
	private void putIntern(String key, Object value) {
		if ( value == null ) {
			intern.remove(key);
		} else {
			intern.put(key, value);
		}
	}
	
	public void setStaticBodyFile(String path) {
		// The file is neither checked nor opened here; getReader and getInputStream open it on
		// each call.
		File f = new File(path);
		intern.put("BODY_FILE", f);
	}

	@Override
	public String getLocalName() {
		return null;
	}

	@Override
	public int getLocalPort() {
		return 0;
	}
	
	public void addParameter(String key, String value) {
		// Needs a parameter table, i.e. the map constructor or a URL with a query.
		parameters.put(key, value);
	}

	@Override
	public String getRequestedSessionId() {
		// The id comes only from the session given through setSession.
		HttpSession session = (HttpSession) intern.get("SESSION");
		if ( session != null) {
			return session.getId();
		}
		return null;
	}

	@Override
	public HttpSession getSession(boolean create) {
		HttpSession session = (HttpSession) intern.get("SESSION");
		// Only a session set through setSession is returned; create makes no difference and null
		// results when none was set.
		if ( session != null ) {
			return session;
		}
		if ( create ) {
			return null;
		}
		return null;
	}

	@Override
	public boolean isRequestedSessionIdValid() {
		return true;
	}

	/**
	 * Compare two requests. Both requests are the same if they reference the same resource,
	 * have the same attributes, the same parameters and all their internal parameters have the 
	 * same values.
	 */
	public boolean equals(Object obj) {
		// Comparison is one-sided. Only keys present in this request are checked, so a request
		// with extra entries still counts as equal. A missing table or a null value in the other
		// request never matches.
		if ( obj instanceof HttpServletRequestPseudoImpl ) {
			HttpServletRequestPseudoImpl request = (HttpServletRequestPseudoImpl)obj;
			if ( !url.equals(request.url))
				return false;
			Enumeration e;
			// Check attributes
			if ( attributes != null ) {
				e = getAttributeNames();
				while ( e.hasMoreElements() ) {
					String key = (String)e.nextElement();
					if ( request.attributes == null || !attributes.get(key).equals(request.attributes.get(key)))
						return false;
				}
			}
			// Check parameters
			if ( parameters != null ) {
				e = getParameterNames();
				while ( e.hasMoreElements() ) {
					String key = (String)e.nextElement();
					if ( request.parameters == null || !parameters.get(key).equals(request.parameters.get(key)))
						return false;
				}
			}
			// check values
			e = intern.keys();
			while ( e.hasMoreElements() ) {
				String key = (String)e.nextElement();
				// A key missing from the other request gives null there, which equals never
				// matches.
				if ( !intern.get(key).equals(request.intern.get(key)))
					return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Equal requests have the same url, so its hash code fits equals.
	 */
	public int hashCode() {
		return url.hashCode();
	}
}
