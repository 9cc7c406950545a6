package callbacks;

/** What LorranorTestView reports the cursor to while the tinnitus (Lorranor) test runs. */
public interface OnTinnitusTestListener {
}
