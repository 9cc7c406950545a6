// Stand-in for Play In-App Review's ReviewManagerFactory (com.google.android.play:review) under the second name the app's code gives it.
package play;

import android.content.Context;

import review.ReviewClient;

public final class PlayHelpers {
    private PlayHelpers() {
    }

    public static ReviewClient createReviewClient(Context context) {
        return new ReviewClient(context);
    }
}
