/*
 * Implements PageBroker with no behaviour: each method that returns a value returns null and each
 * void method has an empty body. Code given this broker therefore gets no pages, events, servlet
 * or services back, and nothing is rendered.
 */
package ch.melrivan.junit.test;

import java.io.IOException;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;

import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.PageBroker;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.event.PageEventException;

/**
 * Dummy implementation of PageBroker.
 */
public class PageBrokerImpl implements PageBroker {

	/**
	 * This static method returns null, so it gives no instance of this class.
	 */
	public static PageBroker getInstance() {
		return null;
	}

	public Servlet getServlet() {
		return null;
	}

	public void requestStarted(BajaContext context) throws ServletException {
	}

	public void requestEnded(BajaContext context) throws ServletException {
	}

	/**
	 * Returns null for every context, page and event.
	 */
	public Page handleRequest(BajaContext context, Page page, PageEvent event)
		throws PageEventException {
		return null;
	}

	public PageEvent decodeMultipartRequest(BajaContext context, Page page)
		throws IOException, ServletException {
		return null;
	}

	public void renderPage(BajaContext context, Page page)
		throws IOException, ServletException {
	}

	public void renderError(BajaContext context, Throwable error)
		throws IOException, ServletException {
	}

	public Object getService(BajaContext context, Class serviceClass, Object input) {
		return null;
	}

	public void init(Servlet servlet, ServletConfig config) throws ServletException {
	}

	public void destroy() {
	}

}
