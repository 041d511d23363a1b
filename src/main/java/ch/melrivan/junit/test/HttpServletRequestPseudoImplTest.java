/*
 * Checks the behaviour of HttpServletRequestPseudoImpl with JUnit 3 tests on two requests that
 * setUp builds anew before every test method. The first is built from attribute and parameter
 * tables plus a remote user, port and address. The second is built from a URL with a query string.
 * Most tests call one getter and assert the fixed value the pseudo request gives, often null, -1,
 * 0 or false. Others change the request with a setter and read the change back. Because the
 * fixture is rebuilt each time, tests that add or remove attributes and parameters do not affect
 * one another.
 */
package ch.melrivan.junit.test;

import ch.melrivan.junit.HttpServletRequestPseudoImpl;
import ch.melrivan.junit.HttpSessionImpl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;

import junit.framework.Assert;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class HttpServletRequestPseudoImplTest extends TestCase {

	/**
	 * request holds the attribute and parameter tables from setUp and is given no URL, while
	 * request2 is built only from a URL string.
	 */
	private HttpServletRequestPseudoImpl request,request2;

	/**
	 * addTestSuite gathers every public no-argument method whose name starts with test, and each
	 * one runs on its own instance of this class.
	 */
	public static TestSuite suite() {
		TestSuite suite = new TestSuite();
		suite.addTestSuite(HttpServletRequestPseudoImplTest.class);
		return suite;
	}

	/**
	 * JUnit calls this before each test method, so every test starts from these two unmodified
	 * requests.
	 */
	protected void setUp() throws Exception {
		Hashtable attr = new Hashtable();
		attr.put("TEST1","SOME TEXT");
		attr.put("TEST2","SOME MORE TEXT");
		Hashtable params = new Hashtable();
		params.put("PARAM1","SOME TOTALY DIFFERENT TEXT");
		params.put("PARAM2","MORE OF THE SAME TOTALY DIFFERENT SORT");
		request = new HttpServletRequestPseudoImpl(attr,params);
		request.setRemoteUser("ADMIN");
		// The port is passed as a String, and getRemotePort parses it.
		request.setRemotePort("80");
		request.setRemoteIP("127.0.0.1");
		// The query has one parameter with underscores instead of spaces. testgetQueryString
		// expects it back unchanged, while the path, URI and URL tests expect only what comes
		// before the question mark.
		String url="http://www.samplehost.example/debug.html?PARAM1=SOME_TOTALY_DIFFERENT_TEXT";
		request2 = new HttpServletRequestPseudoImpl(url);
	}

	/**
	 * Test constructor
	 */
	public void testConstructor(){
		// A constructor call never yields null in Java, so these checks fail only if setUp stops
		// assigning one of the fields.
		Assert.assertNotNull("Konstructor 1 faild.",request);
		Assert.assertNotNull("Konstructor 2 faild.",request2);
	}
	
	/**
	 * Test getAuthType method
	 */
	public void testgetAuthType(){
		String  result = request.getAuthType();
		Assert.assertEquals("Der Athetication Type ist nicht BASIC","BASIC",result);
	}
	
	/**
	 * Test getCookies method
	 */
	public void testgetCookies(){
		Assert.assertNull("Cookies sind nicht NULL", request.getCookies());
	}
	
	/**
	 * Test getHeader method
	 */
	public void testgetHeader(){
		Assert.assertNull("Header ist nicht NULL", request.getHeader("anything"));
	}

	/**
	 * Test getHeaders method
	 */
	public void testgetHeaders(){
		Assert.assertNull("Es existieren Header.", request.getHeaders("string"));
	}
	
	/**
	 * Test getHeaderNames method
	 */
	public void testgetHeaderNames(){
		Assert.assertNull("Es existieren Header.",request.getHeaderNames());
	}
	
	/**
	 * Test getIntHeader method
	 */
	public void testgetIntHeader(){
		// The Servlet API defines -1 as the result for a header that is not present, and the
		// header tests above expect this request to have none.
		Assert.assertEquals("Der Header hat einen Integer Wert.",-1,request.getIntHeader("anithing"));
	}

	/**
	 * Test getMethod method
	 */
	public void testgetMethod(){
		Assert.assertEquals("Die Methode ist nicht GET", "GET",request.getMethod());
	}
	
	/**
	 * Test getPathInfo method
	 */
	public void testgetPathInfo(){
		// request's path is the one its constructor builds; request2's path is
		// its URL without the query part.
		String expected = "http://www.samplehost.example/debug/";
		Assert.assertEquals("Request hat einen anderen URL Pfad.",expected,request.getPathInfo());
		expected = "http://www.samplehost.example/debug.html";
		Assert.assertEquals("Request 2 hat einen anderen URL Pfad.",expected,request2.getPathInfo());
	}
	
	/**
	 * Test getPathTranslated method
	 */
	public void testgetPathTranslated(){
		Assert.assertNull("Es sind zusätzliche Information in der URL vorhanden.",request2.getPathTranslated());
	}
	
	/**
	 * Test getContextPath method
	 */
	public void testgetContextPath(){
		String expected = "/debug";
		Assert.assertEquals("Context des Servlets Request 1 stimmt nicht.",expected,request.getContextPath());
		// request2's page sits directly under the host root, so no context segment is left and the
		// empty string is expected, while request's default path gives /debug.
		Assert.assertEquals("Context des Servlets Request 2 stimmt nicht.","",request2.getContextPath());
	}
	
	/**
	 * Test getQueryString method
	 */
	public void testgetQueryString(){
		// The expected string joins the two parameters from setUp as name=value pairs with &,
		// leaves spaces as they are and lists PARAM2 first. The order must match the order in
		// which the request joins its parameters, and changing the keys in setUp can change that
		// order.
		String expected= "PARAM2=MORE OF THE SAME TOTALY DIFFERENT SORT&PARAM1=SOME TOTALY DIFFERENT TEXT";
		Assert.assertEquals("Der erwartete Querry Sting des Request 1 stimmt nicht.",expected,request.getQueryString());
		expected="PARAM1=SOME_TOTALY_DIFFERENT_TEXT";
		Assert.assertEquals("Der erwartete Querry Sting des Request 2 stimmt nicht.",expected,request2.getQueryString());
	}
	
	/**
	 * Test getRemoteUser method
	 */
	public void testgetRemoteUser(){
		Assert.assertEquals("Remote User stimmt nicht mit dem über setRemotUser gesetzten überein." ,"ADMIN",request.getRemoteUser());
	}
	
	/**
	 * Test isUserInRole method
	 */
	public void testisUserInRole(){
		// ADMIN is the remote user set in setUp, yet no role is expected for that name, so setting
		// the remote user does not grant roles.
		Assert.assertEquals("Der Benutzer hat eine Rolle",false,request.isUserInRole("ADMIN"));
	}
	
	/**
	 * Test getUserPrincipal method
	 */
	public void testgetUserPrincipal(){
		Assert.assertNull("Principal ist nicht null", request.getUserPrincipal());
	}
	
	/**
	 * Test getRequestURI method
	 */
	public void testgetRequestURI(){
		// The expected URIs start with a slash, and request's URI ends in a slash.
		String expected="/debug.html";
		Assert.assertEquals("Requst 2 hat unterschiedliche URI",expected,request2.getRequestURI());
		expected="/debug/";
		Assert.assertEquals("Requst 1 hat unterschiedliche URI",expected,request.getRequestURI());
	}
	
	/**
	 * Test getRequestURL method
	 */
	public void testgetRequestURL(){
		StringBuffer expected = new StringBuffer("http://www.samplehost.example/debug.html");
		// StringBuffer keeps Object's identity equals, so both sides are compared as Strings.
		Assert.assertEquals("URL stimmt nicht",expected.toString(),request2.getRequestURL().toString());
	}
	
	/**
	 * Test getServletPath method
	 */
	public void testgetServletPath(){
		Assert.assertNull("Servlet Path ist nicht null.",request.getServletPath());
	}
	
	/**
	 * Test isRequestedSessionIdFromCookie method
	 */
	public void testisRequestedSessionIdFromCookie(){
		Assert.assertEquals("Dies Session ID ist von einem Cookie",false,request.isRequestedSessionIdFromCookie());
	}
	
	/**
	 * Test isRequestedSessionIdFromURL method
	 */
	public void testisRequestedSessionIdFromURL(){
		Assert.assertEquals("Dies Session ID ist von URL",false,request.isRequestedSessionIdFromURL());
	}

	/**
	 * Test getAttribute method
	 */
	public void testgetAttribute(){
		String expected="SOME TEXT";
		Assert.assertEquals("Attribut ist nicht gleich.",expected,request.getAttribute("TEST1"));
	}
	
	/**
	 * Test getAttributeNames method
	 */
	public void testgetAttributeNames(){
		Enumeration e = request.getAttributeNames();
		// Counting as well as checking each name catches both a missing name and an extra or
		// repeated one: exactly TEST1 and TEST2 give a count of 2.
		int count=0;
		while (e.hasMoreElements()) {
			count++;
			// A name that is not a String throws ClassCastException here, which JUnit reports as
			// an error, not a failure.
			String k = (String)e.nextElement();
			if (!k.equals("TEST1") && !k.equals("TEST2")){
			   Assert.fail("Falscher Attribut Name: Erwartet TEST1 oder TEST2, erhalten: "+k);
			}
		}
		if (count!=2) Assert.fail("Es sind nicht zwei Attribute registriert.");
	}
	
	/**
	 * Test getContentLength method
	 */
	public void testgetContentLength(){
		// In the Servlet API -1 means the body length is unknown.
		Assert.assertEquals("Länge ist bekannt.",-1,request.getContentLength());
	}
	
	/**
	 * Test getContentType method
	 */
	public void testgetContentType(){
		// text/html is expected although setUp passes no content type.
		Assert.assertEquals("Content-Type stimmt nicht","text/html",request.getContentType());
	}
	
	/**
	 * Test getInputStream method
	 */
	public void testgetInputStream(){
		try {
			Assert.assertNull("InputStream konnte angelegt werden.",request.getInputStream());
		} catch (IOException e) {
			// getInputStream is declared to throw IOException, and turning that into a failure
			// keeps its text in the report.
			Assert.fail(e.toString());
		}
	}
	
	/**
	 * Test getParameter method
	 */
	public void testgetParameter(){
		String expected="SOME TOTALY DIFFERENT TEXT";
		Assert.assertEquals("Parameter ist nicht gleich.",expected,request.getParameter("PARAM1"));
	}
	
	/**
	 * Test getParameterNames method
	 */
	public void testgetParameterNames(){
		Enumeration e = request.getParameterNames();
		int count=0;
		while (e.hasMoreElements()) {
			count++;
			String k = (String)e.nextElement();
			if (!k.equals("PARAM1") && !k.equals("PARAM2")){
			   Assert.fail("Falscher Parameter Name: Erwartet PARAM1 oder PARAM2, erhalten: "+k);
			}
		}
		if (count!=2) Assert.fail("Es sind nicht zwei Parameter registriert.");
	}
	
	/**
	 * Test getParameterValues method
	 */
	public void testgetParameterValues(){
		String[] result = request.getParameterValues("PARAM1");
		// A single-valued parameter is expected to come back as an array of length one, and a null
		// result would throw NullPointerException on length.
		Assert.assertEquals("Anzahl der Parameter Werte stimmt nicht",1,result.length);
		Assert.assertEquals("Parameter Wert stimmt nicht","SOME TOTALY DIFFERENT TEXT",result[0]);
	}
	
	/**
	 * Test getParameterMap method
	 */
	public void testgetParameterMap(){
		Hashtable expected = new Hashtable();
		expected.put("PARAM1","SOME TOTALY DIFFERENT TEXT");
		expected.put("PARAM2","MORE OF THE SAME TOTALY DIFFERENT SORT");
		// Hashtable.equals compares entries, so the map must hold exactly the two names from setUp
		// with their values as plain Strings, not wrapped in arrays.
		Assert.assertEquals("Parameter Hashtables stimmen nicht",expected,request.getParameterMap());
	}
	
	/**
	 * Test getProtocol method
	 */
	public void testgetProtocol(){
		String expected="HTTP/1.1";
		Assert.assertEquals("Protokoll stimmt nicht überein.",expected,request.getProtocol());
	}
	/**
	 * Test getScheme method
	 */
	public void testgetScheme(){
		String expected="http";
		Assert.assertEquals("Schema stimmt nicht überein.",expected,request.getScheme());
	}
	/**
	 * Test getServerName method
	 */
	public void testgetServerName(){
		// The whole host is expected, with www and the domain.
		String expected="www.samplehost.example";
		Assert.assertEquals("Servername stimmt nicht.",expected,request.getServerName());
	}
	
	/**
	 * Test getServerPort method
	 */
	public void testgetServerPort(){
		// The url names no port, so the default 80 is expected.
		Assert.assertEquals("Server Port stimmt nicht", 80,request.getServerPort());
	}
	
	/**
	 * Test getRemoteAddr method
	 */
	public void testgetRemoteAddr(){
		Assert.assertNull("RemoteAdresse ist bekannt",request.getRemoteAddr());
	}
	
	/**
	 * Test getRemoteHost method
	 */
	public void testgetRemoteHost(){
		Assert.assertNull("Remote Host ist bekannt",request.getRemoteHost());
	}
	
	/**
	 * Test removeAttribute method
	 */
	public void testremoveAttribute(){
		// setUp rebuilds request before each test, so removing TEST1 here does not affect
		// testgetAttribute or testgetAttributeNames.
		request.removeAttribute("TEST1");
		Assert.assertNull("Gelöschtes Attribut noch vorahnden",request.getAttribute("TEST1"));
	}
	
	/**
	 * Test getReader method
	 */
	public void testgetReader(){
		try {
			Assert.assertNull("Reader gefunden",request.getReader());
		} catch (IOException e) {
			Assert.fail(e.getMessage());
		}
	}
	
	/**
	 * Test setAttribute method
	 */
	public void testsetAttribute(){
		request.setAttribute("TEST4","MORE INTERESTING TEXT");
		Assert.assertNotNull("Eingefügtes Attribut nicht gefunden.",request.getAttribute("TEST4"));
		Assert.assertEquals("Eingefügter Attribut-Wert stimmt nicht.","MORE INTERESTING TEXT",request.getAttribute("TEST4"));
	}
	
	
	/**
	 * Test getLocale method
	 */
	public void testgetLocale(){
		Assert.assertNull("Locale ist nicht null",request.getLocale());
	}
	
	/**
	 * Test getLocales method
	 */
	public void testgetLocales(){
		Assert.assertNull("Locales ist nicht null",request.getLocales());
	}

	/**
	 * Test isSecure method
	 */
	public void testisSecure(){
		Assert.assertEquals("Die Methode ist sicher.",false,request.isSecure());
	}

	/**
	 * Test getRequestDispatcher method
	 */
	public void testgetRequestDispatcher(){
		Assert.assertNull("RequestDispacher ist nicht null",request.getRequestDispatcher("something"));
	}
	/**
	 * Test getRealPath method
	 */
	public void testgetRealPath(){
		Assert.assertNull("Wirklicher Pfad ist nicht null",request.getRealPath("something"));
	}
	
	/**
	 * Test getLocalName method
	 */
	public void testgetLocalName(){
		Assert.assertNull("Lokaler Name ist nicht null",request.getLocalName());
	}

	/**
	 * Test getLocalPort method
	 */
	public void testgetLocalPort(){
		// A local port of 0 is expected, unlike the 80 that getServerPort reports for the same
		// request.
		Assert.assertEquals("Localer Port ist nicht 0",0,request.getLocalPort());
	}

	/**
	 * Test addParameter method
	 */
	public void testaddParameter(){
		// PARAM3 is not among the parameters from setUp, so finding it shows that addParameter
		// extends the table the getters read from.
		request.addParameter("PARAM3","SOME ABSOLOUTLY SILLY TEXT");
		Assert.assertNotNull("Hinzugefügter Parameter nicht gefunden.",request.getParameter("PARAM3"));
		Assert.assertEquals("Hinzugefügter Parameter Wert stimmt nicht.","SOME ABSOLOUTLY SILLY TEXT",request.getParameter("PARAM3"));
	}

	/**
	 * Test setCharacterEncoding method: an unknown or malformed name is refused and leaves the
	 * encoding as it was.
	 */
	public void testsetCharacterEncoding() throws UnsupportedEncodingException {
		// UTF-8 is set first so that the later refusals have a known value to keep.
		request.setCharacterEncoding("UTF-8");
		Assert.assertEquals("Zeichensatz stimmt nicht.","UTF-8",request.getCharacterEncoding());
		String[] wrong = {"NO-SUCH-CHARSET","not a charset"};
		// Each invalid name must raise UnsupportedEncodingException. Assert.fail throws
		// AssertionFailedError, which this catch does not catch, so an accepted name still fails
		// the test.
		for ( int i = 0; i < wrong.length; i++) {
			try {
				request.setCharacterEncoding(wrong[i]);
				Assert.fail("Ungültiger Zeichensatz angenommen: "+wrong[i]);
			} catch (UnsupportedEncodingException e) {
				Assert.assertEquals("Zeichensatz wurde verändert.","UTF-8",request.getCharacterEncoding());
			}
		}
	}

	/**
	 * Test setStaticBodyFile method: reader and input stream read the file.
	 */
	public void testsetStaticBodyFile() throws IOException {
		// A temporary file keeps the test away from fixed paths, and deleteOnExit removes it when
		// the JVM ends.
		File f = File.createTempFile("body", ".txt");
		f.deleteOnExit();
		FileWriter w = new FileWriter(f);
		// The text is plain ASCII, so the platform default charset FileWriter uses does not change
		// the bytes, and close flushes them before the request opens the file.
		w.write("ZEILE 1\nZEILE 2\n");
		w.close();
		request.setStaticBodyFile(f.getPath());
		BufferedReader reader = request.getReader();
		// readLine drops the line break, so each line compares without its trailing newline.
		Assert.assertEquals("Erste Zeile stimmt nicht.","ZEILE 1",reader.readLine());
		Assert.assertEquals("Zweite Zeile stimmt nicht.","ZEILE 2",reader.readLine());
		reader.close();
		// The stream is opened after the reader was closed and still starts at the first byte, so
		// each call is expected to read the file from its beginning.
		InputStream in = request.getInputStream();
		// 'Z' widens to the int 90, so assertEquals(String,int,int) compares it with the int that
		// read returns, which is -1 at end of stream.
		Assert.assertEquals("Erstes Byte stimmt nicht.",'Z',in.read());
		in.close();
	}

	/**
	 * Test setSession method
	 */
	public void testsetSession(){
		HttpSessionImpl session = new HttpSessionImpl();
		request.setSession(session);
		Assert.assertSame("Session stimmt nicht.",session,request.getSession());
		// The requested session id is expected to be the id of the session just set.
		Assert.assertEquals("Session ID stimmt nicht.",session.getId(),request.getRequestedSessionId());
		// request2 was given no session, so both its session and its session id are expected to be
		// null.
		Assert.assertNull("Request 2 hat eine Session.",request2.getSession());
		Assert.assertNull("Request 2 hat eine Session ID.",request2.getRequestedSessionId());
	}

	/**
	 * Test equals method
	 */
	public void testequals(){
		Assert.assertTrue("Identische Objekte sind nicht gleich",request.equals(request));
		Assert.assertFalse("Unterschiedliche Objekte sind gleich",request.equals(request2));
		// Same url, but built from the url, so it has no attributes.
		HttpServletRequestPseudoImpl fromUrl = new HttpServletRequestPseudoImpl(request.getPathInfo()+"?"+request.getQueryString());
		Assert.assertFalse("Request ohne Attribute ist gleich",request.equals(fromUrl));
	}

}
