package ch.melrivan.junit;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.UUID;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

/**
 * Test double for HttpSession. The attributes are kept in a Hashtable; there is no container, so
 * the session never times out.
 */
public class HttpSessionImpl implements HttpSession {

	private Hashtable attributes = new Hashtable();

	/**
	 * This is also what getLastAccessedTime returns, since access is never tracked.
	 */
	private long creationTime = System.currentTimeMillis();

	private String id = UUID.randomUUID().toString();

	/**
	 * Stays 0 until set, and nothing here reads it to expire the session.
	 */
	private int maxInactiveInterval;

	/**
	 * The attribute table, or IllegalStateException once the session is invalidated.
	 */
	private Hashtable attributes() {
		if ( attributes == null ) {
			throw new IllegalStateException("Session invalidated");
		}
		return attributes;
	}

	@Override
	public long getCreationTime() {
		return creationTime;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public long getLastAccessedTime() {
		return creationTime;
	}

	@Override
	public ServletContext getServletContext() {
		return null;
	}

	@Override
	public void setMaxInactiveInterval(int interval) {
		maxInactiveInterval = interval;
	}

	@Override
	public int getMaxInactiveInterval() {
		return maxInactiveInterval;
	}

	@Override
	public HttpSessionContext getSessionContext() {
		return null;
	}

	@Override
	public Object getAttribute(String name) {
		return attributes().get(name);
	}

	@Override
	public Object getValue(String name) {
		return getAttribute(name);
	}

	@Override
	public Enumeration getAttributeNames() {
		// The enumeration is over the live table, so attributes set meanwhile can change what it
		// shows.
		return attributes().keys();
	}

	@Override
	public String[] getValueNames() {
		return (String[])attributes().keySet().toArray(new String[0]);
	}

	/**
	 * A null value removes the name.
	 */
	@Override
	public void setAttribute(String name, Object value) {
		if ( value == null ) {
			// After invalidate, this also throws IllegalStateException.
			removeAttribute(name);
		} else {
			attributes().put(name, value);
		}
	}

	@Override
	public void putValue(String name, Object value) {
		setAttribute(name, value);
	}

	@Override
	public void removeAttribute(String name) {
		attributes().remove(name);
	}

	@Override
	public void removeValue(String name) {
		removeAttribute(name);
	}

	/**
	 * Drops all attributes; the attribute methods throw IllegalStateException from then on.
	 */
	@Override
	public void invalidate() {
		// Calling this twice does not throw, and getId and getCreationTime keep working
		// afterwards.
		attributes = null;
	}

	@Override
	public boolean isNew() {
		// Always true, because no request ever joins this session.
		return true;
	}
}
