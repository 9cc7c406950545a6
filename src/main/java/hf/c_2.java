/*
 * Lets a suspending function's state machine take an f_2 as its completion.
 */
package hf;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ff.f_2;

/** ContinuationImpl under its renamed name. */
public abstract class c_2 extends ContinuationImpl implements f_2<Object> {
    public c_2(f_2 completion) {
        super(completion);
    }
}
