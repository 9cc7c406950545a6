/*
 * Deletes one named file from the app's private storage through the given context; the static
 * instances map is created empty when the class loads.
 */
package app.transfer;

import android.content.Context;

import java.util.HashMap;

public final class FileCleaner {
    public final Context context;

    public final String fileName;

    public static final HashMap instances;

    public FileCleaner(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    /**
     * This is synchronized on the instance, so overlapping delete calls on one cleaner run one
     * after another.
     */
    public final synchronized void delete() {
        context.deleteFile(fileName);
    }

    static {
        instances = new HashMap<>();
    }
}
