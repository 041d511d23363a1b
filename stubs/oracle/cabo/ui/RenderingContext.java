/*
 * Stand-in for Oracle UIX's RenderingContext, which no registry serves. This project calls none of
 * its methods.
 */
package oracle.cabo.ui;

public interface RenderingContext {
}
