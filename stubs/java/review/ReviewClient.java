// Stand-in for Play In-App Review's ReviewManager (com.google.android.play:review) under the second name the app's code gives it.
package review;

import android.content.Context;

public class ReviewClient extends ReviewManager {
    public ReviewClient(Context context) {
        super(context);
    }
}
