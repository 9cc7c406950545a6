package ga;

import kotlin.collections.MapsKt;

/** Kotlin's map helpers under a renamed name: o is mapCapacity. */
public final class b_2 {
    public static int o(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
