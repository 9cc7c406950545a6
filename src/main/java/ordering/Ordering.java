/*
 * Two sort directions, ascending or descending, and no other values.
 */
package ordering;

public enum Ordering {
    ASCENDING,
    DESCENDING
}
