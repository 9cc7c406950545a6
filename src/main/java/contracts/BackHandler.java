/*
 * Declares a single boolean query, consumesBackPress, for implementers to answer.
 */
package contracts;

public interface BackHandler {
    boolean consumesBackPress();
}
