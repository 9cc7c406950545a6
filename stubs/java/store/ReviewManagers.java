// Stand-in for Play In-App Review's ReviewManagerFactory (com.google.android.play:review), under the name the app's code gives it.
package store;

import android.content.Context;

import review.ReviewManager;

public final class ReviewManagers {
    private ReviewManagers() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager(context);
    }
}
