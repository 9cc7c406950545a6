package belraro.settings;

import recorder.RecorderState;

/** The main screen's switch over the recorder's state: 1 recording to the buffer, 2 to a file, 0 otherwise. */
public final class RecorderStateMap {
    public static final int[] $SwitchMap$app$recorder$RecorderState = new int[RecorderState.values().length];

    static {
        $SwitchMap$app$recorder$RecorderState[RecorderState.RECORDING_TO_BUFFER.ordinal()] = 1;
        $SwitchMap$app$recorder$RecorderState[RecorderState.RECORDING_TO_FILE.ordinal()] = 2;
    }

    private RecorderStateMap() {
    }
}
