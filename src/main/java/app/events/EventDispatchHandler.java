/*
 * Handles messages for several unrelated owners through a single Handler class; the kind field
 * chooses how a message is read and how the target is cast. The branches cover dialog button
 * clicks, delivering a local broadcast queue, replies from a platform service, player state
 * updates, session updates launched on a coroutine scope, noise sample and hearing-test values,
 * audio decoder commands, and recorder playback state. In every branch, message.what picks the
 * action, and obj, arg1 and arg2 carry the data that action expects. Each kind must be paired with
 * a matching target and looper when the handler is built, because the casts fail otherwise.
 */
package app.events;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaExtractor;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.media.k_2;
import android.util.Log;

import androidx.appcompat.widget.s3_2;
import androidx.fragment.app.j0_2;
import androidx.media.o_2;

import com.evnovio.belraro.gui.activities.lessons.TestSoundActivity;

import com.google.android.exoplayer2.PlaybackParameters;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import app.audio.AudioDecoderThread;
import app.audio.FdTrack;
import app.core.SessionUpdateTask;
import app.dallalin.DallaLinFragment;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;
import audio.tone.Ear;
import audio.tone.SampleSink;
import audio.tone.ToneSession;
import broadcast.BroadcastDispatcher;
import broadcast.ReceiverEntry;
import channel.ChannelState;
import noise.NoiseRecorder;
import payloads.ErrorPayload;
import platform.PlatformServiceConnection;
import platform.ResultCallback;
import playback.RecorderPlayback;
import recording.RecordListener;
import player.PlayerController;
import player.PlayerListener;
import player.PositionUpdate;
import player.SeekEvent;
import util.KtUtils;

public final class EventDispatchHandler extends Handler {
    /**
     * The Handler constructor with no arguments binds to the calling thread's Looper. The dialog
     * is held weakly so this handler does not keep it alive; if it has been collected, a button
     * listener receives null as its dialog.
     */
    public EventDispatchHandler(DialogInterface dialogInterface) {
        this.kind = 0;
        this.target = new WeakReference<>(dialogInterface);
    }

    /**
     * Session updates are always received on the main looper. The dispatcher passed in is only
     * used later to build the coroutine scope that handles each update.
     */
    public EventDispatchHandler(CoroutineContext backgroundDispatcher) {
        super(Looper.getMainLooper());
        KtUtils.checkNotNullParameter(backgroundDispatcher, "backgroundDispatcher");
        this.kind = 4;
        this.target = backgroundDispatcher;
    }

    /**
     * Used by the kinds that need a specific looper: 1, 3, 5, 6, 7 and the default
     * recorder-playback branch.
     */
    public EventDispatchHandler(Object owner, Looper looper, int kind) {
        super(looper);
        this.kind = kind;
        this.target = owner;
    }

