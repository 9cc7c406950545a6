/*
 * Adds t(), which returns the activity's support fragment manager.
 */
package compat;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.h1_2;

public abstract class CompatActivity extends AppCompatActivity implements h1_2 {
    public final FragmentManager t() {
        return getSupportFragmentManager();
    }
}
