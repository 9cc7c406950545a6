/*
 * Returns the shared resolver by asking the given container for this class, under a class-wide
 * lock.
 */
package app.session;

import ga.h_2;

public abstract class SingletonResolver {
    public static synchronized SingletonResolver getInstance(h_2 container) {
        return (SingletonResolver) container.b(SingletonResolver.class);
    }
}