    /**
     * Like the dialog constructor, this binds to the looper of the thread that creates it.
     */
    public EventDispatchHandler(PlatformServiceConnection connection) {
        this.kind = 2;
        this.target = connection;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (this.kind) {
            case 0: {
                int what = message.what;
                // -3, -2 and -1 are the dialog button ids
                if (what != -3 && what != -2 && what != -1) {
                    // Any other what that is not a button id, and not 1, is ignored. Example: what
                    // -1 with a listener in obj calls onClick(dialog, -1); what 1 with a dialog in
                    // obj dismisses that dialog.
                    if (what == 1) {
                        ((DialogInterface) message.obj).dismiss();
                    }
                } else {
                    ((DialogInterface.OnClickListener) message.obj)
                            .onClick((DialogInterface) ((WeakReference) this.target).get(), message.what);
                }
                return;
            }
            case 1:
                if (message.what == 1) {
                    BroadcastDispatcher dispatcher = (BroadcastDispatcher) this.target;
                    // Deliver pending broadcasts until the queue is empty
                    while (true) {
                        int size;
                        k_2[] records;
                        // The queue is copied and cleared under the lock, and delivery happens
                        // outside it. Receivers can therefore queue new broadcasts without
                        // deadlocking, and the next pass of the loop picks those up.
                        synchronized (dispatcher.lock) {
                            size = dispatcher.pendingBroadcasts.size();
                            if (size <= 0) {
                                return;
                            }
                            records = new k_2[size];
                            dispatcher.pendingBroadcasts.toArray(records);
                            dispatcher.pendingBroadcasts.clear();
                        }
                        for (int recordIndex = 0; recordIndex < size; recordIndex++) {
                            k_2 record = records[recordIndex];
                            int receiverCount = ((ArrayList) record.c).size();
                            for (int receiverIndex = 0; receiverIndex < receiverCount; receiverIndex++) {
                                ReceiverEntry entry = (ReceiverEntry) ((ArrayList) record.c).get(receiverIndex);
                                // Entries flagged as removed during delivery are skipped, so a
                                // receiver that was unregistered mid-batch gets no further
                                // intents.
                                if (!entry.removed) {
                                    entry.receiver.onReceive(dispatcher.context, (Intent) record.b);
                                }
                            }
                        }
                    }
                }
                // Only reached for messages other than 1, because the delivery loop leaves the
                // method only by returning.
                super.handleMessage(message);
                return;
            case 2: {
                PlatformServiceConnection connection = (PlatformServiceConnection) this.target;
                // Messages with any other what value are dropped. A reply that has an error type
                // is passed on as a null result.
                if (message.what == connection.replyWhat) {
                    Bundle data = message.getData();
                    Bundle result = null;
                    if (data.getString("com.facebook.platform.status.ERROR_TYPE") == null) {
                        result = data;
                    }
                    // Clearing pending first ensures the callback fires at most once, even if a
                    // second matching reply arrives.
                    if (connection.pending) {
                        connection.pending = false;
                        ResultCallback callback = connection.callback;
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }
                    try {
                        // The connection is unbound after every matched reply, whether or not the
                        // callback fired.
                        connection.context.unbindService(connection);
                    } catch (IllegalArgumentException illegalArgumentException) {
                        // The service may already be unbound
                    }
                }
                return;
            }
            case 3: {
                PlayerController player = (PlayerController) this.target;
                int what = message.what;
                // what 0 is a position or playback update, 1 is new playback parameters and 2 is a
                // processed seek; any other value throws IllegalStateException.
                if (what != 0) {
                    CopyOnWriteArraySet listeners = player.listeners;
                    if (what != 1) {
                        if (what != 2) {
                            throw new IllegalStateException();
                        }
                        SeekEvent event = (SeekEvent) message.obj;
                        for (PlayerListener listener : (CopyOnWriteArraySet<PlayerListener>) listeners) {
                            listener.onSeekProcessed();
                        }
                    } else {
                        PlaybackParameters settings = (PlaybackParameters) message.obj;
                        // Listeners are notified only when the parameters actually differ from the
                        // stored ones.
                        if (!player.playbackSettings.equals(settings)) {
                            player.playbackSettings = settings;
                            for (PlayerListener listener : (CopyOnWriteArraySet<PlayerListener>) listeners) {
                                listener.onPlaybackParametersChanged();
                            }
                        }
                    }
                } else {
                    PositionUpdate update = (PositionUpdate) message.obj;
                    // arg1 is the number of operations this update acknowledges. An arg2 of -1
                    // means the update carries no reason.
                    int acknowledged = message.arg1;
                    int reason = message.arg2;
                    boolean hasReason = reason != -1;
                    // An update is applied only when it brings the pending count to zero. Example:
                    // 3 pending and an acknowledgment of 2 leaves 1, so the update is dropped; a
                    // later acknowledgment of 1 reaches 0 and that update is applied.
                    if ((player.pendingOperationCount -= acknowledged) == 0) {
                        // A content position equal to the sentinel -9223372036854775807 is rebuilt
                        // through withPosition with 0, keeping the same window and period indexes.
                        if (update.contentPositionUs == -9223372036854775807L) {
                            update = update.withPosition(update.windowIndex, 0L, update.periodIndex);
                        }
                        // If the new timeline is empty while the old one was not, or while a reset
                        // is pending, the stored window, period and position go back to 0.
                        if ((!player.playbackInfo.timeline.isEmpty() || player.pendingReset) && update.timeline.isEmpty()) {
                            player.windowIndex = 0;
                            player.periodIndex = 0;
                            player.positionUs = 0L;
                        }
                        // The reset reason is 0 after a pending reset and 2 otherwise. Both flags
                        // are cleared before updatePlaybackInfo, so the next batch starts without
                        // them.
                        int resetReason = player.pendingReset ? 0 : 2;
                        boolean discontinuity = player.pendingDiscontinuity;
                        player.pendingReset = false;
                        player.pendingDiscontinuity = false;
                        player.updatePlaybackInfo(update, hasReason, reason, resetReason, discontinuity, false);
                    }
                }
                return;
            }
            case 4:
                KtUtils.checkNotNullParameter(message, "msg");
                // Only what 3 carries a session update. A missing bundle or missing extra becomes
                // an empty string, and the update is handled on a new scope built over the target
                // context. Any other message is logged as unexpected and passed to super.
                if (message.what == 3) {
                    BaseBundle data = message.getData();
                    String sessionUpdate;
                    if (data == null || (sessionUpdate = data.getString("SessionUpdateExtra")) == null) {
                        sessionUpdate = "";
                    }
                    Log.d("SessionLifecycleClient", "Session update received: ".concat(sessionUpdate));
                    KtUtils.launch(CoroutineScopeKt.CoroutineScope((CoroutineContext) this.target), null, new SessionUpdateTask(sessionUpdate, null), 3);
                } else {
                    Log.w("SessionLifecycleClient", "Received unexpected event from the SessionLifecycleService: " + message);
                    super.handleMessage(message);
                }
                return;
            case 5: {
                // Samples arrive as a short[] in obj and are dropped when the recorder has no
                // callback.
                SampleSink sink = (SampleSink) ((NoiseRecorder) this.target).callback;
                if (sink != null) {
                    sink.write((short[]) message.obj);
                }
                return;
            }
            case 6: {
                ToneSession session = (ToneSession) this.target;
                if (session.listener != null) {
                    // obj must be an Object[] of Integer index, Double value and Ear. For what 1,
                    // the value is written into the fragment's left or right profile array at that
                    // index, which must be within the array. Any other what forwards the triple to
                    // listener.p.
                    Object[] values = (Object[]) message.obj;
                    int index = (Integer) values[0];
                    double value = (Double) values[1];
                    Ear ear = (Ear) values[2];
                    if (message.what == 1) {
                        o_2 listener = session.listener;
                        if (ear == Ear.LEFT) {
                            ((DallaLinFragment) listener.a).profile.left[index] = value;
                        } else {
                            ((DallaLinFragment) listener.a).profile.right[index] = value;
                        }
                    } else {
                        session.listener.p(value, index, ear);
                    }
                }
                return;
            }
            case 7: {
                int what = message.what;
                Object owner = this.target;
                switch (what) {
                    // Command 1 opens a file path. Earlier resources are released first, and only
                    // track 0 is used. A non-audio mime type, or a format that fails validation,
                    // leaves the decoder without a started codec and does not move it to state 4.
                    // An IOException is rethrown as an Error, which stops this looper's thread.
                    case 1: {
                        AudioDecoderThread decoder = (AudioDecoderThread) owner;
                        String path = (String) message.obj;
                        int flags = AudioDecoderThread.DEFAULT_FLAGS;
                        try {
                            decoder.releaseResources();
                            (decoder.extractor = new MediaExtractor()).setDataSource(path);
                            decoder.extractor.selectTrack(0);
                            String mime = (decoder.outputFormat = decoder.extractor.getTrackFormat(0)).getString("mime");
                            boolean isAudio = true;
                            if (!mime.startsWith("audio")) {
                                decoder.releaseResources();
                                isAudio = false;
                            }
                            if (isAudio && decoder.validateFormat(decoder.outputFormat)) {
                                decoder.createDecoder(mime);
                                decoder.codec.configure(decoder.outputFormat, null, null, 0);
                                decoder.codec.start();
                                decoder.setState(4);
                            }
                            break;
                        } catch (IOException iOException) {
                            throw new Error(iOException);
                        }
                    }
                    case 2: {
                        AudioDecoderThread decoder = (AudioDecoderThread) owner;
                        int flags = AudioDecoderThread.DEFAULT_FLAGS;
                        // The start only goes ahead when setState(8) accepts the change. An output
                        // buffer still being held is released with render set to false, so it is
                        // returned to the codec without being shown.
                        if (decoder.setState(8)) {
                            decoder.started = true;
                            decoder.pauseOutputOnStop = false;
                            int outputIndex = decoder.outputIndex;
                            if (decoder.codec != null && decoder.outputPending) {
                                decoder.outputPending = false;
                                decoder.codec.releaseOutputBuffer(outputIndex, false);
                            }
                        }
                        break;
                    }
                    case 3: {
                        AudioDecoderThread decoder = (AudioDecoderThread) owner;
                        int flags = AudioDecoderThread.DEFAULT_FLAGS;
                        // Pausing clears started and sets pauseOutputOnStop, the reverse of what
                        // command 2 sets.
                        if (decoder.setState(16)) {
                            decoder.started = false;
                            decoder.pauseOutputOnStop = true;
                        }
                        break;
                    }
                    case 4: {
                        AudioDecoderThread decoder = (AudioDecoderThread) owner;
                        long positionMs = (Long) message.obj;
                        // Milliseconds become microseconds for MediaExtractor. Example: 2500 ms
                        // seeks to 2,500,000 µs, and mode 1 is SEEK_TO_NEXT_SYNC.
                        if (decoder.setState(decoder.state)) {
                            decoder.extractor.seekTo(positionMs * 1000L, 1);
                        }
                        break;
                    }
                    case 5: {
                        AudioDecoderThread decoder = (AudioDecoderThread) owner;
                        int flags = AudioDecoderThread.DEFAULT_FLAGS;
                        // Resources are released before the decoder moves to state 2.
                        decoder.releaseResources();
                        decoder.setState(2);
                        break;
                    }
                    case 6: {
                        AudioDecoderThread decoder = (AudioDecoderThread) owner;
                        FdTrack track = (FdTrack) message.obj;
                        int flags = AudioDecoderThread.DEFAULT_FLAGS;
                        try {
                            decoder.releaseResources();
                            (decoder.extractor = new MediaExtractor()).setDataSource(track.fileDescriptor, 0L, track.length);
                            decoder.extractor.selectTrack(0);
                            String mime = (decoder.outputFormat = decoder.extractor.getTrackFormat(0)).getString("mime");
                            boolean isAudio = true;
                            if (!mime.startsWith("audio")) {
                                decoder.releaseResources();
                                isAudio = false;
                            }
                            if (isAudio && decoder.validateFormat(decoder.outputFormat)) {
                                decoder.createDecoder(mime);
                                decoder.codec.configure(decoder.outputFormat, null, null, 0);
                                decoder.codec.start();
                                decoder.setState(4);
                            }
                            break;
                        } catch (IOException iOException) {
                            throw new Error(iOException);
                        }
                    }
                    // Unknown decoder commands are ignored.
                    default:
                        break;
                }
                return;
            }
            // what 0 is a channel state change in arg1, 1 is a progress position in milliseconds
            // and 2 is an error. The callback's a field selects the owner: 0 means the test-sound
            // activity, and any other value means the recorder playback.
            default: {
                int what = message.what;
                Object owner = this.target;
                if (what != 0) {
                    if (what != 1) {
                        if (what == 2) {
                            j0_2 callback = (j0_2) ((s3_2) owner).f;
                            // For variant 0 the error is ignored. For other variants only its
                            // message and the debug flag are read.
                            Throwable error = (ErrorPayload) message.obj;
                            switch (((j0_2) callback).a) {
                                case 0:
                                    break;
                                default:
                                    error.getMessage();
                                    RecorderPlayback.debugMode.booleanValue();
                                    break;
                            }
                        }
                    } else {
                        j0_2 callback = (j0_2) ((s3_2) owner).f;
                        long positionMs = (Long) message.obj;
                        j0_2 callbackImpl = (j0_2) callback;
                        switch (callbackImpl.a) {
                            case 0:
                                break;
                            default: {
                                ((RecorderPlayback) callbackImpl.b).progress.setValue(positionMs);
                                break;
                            }
                        }
                    }
                } else {
                    s3_2 playerHolder = (s3_2) owner;
                    ChannelState channelState = (ChannelState) playerHolder.e;
                    // The new state is stored on the channel before any callback runs, so
                    // callbacks read the updated value.
                    channelState.value = message.arg1;
                    j0_2 callback = (j0_2) playerHolder.f;
                    int state = channelState.value;
                    j0_2 callbackImpl = (j0_2) callback;
                    Object callbackOwner = callbackImpl.b;
                    switch (callbackImpl.a) {
                        case 0:
                            if (state == 2) {
                                s3_2 soundPlayer = ((TestSoundActivity) callbackOwner).player;
                                // Throws if the activity has no player at the moment state 2
                                // arrives.
                                KtUtils.checkNotNull(soundPlayer);
                                soundPlayer.m();
                            }
                            break;
                        default: {
                            Boolean debugLogs = RecorderPlayback.debugMode;
                            debugLogs.booleanValue();
                            // Map the state to a single bit flag
                            int flag;
                            // States 1 to 7 become 1 shifted left by the state, and anything else
                            // becomes 1. Example: state 3 gives 8, and state 0 or 9 gives 1.
                            switch (state) {
                                case 1:
                                    flag = 2;
                                    break;
                                case 2:
                                    flag = 4;
                                    break;
                                case 3:
                                    flag = 8;
                                    break;
                                case 4:
                                    flag = 16;
                                    break;
                                case 5:
                                    flag = 32;
                                    break;
                                case 6:
                                    flag = 64;
                                    break;
                                case 7:
                                    flag = 128;
                                    break;
                                default:
                                    flag = 1;
                                    break;
                            }
                            RecorderPlayback playback = (RecorderPlayback) callbackOwner;
                            // The flag is stored before the listener is told, so a listener that
                            // reads playback.state sees the new value.
                            playback.state = flag;
                            RecordListener listenerHolder = playback.listener;
                            if (listenerHolder != null) {
                                listenerHolder.onStateChanged(flag);
                                debugLogs.booleanValue();
                            }
                            break;
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Chosen once in a constructor. It decides the branch in handleMessage and how the target is
     * cast.
     */
    public final int kind;
    public final Object target;
}
