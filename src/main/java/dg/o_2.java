package dg;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/** The main-thread dispatcher under its renamed name. */
public final class o_2 {
    public static final MainCoroutineDispatcher a = Dispatchers.getMain();
}
