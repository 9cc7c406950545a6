/*
 * Hooks the setup fragment's host activity must provide, since SetupFragment.onAttach casts the
 * context to this type.
 */
package app.dallalin;

public interface SetupCallbacks {
    void onCancel();

    void onConfirm();

    void onProfileCreated();
}
