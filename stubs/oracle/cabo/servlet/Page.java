/*
 * Stand-in for Oracle UIX's Page, which no registry serves. Holds only what this project calls.
 */
package oracle.cabo.servlet;

import java.util.Hashtable;

public class Page {

	private String name;

	private Hashtable parameters;

	public Page(String name) {
		this(name, new Hashtable());
	}

	public Page(String name, Hashtable parameters) {
		this.name = name;
		this.parameters = parameters;
	}

	/**
	 * Two pages are equal when they have the same name and the same parameters.
	 */
	@Override
	public boolean equals(Object obj) {
		if ( !(obj instanceof Page) ) {
			return false;
		}
		Page page = (Page)obj;
		return name.equals(page.name) && parameters.equals(page.parameters);
	}

	@Override
	public int hashCode() {
		return name.hashCode() ^ parameters.hashCode();
	}
}
