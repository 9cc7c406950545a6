package androidx.fragment.app;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import callback.StateChangeListener;
import review.ReviewInfo;
import review.ReviewManager;

/** A listener group under a renamed name. Kinds 1 (b the review manager, c the fragment) and 2 (c the
 *  activity): when the review request completes, the review flow is launched. Kind 9: Home's ear switch
 *  listener (b the Home fragment, c its left/right label), read by the switch's animation listener. */
public final class f_2 implements OnCompleteListener, StateChangeListener {
    public final int a;
    public final Object b;
    public final Object c;

    public f_2(int kind, Object b, Object c) {
        this.a = kind;
        this.b = b;
        this.c = c;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            Activity activity = a == 1 ? ((Fragment) c).requireActivity() : (Activity) c;
            ((ReviewManager) b).launchReviewFlow(activity, (ReviewInfo) task.getResult());
        }
    }
}
