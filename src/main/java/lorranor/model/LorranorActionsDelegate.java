/*
 * Wraps a LorranorTestFragment as an OnTinnitusTestListener and keeps it in owner.
 */
package lorranor.model;

import callbacks.OnTinnitusTestListener;

public final class LorranorActionsDelegate implements OnTinnitusTestListener {
    public final LorranorTestFragment owner;

    public LorranorActionsDelegate(LorranorTestFragment owner) {
        this.owner = owner;
    }
}
