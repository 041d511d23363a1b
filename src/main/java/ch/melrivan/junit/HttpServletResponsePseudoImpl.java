/*
 * Records what a servlet does to its response so a test can inspect it afterwards: status,
 * headers, body bytes and a committed flag. getOutputStream and getWriter both write into the one
 * shared byte buffer. Every header method ends in setHeader, so each name holds one string value.
 * No method checks the committed flag.
 */
package ch.melrivan.junit;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

/**
 * Test double for HttpServletResponse. Headers are kept in a Hashtable, the body is written into
 * an in-memory buffer, and nothing is sent anywhere.
 */
public class HttpServletResponsePseudoImpl implements HttpServletResponse {

	/**
	 * Keys match exactly, so header names are case-sensitive; Hashtable throws
	 * NullPointerException on a null name or value.
	 */
	private Hashtable headers = new Hashtable();

	private ByteArrayOutputStream buffer = new ByteArrayOutputStream();

	private int status = SC_OK;

	/**
	 * Set by sendError, sendRedirect and flushBuffer; reset leaves it unchanged.
	 */
	private boolean committed = false;

	private String contentType;

	private String encoding;

	private int bufferSize;

	private Locale locale;

	@Override
	public void addCookie(Cookie cookie) {
		// Only name and value are written, not path or max age; a second cookie replaces the first
		// Set-Cookie value.
		addHeader("Set-Cookie", cookie.getName()+"="+cookie.getValue());
	}

	@Override
	public boolean containsHeader(String name) {
		return headers.containsKey(name);
	}

	/**
	 * No session is coded into urls, so the url is given back unchanged.
	 */
	@Override
	public String encodeURL(String url) {
		return url;
	}

	@Override
	public String encodeRedirectURL(String url) {
		return url;
	}

	@Override
	public String encodeUrl(String url) {
		return url;
	}

	@Override
	public String encodeRedirectUrl(String url) {
		return url;
	}

	@Override
	public void sendError(int sc, String msg) throws IOException {
		sendError(sc);
	}

	@Override
	public void sendError(int sc) throws IOException {
		status = sc;
		committed = true;
	}

	@Override
	public void sendRedirect(String location) throws IOException {
		setHeader("Location", location);
		status = SC_MOVED_TEMPORARILY;
		committed = true;
	}

	@Override
	public void setDateHeader(String name, long date) {
		// Stored as the millisecond count in decimal, not as an HTTP date string.
		setHeader(name, String.valueOf(date));
	}

	@Override
	public void addDateHeader(String name, long date) {
		addHeader(name, String.valueOf(date));
	}

	@Override
	public void setHeader(String name, String value) {
		headers.put(name, value);
	}

	@Override
	public void addHeader(String name, String value) {
		// Replaces any earlier value of the name instead of adding another.
		setHeader(name, value);
	}

	@Override
	public void setIntHeader(String name, int value) {
		setHeader(name, String.valueOf(value));
	}

	@Override
	public void addIntHeader(String name, int value) {
		addHeader(name, String.valueOf(value));
	}

	@Override
	public void setStatus(int sc) {
		status = sc;
	}

	@Override
	public void setStatus(int sc, String msg) {
		setStatus(sc);
	}

	@Override
	public String getCharacterEncoding() {
		return encoding;
	}

	@Override
	public String getContentType() {
		return contentType;
	}

	@Override
	public ServletOutputStream getOutputStream() throws IOException {
		return new ServletOutputStream() {
			@Override
			public void write(int b) throws IOException {
				buffer.write(b);
			}
		};
	}

	/**
	 * Writes into the buffer in the encoding set, or ISO-8859-1 when none was set.
	 */
	@Override
	public PrintWriter getWriter() throws IOException {
		// A new writer is made on each call; its autoflush fires only on println, printf and
		// format, so text from print reaches the buffer after one of those or an explicit flush.
		return new PrintWriter(new OutputStreamWriter(buffer,
				encoding == null ? "ISO-8859-1" : encoding), true);
	}

	@Override
	public void setCharacterEncoding(String charset) {
		encoding = charset;
	}

	@Override
	public void setContentLength(int len) {
		setIntHeader("Content-Length", len);
	}

	@Override
	public void setContentType(String type) {
		// A charset inside the type is not parsed, so getWriter uses only setCharacterEncoding.
		contentType = type;
	}

	@Override
	public void setBufferSize(int size) {
		// Only recorded; the buffer grows as needed.
		bufferSize = size;
	}

	@Override
	public int getBufferSize() {
		return bufferSize;
	}

	@Override
	public void flushBuffer() throws IOException {
		committed = true;
	}

	/**
	 * Empties the buffer; headers and status stay.
	 */
	@Override
	public void resetBuffer() {
		buffer.reset();
	}

	@Override
	public boolean isCommitted() {
		return committed;
	}

	/**
	 * Empties the buffer and drops headers and status.
	 */
	@Override
	public void reset() {
		buffer.reset();
		headers.clear();
		// Content type, encoding, locale and the committed flag stay as they were.
		status = SC_OK;
	}

	@Override
	public void setLocale(Locale loc) {
		locale = loc;
	}

	@Override
	public Locale getLocale() {
		return locale;
	}
}
