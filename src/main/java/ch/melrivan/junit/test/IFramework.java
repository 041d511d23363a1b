package ch.melrivan.junit.test;

import javax.servlet.http.HttpSession;

import oracle.cabo.servlet.PageBroker;

/**
 * Allows for testing classes, which need an environment
 */
public interface IFramework {

	/**
	 * Returns a session for the test
	 * @return a session for the test
	 */
	public HttpSession getSession();
	
	/**
	 * Returns an Instance of the currently used PageBroker
	 * @return an Instance of the currently used PageBroker
	 */
	public PageBroker getInstance();
}
