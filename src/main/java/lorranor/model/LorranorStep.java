/*
 * Steps in declaration order; LorranorClickListener relies on their ordinals 0 to 5.
 */
package lorranor.model;

public enum LorranorStep {
    IDLE,
    L1,
    L2,
    L3,
    L4,
    COMPLETED
}
