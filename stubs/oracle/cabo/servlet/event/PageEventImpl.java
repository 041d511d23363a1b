/*
 * Stand-in for Oracle UIX's PageEventImpl, which no registry serves. Holds only what this project
 * calls.
 */
package oracle.cabo.servlet.event;

import java.util.Hashtable;

import oracle.cabo.servlet.Page;

public class PageEventImpl implements PageEvent {

	private Hashtable parameters;

	private String name;

	public PageEventImpl(Page page, Hashtable parameters, String name) {
		this.parameters = parameters;
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getParameter(String key) {
		return (String)parameters.get(key);
	}
}
