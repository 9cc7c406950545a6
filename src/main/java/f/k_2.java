package f;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.h1_2;

import kotlin.Lazy;
import kotlin.LazyKt;

/** AppCompatActivity under its renamed name; r holds its back-press dispatcher. */
public class k_2 extends AppCompatActivity implements h1_2 {
    public final Lazy r = LazyKt.lazy(() -> getOnBackPressedDispatcher());
}
