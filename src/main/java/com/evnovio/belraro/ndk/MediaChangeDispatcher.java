/*
 * Routes one observed value to one static MediaManager handler, chosen by an integer code fixed at
 * construction. This lets a single observer class serve many settings streams, with each instance
 * casting the value to the type its handler expects.
 */
package com.evnovio.belraro.ndk;

import androidx.lifecycle.Observer;

public final class MediaChangeDispatcher implements Observer
{

    /**
     * Codes 0 to 12 each select a named handler. Any other value, including 13 and negative
     * numbers, falls through to rsChanged.
     */
    public final int index;

    public MediaChangeDispatcher(int i)
    {
        this.index = i;
    }

    @Override
    public final void onChanged(Object obj)
    {
        // The cast must match the type the observed stream emits. For example, code 7 casts to
        // Double, so a stream emitting Integer would throw ClassCastException. A null value passes
        // every cast; each handler then ignores it, except recorderStopRequested, which acts
        // regardless.
        switch (index)
        {
            case 0:
                MediaManager.formulaChanged((Integer) obj);
                return;
            case 1:
                MediaManager.compressionFreqChanged((Boolean) obj);
                return;
            case 2:
                MediaManager.dynamicThresholdChanged((Boolean) obj);
                return;
            case 3:
                MediaManager.lorranorChanged((Boolean) obj);
                return;
            case 4:
                MediaManager.lorranorConfigChanged((String) obj);
                return;
            case 5:
                MediaManager.recorderStopRequested((Integer) obj);
                return;
            case 6:
                MediaManager.compressionChanged((Integer) obj);
                return;
            case 7:
                MediaManager.bassChanged((Double) obj);
                return;
            case 8:
                MediaManager.trebChanged((Double) obj);
                return;
            case 9:
                MediaManager.balanceChanged((Double) obj);
                return;
            case 10:
                MediaManager.afcChanged((Boolean) obj);
                return;
            case 11:
                MediaManager.noiseReductionChanged((Integer) obj);
                return;
            case 12:
                MediaManager.ovsChanged((Boolean) obj);
                return;
            default:
                MediaManager.rsChanged((Boolean) obj);
                return;
        }
    }
}
