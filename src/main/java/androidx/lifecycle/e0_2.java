package androidx.lifecycle;

/** Observer under its renamed name: a is onChanged. */
public interface e0_2<T> extends Observer<T> {
    void a(T value);

    @Override
    default void onChanged(T value) {
        a(value);
    }
}
