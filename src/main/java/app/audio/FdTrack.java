/*
 * Pairs a file descriptor with a length, both fixed at construction, and prints both values in
 * toString.
 */
package app.audio;

import java.io.FileDescriptor;

public final class FdTrack {
    public final FileDescriptor fileDescriptor;
    public final long length;

    public FdTrack(FileDescriptor fd, long length) {
        this.fileDescriptor = fd;
        this.length = length;
    }

    @Override
    public final String toString() {
        return "FdTrack{" +
                "Fd=" + fileDescriptor +
                ", Length=" + length +
                '}';
    }
}
