package refs;

import android.widget.TextView;

import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

/** A counter of the setup screen's title animation; accept() lets a title shimmer once more. */
public final class IntHolder {
    public int value;

    public final void accept(TextView view) {
        this.value++;
        new Shimmer().setRepeatCount(0).start((ShimmerTextView) view);
    }
}
