package ef;

import java.util.Map;

import df.f_2;

/** Kotlin's map helpers under a renamed name: v puts each pair into the map. */
public final class s_2 {
    public static void v(Map map, f_2[] pairs) {
        for (f_2 pair : pairs) {
            map.put(pair.a, pair.b);
        }
    }
}
