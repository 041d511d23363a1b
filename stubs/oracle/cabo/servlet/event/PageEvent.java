/*
 * Stand-in for Oracle UIX's PageEvent, which no registry serves. Holds only what this project
 * calls.
 */
package oracle.cabo.servlet.event;

public interface PageEvent {

	public String getName();

	public String getParameter(String key);
}
