package compat;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

public abstract class CompatActivity extends AppCompatActivity {
    public final FragmentManager t() {
        return getSupportFragmentManager();
    }
}
