package androidx.fragment.app;

import androidx.lifecycle.h1_2;

import kotlin.Lazy;
import kotlin.LazyKt;

/** FragmentActivity under its renamed name; r holds its back-press dispatcher. */
public class c0_2 extends FragmentActivity implements h1_2 {
    public final Lazy r = LazyKt.lazy(() -> getOnBackPressedDispatcher());
}
