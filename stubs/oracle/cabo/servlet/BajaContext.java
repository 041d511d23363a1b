/*
 * Stand-in for Oracle UIX's BajaContext, which no registry serves. Holds only what this project
 * calls.
 */
package oracle.cabo.servlet;

import javax.servlet.http.HttpServletRequest;

public interface BajaContext {

	public HttpServletRequest getServletRequest();
}
