package ch.melrivan.junit.test;

import ch.melrivan.junit.HttpSessionImpl;

import javax.servlet.http.HttpSession;

import junit.framework.TestSuite;

import oracle.cabo.servlet.PageBroker;

/**
 * Runs JUnitObjectProviderTest with an HttpSessionImpl and a PageBrokerImpl as environment.
 */
public class JUnitObjectProviderPseudoTest extends JUnitObjectProviderTest {

	/**
	 * One session per test instance, so both sides of a request comparison hold the same one.
	 */
	private HttpSession session = new HttpSessionImpl();

	@Override
	public HttpSession getSession() {
		return session;
	}

	@Override
	public PageBroker getInstance() {
		// A new broker is made on every call, unlike the session, which is shared.
		return new PageBrokerImpl();
	}

	public static TestSuite suite() {
		TestSuite suite = new TestSuite();
		// addTestSuite collects the public test methods, including those inherited from
		// JUnitObjectProviderTest.
		suite.addTestSuite(JUnitObjectProviderPseudoTest.class);
		return suite;
	}

}
