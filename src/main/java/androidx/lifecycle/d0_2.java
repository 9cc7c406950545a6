/*
 * Gives MutableLiveData short access points for reading, lifecycle-bound or permanent observing,
 * and updating from any thread or the main one.
 */
package androidx.lifecycle;

/** MutableLiveData under its renamed name. */
public class d0_2<T> extends MutableLiveData<T> {
    public d0_2() {
        super();
    }

    public d0_2(T value) {
        super(value);
    }

    public T d() {
        return getValue();
    }

    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    public void f(Observer<? super T> observer) {
        observeForever(observer);
    }

    /**
     * Works from any thread; observers get the value later on the main thread, and of several
     * quick posts only the last arrives.
     */
    public void i(T value) {
        postValue(value);
    }

    public void k(T value) {
        setValue(value);
    }
}
