/*
 * Passes the completion continuation to Kotlin's ContinuationImpl and also exposes the type as
 * Continuation2.
 */
package coroutinebase;

import continuations.Continuation2;

/** ContinuationImpl under its renamed name. */
public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl implements Continuation2<Object> {
    public ContinuationImpl(Continuation2 completion) {
        super(completion);
    }
}
