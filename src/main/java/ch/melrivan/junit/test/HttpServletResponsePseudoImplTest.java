/*
 * Checks HttpServletResponsePseudoImpl with one fresh response per test, built in setUp. Header
 * setters are verified only through containsHeader, so only a header's presence under the expected
 * name is checked, not its value. Other tests set a value and read it back, check defaults of null
 * or 0, or check which calls commit the response. sendError and flushBuffer commit it, setStatus
 * does not, and reset and resetBuffer differ in whether headers survive.
 */
package ch.melrivan.junit.test;

import ch.melrivan.junit.HttpServletResponsePseudoImpl;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;

import junit.framework.Assert;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class HttpServletResponsePseudoImplTest extends TestCase {

	/**
	 * A new response for each test.
	 */
	private HttpServletResponsePseudoImpl response;

	/**
	 * @see TestCase#setUp()
	 */
	protected void setUp() throws Exception {
		// super.setUp runs the base fixture first, then the response is made new, so headers from
		// one test never reach another.
		super.setUp();
		response = new HttpServletResponsePseudoImpl();
	}

	public static TestSuite suite() {
		TestSuite suite = new TestSuite();
		suite.addTestSuite(HttpServletResponsePseudoImplTest.class);
		return suite;
	}

	/**
	 * Test addCookie method
	 */
	public void testAddCookie(){
		// The cookie is expected to show up as a Set-Cookie header rather than only in a separate
		// list, so containsHeader sees it.
		response.addCookie(new Cookie("ID","42"));
		Assert.assertTrue("Cookie wurde nicht als Header gesetzt.",response.containsHeader("Set-Cookie"));
	}
	
	/**
	 * Test containsHeader method
	 */
	public void testContainsHeader(){
		// A new response has no headers, so any name reports false.
		Assert.assertFalse("Header vorhanden, obwohl keiner gesetzt wurde.",response.containsHeader("X-Test"));
	}
	
	/**
	 * Test encodeURL method
	 */
	public void testEncodeURL(){
		String url = "http://www.samplehost.example/debug/test.html";
		// The URL is expected back unchanged, with no session id added to it.
		Assert.assertEquals("URL wurde verändert.",url,response.encodeURL(url));
	}
	
	/**
	 * Test encodeRedirectURL method
	 */
	public void testEncodeRedirectURL(){
		String url = "http://www.samplehost.example/debug/test.html";
		Assert.assertEquals("Redirect URL wurde verändert.",url,response.encodeRedirectURL(url));
	}
	
	/**
	 * Test encodeUrl method
	 */
	public void testEncodeUrl(){
		String url = "http://www.samplehost.example/debug/test.html";
		// encodeUrl and encodeRedirectUrl are the older spellings and are expected to behave like
		// encodeURL and encodeRedirectURL.
		Assert.assertEquals("URL wurde verändert.",url,response.encodeUrl(url));
	}
	
	/**
	 * Test encodeRedirectUrl method
	 */
	public void testEncodeRedirectUrl(){
		String url = "http://www.samplehost.example/debug/test.html";
		Assert.assertEquals("Redirect URL wurde verändert.",url,response.encodeRedirectUrl(url));
	}
	
	/**
	 * Test sendError method
	 */
	public void testSendError() throws IOException{
		response.sendError(404);
		// sendError is expected to commit the response at once.
		Assert.assertTrue("Antwort nach sendError nicht abgeschlossen.",response.isCommitted());
	}
	
	/**
	 * Test sendError method (second variant)
	 */
	public void testSendError1() throws IOException{
		response.sendError(500,"Interner Fehler");
		Assert.assertTrue("Antwort nach sendError nicht abgeschlossen.",response.isCommitted());
	}
	
	/**
	 * Test sendRedirect method
	 */
	public void testSendRedirect() throws IOException{
		response.sendRedirect("http://www.samplehost.example/debug/");
		// Only the presence of Location is checked, not the URL it holds.
		Assert.assertTrue("Location Header fehlt.",response.containsHeader("Location"));
	}
	
	/**
	 * Test setDateHeader method
	 */
	public void testSetDateHeader(){
		// 0 is the epoch in milliseconds, and only the header name is checked, not how the date is
		// formatted.
		response.setDateHeader("Expires",0);
		Assert.assertTrue("Datums-Header fehlt.",response.containsHeader("Expires"));
	}
	
	/**
	 * Test addDateHeader method
	 */
	public void testAddDateHeader(){
		response.addDateHeader("Last-Modified",0);
		Assert.assertTrue("Datums-Header fehlt.",response.containsHeader("Last-Modified"));
	}
	
	/**
	 * Test setHeader method
	 */
	public void testSetHeader(){
		response.setHeader("Cache-Control","no-cache");
		Assert.assertTrue("Header fehlt.",response.containsHeader("Cache-Control"));
	}
	
	/**
	 * Test addHeader method
	 */
	public void testAddHeader(){
		response.addHeader("Pragma","no-cache");
		Assert.assertTrue("Header fehlt.",response.containsHeader("Pragma"));
	}
	
	/**
	 * Test setIntHeader method
	 */
	public void testSetIntHeader(){
		response.setIntHeader("Max-Forwards",10);
		Assert.assertTrue("Integer Header fehlt.",response.containsHeader("Max-Forwards"));
	}
	
	/**
	 * Test addIntHeader method
	 */
	public void testAddIntHeader(){
		response.addIntHeader("Age",10);
		Assert.assertTrue("Integer Header fehlt.",response.containsHeader("Age"));
	}
	
	/**
	 * Test setStatus method
	 */
	public void testSetStatus(){
		response.setStatus(404);
		// Unlike sendError, setting a status alone leaves the response uncommitted.
		Assert.assertFalse("Antwort nach setStatus abgeschlossen.",response.isCommitted());
	}
	
	/**
	 * Test setStatus method (second variant)
	 */
	public void testSetStatus1(){
		response.setStatus(404,"Nicht gefunden");
		Assert.assertFalse("Antwort nach setStatus abgeschlossen.",response.isCommitted());
	}
	
	/**
	 * Test getCharacterEncoding method
	 */
	public void testGetCharacterEncoding(){
		// No encoding is set by default, so null is expected until setCharacterEncoding is called.
		Assert.assertNull("Zeichensatz ist nicht null.",response.getCharacterEncoding());
	}
	
	/**
	 * Test getContentType method
	 */
	public void testGetContentType(){
		Assert.assertNull("Content-Type ist nicht null.",response.getContentType());
	}
	
	/**
	 * Test getOutputStream method
	 */
	public void testGetOutputStream() throws IOException{
		ServletOutputStream out = response.getOutputStream();
		out.print("SOME TEXT");
		Assert.assertNotNull("OutputStream wurde nicht erstellt.",out);
	}
	
	/**
	 * Test getWriter method
	 */
	public void testGetWriter() throws IOException{
		PrintWriter writer = response.getWriter();
		writer.print("SOME TEXT");
		// PrintWriter does not throw on write errors. checkError flushes and reports whether one
		// occurred, so this is how a broken writer shows up.
		Assert.assertFalse("Schreiben in den Writer fehlgeschlagen.",writer.checkError());
	}
	
	/**
	 * Test setCharacterEncoding method
	 */
	public void testSetCharacterEncoding(){
		response.setCharacterEncoding("UTF-8");
		Assert.assertEquals("Zeichensatz stimmt nicht.","UTF-8",response.getCharacterEncoding());
	}
	
	/**
	 * Test setContentLength method
	 */
	public void testSetContentLength(){
		response.setContentLength(42);
		// The length is expected to be stored as a Content-Length header.
		Assert.assertTrue("Content-Length Header fehlt.",response.containsHeader("Content-Length"));
	}
	
	/**
	 * Test setContentType method
	 */
	public void testSetContentType(){
		response.setContentType("text/html");
		Assert.assertEquals("Content-Type stimmt nicht.","text/html",response.getContentType());
	}
	
	/**
	 * Test setBufferSize method
	 */
	public void testSetBufferSize(){
		response.setBufferSize(1024);
		// The size is expected back exactly as given, with no rounding.
		Assert.assertEquals("Puffergrösse stimmt nicht.",1024,response.getBufferSize());
	}
	
	/**
	 * Test getBufferSize method
	 */
	public void testGetBufferSize(){
		// 0 is the default until setBufferSize is called.
		Assert.assertEquals("Puffergrösse ist nicht 0.",0,response.getBufferSize());
	}
	
	/**
	 * Test flushBuffer method
	 */
	public void testFlushBuffer() throws IOException{
		response.flushBuffer();
		// flushBuffer commits the response even though nothing was written.
		Assert.assertTrue("Antwort nach flushBuffer nicht abgeschlossen.",response.isCommitted());
	}
	
	/**
	 * Test resetBuffer method
	 */
	public void testResetBuffer(){
		response.setHeader("Cache-Control","no-cache");
		response.resetBuffer();
		// resetBuffer is expected to keep headers, and only reset, tested below, clears them.
		Assert.assertTrue("resetBuffer hat die Header gelöscht.",response.containsHeader("Cache-Control"));
	}
	
	/**
	 * Test isCommitted method
	 */
	public void testIsCommitted(){
		Assert.assertFalse("Neue Antwort ist bereits abgeschlossen.",response.isCommitted());
	}
	
	/**
	 * Test reset method
	 */
	public void testReset(){
		response.setHeader("Cache-Control","no-cache");
		response.reset();
		// reset is expected to drop the header set just before.
		Assert.assertFalse("reset hat die Header nicht gelöscht.",response.containsHeader("Cache-Control"));
	}
	
	/**
	 * Test setLocale method
	 */
	public void testSetLocale(){
		response.setLocale(Locale.GERMAN);
		// assertEquals compares the locale by value with what the response stores.
		Assert.assertEquals("Locale stimmt nicht.",Locale.GERMAN,response.getLocale());
	}
	
	/**
	 * Test getLocale method
	 */
	public void testGetLocale(){
		// The locale is null until setLocale is called.
		Assert.assertNull("Locale ist nicht null.",response.getLocale());
	}
}
