/*
 * Checks HttpSessionImpl with a new session per test that setUp fills with the attribute TEST1.
 * The tests read timing fields, defaults and the attribute store through both the attribute
 * methods and the older value methods, which are expected to share one store. The last tests
 * change the session by removing, nulling or invalidating. After invalidating, reading an
 * attribute must throw IllegalStateException.
 */
package ch.melrivan.junit.test;

import ch.melrivan.junit.HttpSessionImpl;

import junit.framework.Assert;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class HttpSessionImplTest extends TestCase {

	/**
	 * A new session for each test, holding TEST1; start is taken just before it is made.
	 */
	private HttpSessionImpl session;

	private long start;

	/**
	 * @see TestCase#setUp()
	 */
	protected void setUp() throws Exception {
		super.setUp();
		start = System.currentTimeMillis();
		session = new HttpSessionImpl();
		session.setAttribute("TEST1","SOME TEXT");
	}

	public static TestSuite suite() {
		TestSuite suite = new TestSuite();
		suite.addTestSuite(HttpSessionImplTest.class);
		return suite;
	}

	/**
	 * Test getCreationTime method
	 */
	public void testGetCreationTime(){
		// Both values come from the millisecond clock and may be equal, which >= allows.
		Assert.assertTrue("Erstellungszeit liegt vor dem Anlegen der Session.",session.getCreationTime() >= start);
	}
	
	/**
	 * Test getId method
	 */
	public void testGetId(){
		// Two sessions made one after the other, possibly in the same millisecond, must still get
		// different ids.
		Assert.assertFalse("Zwei Sessions haben dieselbe ID.",session.getId().equals(new HttpSessionImpl().getId()));
	}
	
	/**
	 * Test getLastAccessedTime method
	 */
	public void testGetLastAccessedTime(){
		// setUp already called setAttribute, so setting an attribute is expected not to count as
		// an access.
		Assert.assertEquals("Letzter Zugriff ist nicht die Erstellungszeit.",session.getCreationTime(),session.getLastAccessedTime());
	}
	
	/**
	 * Test getServletContext method
	 */
	public void testGetServletContext(){
		Assert.assertNull("ServletContext ist nicht null.",session.getServletContext());
	}
	
	/**
	 * Test setMaxInactiveInterval method
	 */
	public void testSetMaxInactiveInterval(){
		session.setMaxInactiveInterval(600);
		Assert.assertEquals("Maximales Inaktivitätsintervall stimmt nicht.",600,session.getMaxInactiveInterval());
	}
	
	/**
	 * Test getMaxInactiveInterval method
	 */
	public void testGetMaxInactiveInterval(){
		// 0 is the default before setMaxInactiveInterval is called.
		Assert.assertEquals("Maximales Inaktivitätsintervall ist nicht 0.",0,session.getMaxInactiveInterval());
	}
	
	/**
	 * Test getSessionContext method
	 */
	public void testGetSessionContext(){
		Assert.assertNull("SessionContext ist nicht null.",session.getSessionContext());
	}
	
	/**
	 * Test getAttribute method
	 */
	public void testGetAttribute(){
		Assert.assertEquals("Attribut ist nicht gleich.","SOME TEXT",session.getAttribute("TEST1"));
	}
	
	/**
	 * Test getValue method
	 */
	public void testGetValue(){
		Assert.assertEquals("Wert ist nicht gleich.","SOME TEXT",session.getValue("TEST1"));
	}
	
	/**
	 * Test getAttributeNames method
	 */
	public void testGetAttributeNames(){
		// TEST1 is the only attribute, so it is the first name returned.
		Assert.assertEquals("Attribut Name stimmt nicht.","TEST1",session.getAttributeNames().nextElement());
	}
	
	/**
	 * Test getValueNames method
	 */
	public void testGetValueNames(){
		Assert.assertEquals("Anzahl der Namen stimmt nicht.",1,session.getValueNames().length);
	}
	
	/**
	 * Test setAttribute method
	 */
	public void testSetAttribute(){
		// Setting null is expected to remove the name, as removeAttribute would, rather than store
		// a null value.
		session.setAttribute("TEST1",null);
		Assert.assertFalse("Attribut mit Wert null ist noch vorhanden.",session.getAttributeNames().hasMoreElements());
	}
	
	/**
	 * Test putValue method
	 */
	public void testPutValue(){
		session.putValue("TEST2","SOME MORE TEXT");
		// The value is written with putValue and read with getAttribute, so both methods must
		// share one store.
		Assert.assertEquals("Eingefügter Wert stimmt nicht.","SOME MORE TEXT",session.getAttribute("TEST2"));
	}
	
	/**
	 * Test removeAttribute method
	 */
	public void testRemoveAttribute(){
		session.removeAttribute("TEST1");
		Assert.assertNull("Gelöschtes Attribut noch vorhanden.",session.getAttribute("TEST1"));
	}
	
	/**
	 * Test removeValue method
	 */
	public void testRemoveValue(){
		session.removeValue("TEST1");
		Assert.assertNull("Gelöschter Wert noch vorhanden.",session.getValue("TEST1"));
	}
	
	/**
	 * Test invalidate method
	 */
	public void testInvalidate(){
		session.invalidate();
		try {
			session.getAttribute("TEST1");
			// getAttribute is expected to throw after invalidate, so the empty catch is the
			// passing path.
			Assert.fail("Attribut nach invalidate noch lesbar.");
		} catch (IllegalStateException e) {
		}
	}
	
	/**
	 * Test isNew method
	 */
	public void testIsNew(){
		// The session is expected to count as new right after construction and one setAttribute
		// call.
		Assert.assertTrue("Session ist nicht neu.",session.isNew());
	}

}
