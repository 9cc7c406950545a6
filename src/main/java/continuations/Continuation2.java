package continuations;

import kotlin.coroutines.Continuation;

/** Continuation under a renamed name. */
public interface Continuation2<T> extends Continuation<T> {
}
