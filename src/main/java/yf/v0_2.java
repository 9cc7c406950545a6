/*
 * A single CoroutineScope object whose context is GlobalScope's, so coroutines launched through it
 * have no parent job and no scope cancels them.
 */
package yf;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

/** GlobalScope under its renamed name. */
public final class v0_2 implements CoroutineScope {
    public static final v0_2 a = new v0_2();

    @Override
    public CoroutineContext getCoroutineContext() {
        return GlobalScope.INSTANCE.getCoroutineContext();
    }
}
