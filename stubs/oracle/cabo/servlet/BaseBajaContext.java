/*
 * Stand-in for Oracle UIX's BaseBajaContext, which no registry serves. Holds only what this
 * project calls.
 */
package oracle.cabo.servlet;

import javax.servlet.Servlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class BaseBajaContext implements BajaContext {

	private HttpServletRequest request;

	public BaseBajaContext(Servlet servlet, PageBroker broker, HttpServletRequest request,
			HttpServletResponse response) {
		this.request = request;
	}

	@Override
	public HttpServletRequest getServletRequest() {
		return request;
	}
}
