package app.video.guide;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class VideoGuideViewModel extends ViewModel {
    public final int pageCount = 4;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable autoAdvanceTask = () -> this.stateEvents.setValue(true);
    public final MutableLiveData pageIndex = new MutableLiveData();
    public final MutableLiveData stateEvents = new MutableLiveData();

    public VideoGuideViewModel() {
        this.pageIndex.setValue(0);
    }

}
