/*
 * A single class that plays several unrelated callback roles, each acting on whatever object is
 * held in `target`. It can turn cellular network details into a key=value string. It can turn
 * analytics events into Crashlytics breadcrumbs once `register` supplies the bridge. It can
 * forward recorder or decoder state flags to a view model or a message handler, and it can encode
 * UPC-A barcodes through an EAN-13 writer. Each method casts `target` to the type it needs, so the
 * instance must be built with a matching target, and `kind` where onStateChanged depends on it,
 * before that method is called.
 */
package app.analytics2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.widget.s3_2;

import app.audio.AudioDecoderThread;
import app.events.EventDispatchHandler;
import app.recorder.RecorderViewModel;

import com.google.zxing.BarcodeFormat;
import barcode.writer.SymbolWriter;

import breadcrumbs.ReceiverRegistrar;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.evnovio.belraro.models.MicRecord;
import com.yandex.metrica.impl.interact.CellularNetworkInfo;
import com.yandex.metrica.impl.ob.sm;
import com.yandex.metrica.impl.ob.sx;
import com.yandex.metrica.impl.ob.sy;

import crashlog.BreadcrumbEvent;
import crashlog.BreadcrumbLogger;
import crashlog.CrashlyticsBridge;
import crashlog.SessionData;

import ean.EanSymbolWriter;

import errors.AppException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import formats.OutputFormatEvent;

import org.json.JSONException;
import org.json.JSONObject;

import payloads.ErrorPayload;

import playback.RecorderPlayback;

import recording.RecordListener;

import scheduling.DelayScheduler;

import com.google.zxing.common.BitMatrix;

public final class RecordListenerHolder implements AnalyticsEventListener, ReceiverRegistrar, Continuation, SuccessContinuation, SymbolWriter, RecordListener, sy {
    /**
     * Used in two places only: the one-argument constructor builds a target for 4 and 9, and
     * onStateChanged treats 5 as the view-model case and every other value as the handler case.
     */
    public int kind;
    /**
     * Its expected type depends on which method is called. After the one-argument constructor it
     * stays null for kinds other than 4 and 9 until register fills it.
     */
    public Object target;

    /**
     * Kind 4 gets an EanSymbolWriter for encode, and kind 9 gets a DelayScheduler counting in
     * minutes.
     */
    public RecordListenerHolder(int i) {
        this.kind = i;
        if (i == 4) {
            this.target = new EanSymbolWriter(0);
        } else if (i == 9) {
            this.target = new DelayScheduler(TimeUnit.MINUTES);
        }
    }

    public RecordListenerHolder(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Always kind 9, the same as the one-argument form with 9, but the caller picks the time unit
     * instead of minutes.
     */
    public RecordListenerHolder(TimeUnit unit) {
        this.kind = 9;
        this.target = new DelayScheduler(unit);
    }

    @Override // com.yandex.metrica.impl.ob.sy
    public final void a(sx sxVar) {
        sm cellInfo = sxVar.b();
        // If no cell info is available, the target's previous string is left unchanged.
        if (cellInfo != null) {
            String networkType = cellInfo.g();
            String operatorName = cellInfo.f();
            Integer operatorId = cellInfo.c();
            Integer countryCode = cellInfo.b();
            Integer cellId = cellInfo.e();
            Integer lac = cellInfo.d();
            Integer signalStrength = cellInfo.a();
            // Missing Integers are stored as null rather than the text "null", so the emptiness
            // test below skips them.
            HashMap<String, String> map = new HashMap<>();
            map.put("network_type", networkType);
            map.put("operator_name", operatorName);
            map.put("country_code", countryCode == null ? null : String.valueOf(countryCode));
            map.put("operator_id", operatorId == null ? null : String.valueOf(operatorId));
            map.put("cell_id", cellId == null ? null : String.valueOf(cellId));
            map.put("lac", lac == null ? null : String.valueOf(lac));
            map.put("signal_strength", signalStrength == null ? null : String.valueOf(signalStrength));
            StringBuilder sb = new StringBuilder();
            // The separator starts empty and becomes & after the first pair is written, so the
            // string never starts with an ampersand. For example, network_type LTE and cell_id 42,
            // with everything else missing, give network_type=LTE&cell_id=42, in whatever order
            // the HashMap returns its entries.
            String str = "";
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String str2 = entry.getValue();
                if (!TextUtils.isEmpty(str2)) {
                    sb.append(str);
                    sb.append(entry.getKey());
                    sb.append("=");
                    sb.append(str2);
                    str = "&";
                }
            }
            ((CellularNetworkInfo) this.target).a = sb.toString();
        }
    }

