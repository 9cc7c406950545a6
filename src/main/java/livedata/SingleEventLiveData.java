package livedata;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.d0_2;

import app.video.guide.GuideStepObserver;

import java.util.concurrent.atomic.AtomicBoolean;

// A live value that hands each new value to its observers once; a later observer does not get it again.
public final class SingleEventLiveData<T> extends d0_2<T> {
    public static final int counter = 0;
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, new GuideStepObserver(1, this, observer));
    }

    @Override
    public void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }
}
