package yf;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** Dispatchers under its renamed name: a is Default, b IO. */
public final class i0_2 {
    public static final fg.d_2 a = new fg.d_2();
    public static final CoroutineDispatcher b = Dispatchers.getIO();
}
