package ff;

import kotlin.coroutines.Continuation;

/** Continuation under its renamed name. */
public interface f_2<T> extends Continuation<T> {
}
