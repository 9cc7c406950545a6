/*
 * A value class pairing a mutex with an optional subscriber. Two instances are equal when both
 * fields match, a null subscriber matching only null. The hash combines both fields, so an
 * instance keeps its hash only while subscriber is unchanged.
 */
package app.session2;

import app.runtime.Intrinsics;
import app.subscribers.Subscriber;
import app.sync.Mutex;
import app.sync.MutexImpl;

public final class Dependency {

    public final Mutex mutex;
    public Subscriber subscriber;

    public Dependency(MutexImpl gmutex) {
        mutex = gmutex;
        subscriber = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof Dependency)) {
                return false;
            }
            Dependency dependency = (Dependency) other;
            return Intrinsics.areEqual(mutex, dependency.mutex) && Intrinsics.areEqual(subscriber, dependency.subscriber);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        // Example: a mutex hash of 5 with a null subscriber gives 5 * 31 + 0 = 155. A subscriber
        // hash of 7 would give 162 instead.
        int result = mutex.hashCode() * 31;
        Subscriber s = subscriber;
        if (s == null) {
            i = 0;
        } else {
            i = s.hashCode();
        }
        return result + i;
    }

    @Override
    public final String toString() {
        return "Dependency(mutex=" + mutex + ", subscriber=" + subscriber + ')';
    }
}
