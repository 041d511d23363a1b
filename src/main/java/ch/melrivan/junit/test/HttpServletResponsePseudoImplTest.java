package ch.melrivan.junit.test;

import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * Test frame for the response stub; each method is found by name through addTestSuite.
 */
public class HttpServletResponsePseudoImplTest extends TestCase {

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
		suite.addTestSuite(HttpServletResponsePseudoImplTest.class);
		return suite;
	}

	/**
	 * Test addCookie method
	 */
	public void testAddCookie(){	
	}
	
	/**
	 * Test containsHeader method
	 */
	public void testContainsHeader(){	
	}
	
	/**
	 * Test encodeURL method
	 */
	public void testEncodeURL(){	
	}
	
	/**
	 * Test encodeRedirectURL method
	 */
	public void testEncodeRedirectURL(){	
	}
	
	/**
	 * Test encodeUrl method
	 */
	public void testEncodeUrl(){	
	}
	
	/**
	 * Test encodeRedirectUrl method
	 */
	public void testEncodeRedirectUrl(){	
	}
	
	/**
	 * Test sendError method
	 */
	public void testSendError(){	
	}
	
	/**
	 * Test sendError method (second variant)
	 */
	public void testSendError1(){	
	}
	
	/**
	 * Test sendRedirect method
	 */
	public void testSendRedirect(){	
	}
	
	/**
	 * Test setDateHeader method
	 */
	public void testSetDateHeader(){	
	}
	
	/**
	 * Test addDateHeader method
	 */
	public void testAddDateHeader(){	
	}
	
	/**
	 * Test setHeader method
	 */
	public void testSetHeader(){	
	}
	
	/**
	 * Test addHeader method
	 */
	public void testAddHeader(){	
	}
	
	/**
	 * Test setIntHeader method
	 */
	public void testSetIntHeader(){	
	}
	
	/**
	 * Test addIntHeader method
	 */
	public void testAddIntHeader(){	
	}
	
	/**
	 * Test setStatus method
	 */
	public void testSetStatus(){	
	}
	
	/**
	 * Test setStatus method (second variant)
	 */
	public void testSetStatus1(){	
	}
	
	/**
	 * Test getCharacterEncoding method
	 */
	public void testGetCharacterEncoding(){	
	}
	
	/**
	 * Test getContentType method
	 */
	public void testGetContentType(){	
	}
	
	/**
	 * Test getOutputStream method
	 */
	public void testGetOutputStream(){	
	}
	
	/**
	 * Test getWriter method
	 */
	public void testGetWriter(){	
	}
	
	/**
	 * Test setCharacterEncoding method
	 */
	public void testSetCharacterEncoding(){	
	}
	
	/**
	 * Test setContentLength method
	 */
	public void testSetContentLength(){	
	}
	
	/**
	 * Test setContentType method
	 */
	public void testSetContentType(){	
	}
	
	/**
	 * Test setBufferSize method
	 */
	public void testSetBufferSize(){	
	}
	
	/**
	 * Test getBufferSize method
	 */
	public void testGetBufferSize(){	
	}
	
	/**
	 * Test flushBuffer method
	 */
	public void testFlushBuffer(){	
	}
	
	/**
	 * Test resetBuffer method
	 */
	public void testResetBuffer(){	
	}
	
	/**
	 * Test isCommitted method
	 */
	public void testIsCommitted(){	
	}
	
	/**
	 * Test reset method
	 */
	public void testReset(){	
	}
	
	/**
	 * Test setLocale method
	 */
	public void testSetLocale(){	
	}
	
	/**
	 * Test getLocale method
	 */
	public void testGetLocale(){	
	}
}
