/*
 * Adapts a Kotlin Function1 into a LiveData Observer by forwarding each changed value to the
 * callback. Equality and hash code depend only on the wrapped callback, so two adapters around the
 * same function compare equal whatever their kind. BannerFragment uses one to observe purchase
 * updates.
 */
package app.dallalin.click;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import za.s0_2;

public final class ObserverFunctionAdapter implements Observer, pf.f_2 {

    /**
     * Selects a switch branch in each method. Every branch does the same work, so any value
     * behaves like 0.
     */
    public final int kind;
    public final Function1 callback;

    public ObserverFunctionAdapter(int flag, Function1 callback) {
        this.kind = flag;
        if (flag != 1) {
            this.callback = callback;
            return;
        }
        this.callback = callback;
    }

    // Вызов колбэка с любым объектом
    @Override
    public final void onChanged(Object obj) {
        // The value is passed to the callback unchanged, and the callback's return value is
        // discarded.
        int flag = this.kind;
        Function1 callback = this.callback;
        switch (flag) {
            case 0:
                callback.invoke(obj);
                return;
            default:
                callback.invoke(obj);
                return;
        }
    }

    // Сравнение по классу + колбэку
    @Override
    public final boolean equals(Object obj) {
        int flag = this.kind;
        Function1 callback = this.callback;
        boolean isEqual = false;
        switch (flag) {
            case 0:
                // An object that is not both an Observer and a pf.f_2 is never equal. Otherwise
                // the result comes from comparing the two callbacks with s0_2.f.
                if (obj instanceof Observer && (obj instanceof pf.f_2)) {
                    isEqual = s0_2.f(callback, ((ObserverFunctionAdapter) ((pf.f_2) obj)).callback);
                }
                return isEqual;
            default:
                if (obj instanceof Observer && (obj instanceof pf.f_2)) {
                    isEqual = s0_2.f(callback, ((ObserverFunctionAdapter) ((pf.f_2) obj)).callback);
                }
                return isEqual;
        }
    }

    // hashCode по колбэку
    @Override
    public final int hashCode() {
        int flag = this.kind;
        Function1 callback = this.callback;
        switch (flag) {
            case 0:
                // Hashing only the callback matches equals, which also ignores kind.
                return callback.hashCode();
            default:
                return callback.hashCode();
        }
    }
}