    /**
     * Builds {"name": str, "parameters": {...}} with one entry per Bundle key, using the values
     * exactly as bundle.get returns them. For example, click with id=7 gives
     * {"name":"click","parameters":{"id":7}}. If a value cannot be stored, such as a non-finite
     * double, the JSONException goes to the caller.
     */
    public static String toEventJson(Bundle bundle, String str) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        JSONObject jSONObject2 = new JSONObject();
        for (String str2 : bundle.keySet()) {
            jSONObject2.put(str2, bundle.get(str2));
        }
        jSONObject.put("name", str);
        jSONObject.put("parameters", jSONObject2);
        return jSONObject.toString();
    }

    /**
     * Sends message what=2 carrying an ErrorPayload built from the exception's message and the
     * exception itself; the target's a field must hold an EventDispatchHandler.
     */
    public final void onError(AppException appException) {
        EventDispatchHandler eventDispatchHandler = (EventDispatchHandler) ((s3_2) this.target).a;
        eventDispatchHandler.sendMessage(eventDispatchHandler.obtainMessage(2, new ErrorPayload(appException.getMessage(), appException)));
    }

    /**
     * State values that no case lists are ignored in both branches.
     */
    public final void onStateChanged(int i) {
        Handler handler;
        Message message;
        switch (this.kind) {
            case 5:
                // Flags 4, 8 and 16 become statuses 2, 5 and 7 through i. Flag 128 writes 8 and
                // then 1 through k. The last record is captured between those two writes and
                // stored back afterwards; if it is null the method returns without playing
                // anything.
                switch (i) {
                    case 4:
                        ((RecorderViewModel) this.target).statusLive.i(2);
                        return;
                    case 8:
                        ((RecorderViewModel) this.target).statusLive.i(5);
                        return;
                    case 16:
                        ((RecorderViewModel) this.target).statusLive.i(7);
                        return;
                    case 128:
                        ((RecorderViewModel) this.target).statusLive.k(8);
                        RecorderViewModel recorderViewModel = (RecorderViewModel) this.target;
                        MicRecord micRecord = ((RecorderPlayback) recorderViewModel.player).lastRecord;
                        recorderViewModel.statusLive.k(1);
                        RecorderPlayback recorderPlayback = (RecorderPlayback) recorderViewModel.player;
                        recorderPlayback.lastRecord = micRecord;
                        if (micRecord == null) {
                            return;
                        }
                        recorderPlayback.player.play(micRecord.getPath());
                        return;
                    default:
                        return;
                }
            default:
                // Flags 2, 4, 8 and 16 become what-0 messages with arg1 set to 1 through 4 and
                // arg2 set to -1. For example, flag 8 sends obtainMessage(0, 3, -1).
                switch (i) {
                    case 2:
                        handler = (EventDispatchHandler) ((s3_2) this.target).a;
                        message = handler.obtainMessage(0, 1, -1);
                        break;
                    case 4:
                        s3_2 decoderHolder = (s3_2) this.target;
                        // For flag 4 the decoder's input format is passed to s3_2.g before the
                        // handler message is queued.
                        s3_2.g(decoderHolder, new OutputFormatEvent(((AudioDecoderThread) decoderHolder.c).outputFormat));
                        handler = (EventDispatchHandler) ((s3_2) this.target).a;
                        message = handler.obtainMessage(0, 2, -1);
                        break;
                    case 8:
                        handler = (EventDispatchHandler) ((s3_2) this.target).a;
                        message = handler.obtainMessage(0, 3, -1);
                        break;
                    case 16:
                        handler = (EventDispatchHandler) ((s3_2) this.target).a;
                        message = handler.obtainMessage(0, 4, -1);
                        break;
                    default:
                        return;
                }
                handler.sendMessage(message);
                return;
        }
    }

    /**
     * Accepts only UPC-A; any other format throws IllegalArgumentException. The code is prefixed
     * with 0 and encoded as EAN-13, so 012345678905 becomes 0012345678905. The target must be the
     * EanSymbolWriter created for kind 4.
     */
    @Override // barcode.writer.SymbolWriter
    public final BitMatrix encode(String str, BarcodeFormat symbolFormat, int i, int i2, Map map) {
        if (symbolFormat != BarcodeFormat.UPC_A) {
            throw new IllegalArgumentException("Can only encode UPC-A, but got ".concat(String.valueOf(symbolFormat)));
        }
        return ((EanSymbolWriter) this.target).encode("0".concat(String.valueOf(str)), BarcodeFormat.EAN_13, i, i2, map);
    }

    /**
     * If register has not yet set a bridge, the event is dropped without any logging.
     */
    @Override // app.analytics2.AnalyticsEventListener
    public final void onEvent(String str, Bundle bundle) {
        CrashlyticsBridge crashlyticsBridge = (CrashlyticsBridge) this.target;
        if (crashlyticsBridge != null) {
            try {
                // The breadcrumb is $A$: followed by the event JSON, for example
                // $A$:{"name":"open","parameters":{}}.
                String breadcrumb = "$A$:" + toEventJson(bundle, str);
                SessionData sessionData = crashlyticsBridge.session;
                // Calling getClass only forces a NullPointerException when session is null; the
                // same applies to logger below.
                sessionData.getClass();
                // The offset is in milliseconds since the session started.
                long elapsed = System.currentTimeMillis() - sessionData.startTime;
                BreadcrumbLogger breadcrumbLogger = sessionData.logger;
                breadcrumbLogger.getClass();
                BreadcrumbEvent breadcrumbEvent = new BreadcrumbEvent(breadcrumbLogger, elapsed, breadcrumb);
                breadcrumbLogger.queue.enqueue(breadcrumbEvent);
            } catch (JSONException unused) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    /**
     * Replaces any earlier bridge, so only the latest one receives breadcrumbs. The debug line
     * appears only when the tag is loggable at level 3 (DEBUG).
     */
    @Override // breadcrumbs.ReceiverRegistrar
    public final void register(CrashlyticsBridge crashlyticsBridge) {
        this.target = crashlyticsBridge;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    /**
     * Ignores the task and always returns null.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        return null;
    }

    /**
     * Any non-Void argument fails the cast. Otherwise the result is always a completed task
     * holding TRUE.
     */
    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        Void result = (Void) obj;
        return Tasks.forResult(Boolean.TRUE);
    }
}
