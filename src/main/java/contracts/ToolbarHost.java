/*
 * Declares three no-argument callbacks, onConfirm, onRefresh and onReset, that implementers must
 * provide.
 */
package contracts;

public interface ToolbarHost {
    void onConfirm();

    void onRefresh();

    void onReset();
}
