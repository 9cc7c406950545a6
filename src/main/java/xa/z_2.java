package xa;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Kotlin's coroutine intrinsics under a renamed name: q is intercepted. */
public final class z_2 {
    public static Continuation q(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}
