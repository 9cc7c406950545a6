/*
 * Holds guide state that the activity and its page fragments share: a fixed page count of four, a
 * main-thread handler with a task object, and LiveData for the page index and state events.
 */
package app.video.guide;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.k_2;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class VideoGuideViewModel extends ViewModel {
    public final int pageCount = 4;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final k_2 autoAdvanceTask = new k_2(this, 24);
    public final MutableLiveData pageIndex = new MutableLiveData();
    public final MutableLiveData stateEvents = new MutableLiveData();

    public VideoGuideViewModel() {
        // Starting at 0 gives observers the first page as soon as they subscribe.
        this.pageIndex.setValue(0);
    }

}
