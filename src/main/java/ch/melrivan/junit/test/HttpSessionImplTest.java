package ch.melrivan.junit.test;

import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * Test frame for the session implementation; each method is found by name through addTestSuite.
 */
public class HttpSessionImplTest extends TestCase {

	/**
	 * @see TestCase#setUp()
	 */
	protected void setUp() throws Exception {
		// Keeps TestCase's own setup.
		super.setUp();
	}

	/**
	 * Collects every public method whose name starts with test in this class.
	 */
	public static TestSuite suite() {
		TestSuite suite = new TestSuite();
		suite.addTestSuite(HttpSessionImplTest.class);
		return suite;
	}

	/**
	 * Test getCreationTime method
	 */
	public void testGetCreationTime(){	
	}
	
	/**
	 * Test getId method
	 */
	public void testGetId(){	
	}
	
	/**
	 * Test getLastAccessedTime method
	 */
	public void testGetLastAccessedTime(){	
	}
	
	/**
	 * Test getServletContext method
	 */
	public void testGetServletContext(){	
	}
	
	/**
	 * Test setMaxInactiveInterval method
	 */
	public void testSetMaxInactiveInterval(){	
	}
	
	/**
	 * Test getMaxInactiveInterval method
	 */
	public void testGetMaxInactiveInterval(){	
	}
	
	/**
	 * Test getSessionContext method
	 */
	public void testGetSessionContext(){	
	}
	
	/**
	 * Test getAttribute method
	 */
	public void testGetAttribute(){	
	}
	
	/**
	 * Test getValue method
	 */
	public void testGetValue(){	
	}
	
	/**
	 * Test getAttributeNames method
	 */
	public void testGetAttributeNames(){	
	}
	
	/**
	 * Test getValueNames method
	 */
	public void testGetValueNames(){	
	}
	
	/**
	 * Test setAttribute method
	 */
	public void testSetAttribute(){	
	}
	
	/**
	 * Test putValue method
	 */
	public void testPutValue(){	
	}
	
	/**
	 * Test removeAttribute method
	 */
	public void testRemoveAttribute(){	
	}
	
	/**
	 * Test removeValue method
	 */
	public void testRemoveValue(){	
	}
	
	/**
	 * Test invalidate method
	 */
	public void testInvalidate(){	
	}
	
	/**
	 * Test isNew method
	 */
	public void testIsNew(){	
	}

}
