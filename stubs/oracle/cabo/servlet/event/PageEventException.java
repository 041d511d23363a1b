/*
 * Stand-in for Oracle UIX's PageEventException, which no registry serves. This project only names
 * it in a throws clause.
 */
package oracle.cabo.servlet.event;

public class PageEventException extends Exception {
}
