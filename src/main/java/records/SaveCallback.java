package records;

/** Told whether a record was saved. */
public interface SaveCallback {
    void onSuccess();

    void onFail();
}
