/*
 * Stand-in for Oracle UIX's PageBroker, which no registry serves. This project calls none of its
 * methods.
 */
package oracle.cabo.servlet;

public interface PageBroker {
}
