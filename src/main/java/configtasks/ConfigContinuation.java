package configtasks;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

// 0: the defaults are stored; 1: a fetch is done. Both end the chain step with no value.
public final class ConfigContinuation implements SuccessContinuation {
    public final int kind;

    public ConfigContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public final Task then(Object result) {
        return Tasks.forResult(null);
    }
}
