package callbacks;

import kotlin.jvm.functions.Function2;

/** What a sound-sample page calls when its sample is played (page index, true) or stopped (page index, false). */
public interface PlayPauseCallback extends Function2 {
}
