/*
 * A Fragment base whose framework callbacks each call a one-letter hook, so subclasses override
 * the hooks. Each callback runs its framework part first and its hook second.
 */
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.h1_2;

/** Fragment under its renamed name: N is onCreateView, P onDestroyView, U onResume, d0 requireContext. */
public class z_2 extends Fragment implements h1_2 {
    public boolean F;

    public Context d0() {
        return requireContext();
    }

    /**
     * No layout id is ever passed to Fragment through this class, so Fragment's own version
     * returns null and a screen with a view must override this hook.
     */
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void P() {
    }

    public void U() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return N(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        P();
    }

    /**
     * Fragment throws SuperNotCalledException if super.onResume is skipped, so the call stays
     * ahead of U.
     */
    @Override
    public void onResume() {
        super.onResume();
        U();
    }
}
