/*
 * Static forwards under short names to Kotlin's null checks, its uninitialized-property error, its
 * null-safe equality and the coroutine builder launch; each method passes its arguments straight
 * on.
 */
package za;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/** Kotlin's Intrinsics and the coroutine launcher under their renamed names. */
public final class s0_2 {
    public static void o(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void l(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void n(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Never returns; it always throws.
     */
    public static void P0(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static boolean f(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * A null context becomes EmptyCoroutineContext, leaving the scope's context alone in force;
     * the block is scheduled at once and the Job can cancel it.
     */
    public static Job l0(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block);
    }
}
