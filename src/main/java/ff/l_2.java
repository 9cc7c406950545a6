/*
 * Wraps a continuation in Kotlin's SafeContinuation so a suspending call may resume once, now or
 * later; a gives the result, throws its failure, or returns the suspended marker if nothing has
 * arrived yet.
 */
package ff;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.SafeContinuation;

/** SafeContinuation under its renamed name: a is getOrThrow. */
public final class l_2<T> implements f_2<T> {
    public final SafeContinuation<T> delegate;

    public l_2(Continuation<? super T> continuation) {
        delegate = new SafeContinuation<>((Continuation<T>) continuation);
    }

    @Override
    public CoroutineContext getContext() {
        return delegate.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        delegate.resumeWith(result);
    }

    public Object a() {
        return delegate.getOrThrow();
    }
}
