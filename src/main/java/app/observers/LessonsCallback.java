package app.observers;

import androidx.fragment.app.Fragment;

/** The lesson screen as its lesson list's host: it opens a lesson's details and closes. */
public interface LessonsCallback {
    void replaceFragment(Fragment fragment, boolean addToBackStack);

    void finish();
}
