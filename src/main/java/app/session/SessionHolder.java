/*
 * Wraps a media descriptor. A null descriptor leaves session null. Otherwise a zero start time is
 * set to the current clock, then the descriptor is stored and a d0_2 is built from it.
 */
package app.session;

import media.MediaDescriptor;

import i9.d0_2;

public final class SessionHolder {
    public final MediaDescriptor session;

    public SessionHolder(MediaDescriptor descriptor) {
        if (descriptor == null) {
            session = null;
            return;
        }
        // Only an unset (zero) start time is replaced, so a descriptor that already carries a time
        // keeps it.
        if (descriptor.startTime == 0L) {
            descriptor.startTime = System.currentTimeMillis();
        }

        this.session = descriptor;
        new d0_2(descriptor);
    }
}
