/*
 * A single Runnable multiplexes many unrelated jobs: the constructor fixes an integer task type,
 * and run() switches on it, casting the two untyped slots to whatever that branch needs. The jobs
 * include measurement start-up and consent resolution (type 1), upload-service set-up (12),
 * trigger-URI registration with a doubling retry delay (13 and 3), calls through a service client
 * (9 and 10), property writes (2), a shimmer animation (17), a self-reposting repeat (16), and a
 * worker loop that drains queued tasks (the default branch). Callers must put objects of the
 * expected classes in the right slot, because every branch casts without checking. Payload is the
 * only mutable field, and only the worker loop rewrites it, so that one instance can carry the
 * next task when it is re-dispatched.
 */
package app.barcode;

import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import anim.AnimatorEndListener;
import callbacks.CallbackPair;
import casts.TypeCasts;
import common.FutureHelper;
import common.ThreadCheck;
import compat.ReceiverCompat;
import context.EmptyContext;
import core.Checks;
import core.EventProcessor;
import core.QueuedItem;
import dispatch.LimitedWorker;
import errors.ExceptionHandler;
import format.ValueHolder;
import model.Batch;
import platform.PackageInfoWrapper;
import prefs.LongPreference;
import results.TaskResult;
import session.SessionComponent;
import shimmer.ShimmerAnimator;
import shimmer.ShimmerView;
import storage.StringPreference;
import tasks.TaskQueue;
import text.ToStringHelper;
import timing.RepeatingTask;

import com.google.android.gms.internal.measurement.zzdg;
import com.google.android.gms.internal.measurement.zzdo;
import com.google.android.gms.internal.measurement.zzne;
import com.google.android.gms.internal.measurement.zzpg;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzfl;
import com.google.android.gms.measurement.internal.zzhn;
import com.google.android.gms.measurement.internal.zzq;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runnable whose work is selected by {@code taskType}; {@code target} and {@code payload}
 * carry the objects the selected task works on.
 */
public final class AmplitudeSample implements Runnable {
    /**
     * Selects the branch taken by run() and toString(); it is fixed at construction, so one
     * instance always does the same kind of job.
     */
    public final int taskType;
    /**
     * The object the job acts on; its class depends on taskType. Some branches read their main
     * receiver from payload instead (types 0, 3, 5, 11, 19), so the slot names do not say which
     * role an object plays.
     */
    public final Object target;
    /**
     * Left non-final only because the default worker loop stores the next queued task here before
     * handing this same instance back to the dispatcher.
     */
    public Object payload;

    /**
     * Stores the three values unchanged; the assignment order has no effect.
     */
    public AmplitudeSample(int taskType, Object target, Object payload) {
        this.taskType = taskType;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Produces exactly the same state as the other three-argument constructor, with the arguments
     * in reverse order; callers must check which order they are using.
     */
    public AmplitudeSample(Object payload, Object target, int taskType) {
        this.taskType = taskType;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Fixes the type at 11, so run() adds the runnable to the upload service's pending list and
     * then runs that list.
     */
    public AmplitudeSample(UploadService uploadService, Runnable runnable) {
        this.taskType = 11;
        this.payload = uploadService;
        this.target = runnable;
    }

    /**
     * Only type 13 gets a custom string: a helper starts with the simple class name, a holder
     * wrapping the callback pair is linked after the helper's current tail, and the helper renders
     * the chain. Every other type falls back to Object.toString().
     */
    @Override
    public final String toString() {
        switch (taskType) {
            case 13: {
                ToStringHelper helper = new ToStringHelper(AmplitudeSample.class.getSimpleName(), 0);
                CallbackPair callback = (CallbackPair) target;
                ValueHolder holder = new ValueHolder(1);
                ((ValueHolder) helper.tail).next = holder;
                // The tail moves to the new holder so that any later append would chain after it
                // rather than overwrite it.
                helper.tail = holder;
                holder.value = callback;
                return helper.toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * The type is copied to a local once; each branch returns when it finishes, and none falls
     * through into another.
     */
    @Override
    public final void run() {
        int taskType = this.taskType;

        switch (taskType) {
            // The host's zzd() runs first in both threads. On the main thread the task does not
            // run inline; it posts itself through the handler-like object from zzl(), so the real
            // work happens on a later pass off that thread.
            case 0: {
                ((SchedulerHost) this.payload).zzd();
                if (ThreadCheck.isMainThread()) {
                    ((SchedulerHost) this.payload).zzl().post(this);
                } else {
                    // Off the main thread, a non-zero scheduledAt marks a pending run. It is
                    // cleared before execute() so that a second delivery of the same runnable
                    // finds zero and does nothing. For example, 500 gives wasScheduled true, the
                    // field is set to 0, and execute() runs; a repeat delivery sees 0 and skips.
                    boolean wasScheduled = ((DelayedRunnable) this.target).scheduledAt != 0L;
                    ((DelayedRunnable) this.target).scheduledAt = 0L;
                    if (wasScheduled) {
                        ((DelayedRunnable) this.target).execute();
                    }
                }
                return;
            }
            // Types 19 and 18 call the same process method but with the slots swapped: here
            // payload is the processor and target is the batch, while in 18 target is the
            // processor and payload is the queued item.
            case 19: {
                ((EventProcessor) this.payload).process((Batch) this.target);
                return;
            }
            case 18: {
                ((EventProcessor) this.target).process((QueuedItem) this.payload);
                return;
            }
            // Shimmering is switched on before the width is read, and the gradientX property is
            // animated from 0 to that width. For example, a width of 300 sweeps 0 to 300 over 1000
            // ms with no start delay, repeating repeatCount extra times.
            case 17: {
                ((ShimmerView) this.payload).setShimmering(true);
                float dataWidth = ((ShimmerView) this.payload).getWidth();
                ShimmerAnimator b = (ShimmerAnimator) this.target;
                // The new animator replaces any earlier one held in the ShimmerAnimator's animator
                // field; this code does not cancel the earlier one.
                b.animator = ObjectAnimator.ofFloat((View) this.payload, "gradientX", 0.0f, dataWidth);
                b.animator.setRepeatCount(b.repeatCount);
                b.animator.setDuration(1000L);
                b.animator.setStartDelay(0L);
                // The end listener receives this task and the code 3, so the listener can act on
                // the same job when the animation finishes.
                b.animator.addListener(new AnimatorEndListener(this, 3));
                b.animator.start();
                return;
            }
            // The wrapped task runs first, then this instance reposts itself every intervalMillis.
            // It repeats until this runnable is removed from the handler. If the wrapped run
            // throws, the repost line is never reached and the cycle stops.
            case 16: {
                ((Runnable) this.payload).run();
                RepeatingTask repeatingTask = (RepeatingTask) this.target;
                repeatingTask.handler.postDelayed(this, repeatingTask.intervalMillis);
                return;
            }
            case 15: {
                // Completion is delegated entirely to TaskQueue's static complete method, with the
                // queue in target and the result in payload.
                TaskQueue.complete((TaskQueue) this.target, (TaskResult) this.payload);
                return;
            }
            case 14: {
                // When both the c and b collections on the auth object are empty, the branch
                // returns without any effect.
                Iterator it = ((FirebaseAuth) this.payload).c.iterator();
                if (it.hasNext()) {
                    TypeCasts.cast(it.next());
                    throw null;
                }

                Iterator it2 = ((FirebaseAuth) this.payload).b.iterator();
                if (it2.hasNext()) {
                    TypeCasts.cast(it2.next());
                    throw null;
                }

                return;
            }
            // Payload must be a Future that is already done. Its value is ignored; only whether
            // getDone throws decides between the failure path inside the labelled block and the
            // success path after it.
            case 13: {
                Object callbackObject = this.target;
                Object futureObject = this.payload;
                // Breaking out of this label skips the whole failure path. Code inside the label
                // runs only when the future failed.
                registered: {
                    Throwable cause;
                    CallbackPair callback;
                    try {
                        if (false) {
                            throw (ExecutionException) null;
                        }
                        // A normal return means success, and control jumps straight past the
                        // failure handling.
                        FutureHelper.getDone((Future) futureObject);
                        break registered;
                    } catch (ExecutionException e) {
                        // For an ExecutionException the underlying cause is logged and used, not
                        // the wrapper. The next handler uses a RuntimeException or Error directly.
                        callback = (CallbackPair) callbackObject;
                        cause = e.getCause();
                    } catch (RuntimeException | Error e) {
                        cause = e;
                        callback = (CallbackPair) callbackObject;
                    }
                    ((MeasurementApi) callback.owner).checkThread();
                    // registeringTrigger is cleared on every failure, so another registration can
                    // start whether or not a retry is planned.
                    MeasurementApi api = (MeasurementApi) callback.owner;
                    api.registeringTrigger = false;
                    // With trigger retry off, a failure is final: the queue moves on to the next
                    // pending trigger, and the error is logged with its cause.
                    if (!api.getConfig().isEnabled(null, Flags.RETRY_TRIGGERS)) {
                        ((MeasurementApi) callback.owner).processTriggers();
                        ((MeasurementApi) callback.owner).zzj().error.log("registerTriggerAsync failed with throwable", cause);
                        return;
                    }

                    ((MeasurementApi) callback.owner).getPendingTriggers().add((TriggerUri) callback.item);
                    // With retry on, the failed trigger has just been put back on the pending
                    // list; what follows only decides whether a timed retry is scheduled.
                    MeasurementApi retryApi = (MeasurementApi) callback.owner;
                    // This caps the delay. It runs 1, 2, 4 up to 64 seconds and doubles after each
                    // scheduled retry. For example, a failure at 64 schedules 64000 ms and leaves
                    // 128. The next failure sees 128 > 64, resets the delay to 1 and returns
                    // without scheduling, so the re-queued trigger waits until something else
                    // processes the queue.
                    if (retryApi.retryDelaySeconds > 64) {
                        retryApi.retryDelaySeconds = 1;
                        Logger logger = retryApi.zzj();
                        LogValue appIdValue = Logger.wrap(((MeasurementApi) callback.owner).getIdentity().getAppId());
                        LogValue causeValue = Logger.wrap(cause.toString());
                        logger.warning.log("registerTriggerAsync failed. May try later. App ID, throwable", appIdValue, causeValue);
                        return;
                    }

                    Logger logger = retryApi.zzj();
                    LogValue appIdValue = Logger.wrap(((MeasurementApi) callback.owner).getIdentity().getAppId());
                    LogValue delayValue = Logger.wrap(String.valueOf(((MeasurementApi) callback.owner).retryDelaySeconds));
                    LogValue causeValue = Logger.wrap(cause.toString());
                    logger.warning.log("registerTriggerAsync failed. App ID, delay in seconds, throwable", appIdValue, delayValue, causeValue);
                    MeasurementApi scheduleApi = (MeasurementApi) callback.owner;
                    int delaySeconds = scheduleApi.retryDelaySeconds;
                    // The retry action is created on first use with code 0 and reused for every
                    // later retry.
                    if (scheduleApi.retryTask == null) {
                        MeasurementHost apiHost = (MeasurementHost) scheduleApi.host;
                        scheduleApi.retryTask = new PendingAction(scheduleApi, apiHost, 0);
                    }
                    // Seconds are turned into milliseconds for the schedule call; a delay of 4
                    // gives 4000.
                    scheduleApi.retryTask.schedule(delaySeconds * 1000);
                    // back off: double the retry delay for the next failure
                    ((MeasurementApi) callback.owner).retryDelaySeconds <<= 1;
                    return;
                }

                // On success, the thread check runs first. What happens next depends on the same
                // retry flag as the failure path.
                CallbackPair callback = (CallbackPair) callbackObject;
                ((MeasurementApi) callback.owner).checkThread();
                if (((MeasurementApi) callback.owner).getConfig().isEnabled(null, Flags.RETRY_TRIGGERS)) {
                    // This is a read-modify-write of the per-source timestamps: put replaces any
                    // earlier value for the source, and the whole array is saved back. Type 3
                    // later compares new triggers against these values to skip ones that are
                    // already registered.
                    SparseArray timestamps = ((MeasurementApi) callback.owner).getPrefs().getTriggerTimestamps();
                    TriggerUri trigger = (TriggerUri) callback.item;
                    timestamps.put(trigger.source, trigger.timestamp);
                    ((MeasurementApi) callback.owner).getPrefs().setTriggerTimestamps(timestamps);
                    // A success resets the backoff to 1 second, so the next failure starts the
                    // doubling over. The queue is processed again only after the log line.
                    MeasurementApi api = (MeasurementApi) callback.owner;
                    api.registeringTrigger = false;
                    api.retryDelaySeconds = 1;
                    Logger logger = api.zzj();
                    String uri = ((TriggerUri) callback.item).uri;
                    logger.debug.log("Successfully registered trigger URI", uri);
                    ((MeasurementApi) callback.owner).processTriggers();
                } else {
                    // With retry off, no timestamp is recorded and the delay is left as it is; the
                    // flag is cleared and the next trigger is processed before logging.
                    MeasurementApi api = (MeasurementApi) callback.owner;
                    api.registeringTrigger = false;
                    api.processTriggers();
                    Logger logger = ((MeasurementApi) callback.owner).zzj();
                    String uri = ((TriggerUri) callback.item).uri;
                    logger.debug.log("registerTriggerAsync ran. uri", uri);
                }
                return;
            }
            // Type 12 builds the upload service's parts in a fixed order. Each part is attached
            // before it is stored on the service, and the helper and tracker are stored without an
            // attach call.
            case 12: {
                UploadService uploadService = (UploadService) this.target;
                uploadService.zzl().checkThread();
                uploadService.helper = new UploadHelper(uploadService);
                MeasurementDatabase database = new MeasurementDatabase(uploadService);
                database.attach();
                uploadService.database = database;
                MeasurementConfig config = uploadService.getConfig();
                ConfigProvider provider = uploadService.provider;
                // The service's provider must be non-null when this task runs; it is checked
                // before being handed to the config.
                Checks.checkNotNull(provider);
                config.provider = provider;
                SessionStore sessionStore = new SessionStore(uploadService);
                sessionStore.attach();
                uploadService.sessionStore = sessionStore;
                EventFilter eventFilter = new EventFilter(uploadService);
                eventFilter.attach();
                uploadService.eventFilter = eventFilter;
                AudienceEvaluator audienceEvaluator = new AudienceEvaluator(uploadService);
                audienceEvaluator.attach();
                uploadService.audienceEvaluator = audienceEvaluator;
                UploadScheduler uploadScheduler = new UploadScheduler(uploadService);
                uploadScheduler.attach();
                uploadService.uploadScheduler = uploadScheduler;
                uploadService.uploadTracker = new UploadTracker(uploadService);
                // A mismatch between the expected and initialized component counts is only logged.
                // The service is still marked initialized and set-up continues.
                if (uploadService.componentCount != uploadService.initializedCount) {
                    Logger logger = uploadService.zzj();
                    Integer expectedCount = uploadService.componentCount;
                    Integer actualCount = uploadService.initializedCount;
                    logger.error.log("Not all upload components initialized", expectedCount, actualCount);
                }
                uploadService.initialized = true;
                // The thread check runs again, and the database is prepared only after the
                // initialized flag is set, so calls that require initialization can pass.
                uploadService.zzl().checkThread();
                MeasurementDatabase preparedDatabase = uploadService.database;
                UploadService.checkDatabase(preparedDatabase);
                preparedDatabase.prepare();
                // The same database is checked again, then checked for thread and initialization,
                // before stale trigger rows are considered.
                MeasurementDatabase triggerDatabase = uploadService.database;
                UploadService.checkDatabase(triggerDatabase);
                triggerDatabase.checkThread();
                triggerDatabase.checkInitialized();
                // The purge runs only when the database reports it is available, and a max age of
                // 0 turns it off.
                if (triggerDatabase.isAvailable()) {
                    Flag maxAge = Flags.TRIGGER_URI_MAX_AGE;
                    if (((Long) maxAge.get(null)).longValue() != 0L) {
                        SQLiteDatabase sqlite = triggerDatabase.getDatabase();
                        // A row is deleted when its timestamp differs from now by more than the
                        // max age in either direction, so timestamps in the future are removed
                        // too. For example, with now at 1000000 and a max age of 500, a row
                        // stamped 999400 and a row stamped 1000600 both go. Both values are bound
                        // as strings, and SQL casts the max age back to an integer.
                        int deleted = sqlite.delete("trigger_uris",
                                "abs(timestamp_millis - ?) > cast(? as integer)",
                                new String[]{String.valueOf(System.currentTimeMillis()),
                                String.valueOf(maxAge.get(null))});
                        if (deleted > 0) {
                            Logger logger = triggerDatabase.zzj();
                            Integer rowsDeleted = deleted;
                            logger.verbose.log("Deleted stale trigger uris. rowsDeleted", rowsDeleted);
                        }
                    }
                }
                // The first-open time is written only while it is still unset (0), so later runs
                // keep the original value.
                if (uploadService.sessionStore.firstOpenTime.get() == 0L) {
                    LongPreference firstOpenTime = uploadService.sessionStore.firstOpenTime;
                    firstOpenTime.set(System.currentTimeMillis());
                }
                uploadService.onInitialized();
                return;
            }
            // Type 11 makes sure the service is initialized before touching its queue. The list is
            // created lazily on first use, and runPending() is called right after each add.
            case 11: {
                ((UploadService) this.payload).ensureInitialized();
                UploadService uploadService = (UploadService) this.payload;
                Runnable runnable = (Runnable) this.target;
                uploadService.zzl().checkThread();
                if (uploadService.pendingTasks == null) {
                    uploadService.pendingTasks = new ArrayList<>();
                }

                uploadService.pendingTasks.add(runnable);
                ((UploadService) this.payload).runPending();
                return;
            }
            // This branch acts only when a service binding still exists. Clearing it before
            // reconnecting means a repeated disconnect callback finds null and does not reconnect
            // a second time.
            case 10: {
                ServiceClient client = ((ClientConnection) this.target).client;
                ComponentName componentName = (ComponentName) this.payload;
                client.checkThread();
                if (client.service != null) {
                    client.service = null;
                    client.zzj().verbose.log("Disconnected from device MeasurementService", componentName);
                    client.checkThread();
                    client.connect();
                }
                return;
            }
            // With no bound service the screen update is logged and dropped; it is not queued for
            // later.
            case 9: {
                ServiceClient client = (ServiceClient) this.target;
                zzfl service = client.service;
                if (service == null) {
                    client.zzj().error.log("Failed to send current screen to service");
                    return;
                }

                try {
                    long screenInstanceId;
                    String packageName;
                    String screenName;
                    String screenClass;
                    // A null payload still sends an update, with id 0 and null name and class, so
                    // the service is told that no screen is current. The package name is sent in
                    // both cases.
                    if ((ScreenInfo) this.payload == null) {
                        packageName = client.zza().getPackageName();
                        screenInstanceId = 0L;
                        screenName = null;
                        screenClass = null;
                    }
                    else {
                        ScreenInfo screen = (ScreenInfo) this.payload;
                        screenInstanceId = screen.screenInstanceId;
                        screenName = screen.screenName;
                        screenClass = screen.screenClass;
                        packageName = client.zza().getPackageName();
                    }

                    // onServiceCall() runs only after a successful call. A RemoteException skips
                    // it and is logged.
                    service.zza(screenInstanceId, screenName, screenClass, packageName);
                    client.onServiceCall();
                    return;
                }
                catch (RemoteException ex) {
                    client.zzj().error.log("Failed to send current screen to the service", ex);
                    return;
                }
            }
            // Delegates with the payload Boolean and true as the second argument; the Boolean may
            // be null, since it is not unboxed here.
            case 8: {
                ((MeasurementApi) this.target).setCollectionEnabled((Boolean) this.payload, true);
                return;
            }
            // Type 7 stores a proposed DMA consent only when its source can override the stored
            // one, and only the settings string is written. The write uses apply(), so it is
            // asynchronous.
            case 7: {
                MeasurementApi api = (MeasurementApi) this.target;
                MeasurementPrefs prefs = api.getPrefs();
                DmaConsent proposed = (DmaConsent) this.payload;
                prefs.checkThread();
                DmaConsent current = prefs.getDmaConsent();
                boolean stored;
                if (ConsentState.canOverride(proposed.source, current.source)) {
                    SharedPreferences.Editor components = prefs.getPreferences().edit();
                    components.putString("dma_consent_settings", proposed.settings);
                    components.apply();
                    stored = true;
                } else {
                    stored = false;
                }

                // After a store, the remote side is updated directly when it is available;
                // otherwise the client reconnects with false.
                if (stored) {
                    Logger logger = api.zzj();
                    DmaConsent consent = (DmaConsent) this.payload;
                    logger.verbose.log("Setting DMA consent(FE)", consent);
                    boolean remoteAvailable = api.getServiceClient().isRemoteAvailable();
                    ServiceClient client = api.getServiceClient();
                    if (remoteAvailable) {
                        client.checkThread();
                        client.checkInitialized();
                        client.runOnService(new ServiceTask(client, 0));
                    } else {
                        client.reconnect(false);
                    }
                    return;
                }
                else {
                    Logger logger = api.zzj();
                    // A rejected proposal is logged with its source number and otherwise changes
                    // nothing.
                    Integer source = ((DmaConsent) this.payload).source;
                    logger.info.log("Lower precedence consent source ignored, proposed source", source);
                    return;
                }
            }
            // Type 6 answers a session-id request on the payload callback, sending either the
            // stored id or null.
            case 6: {
                MeasurementApi api = (MeasurementApi) this.target;
                SessionComponent session = api.getSessionComponent();
                Long sessionId;

                // The id is withheld when analytics storage consent is not granted, when the
                // session has expired at the current time, or when the stored timestamp is 0.
                if (!session.getPrefs().getConsent().isAnalyticsGranted()) {
                    session.zzj().notice.log("Analytics storage consent denied; will not get session id");
                    sessionId = null;
                }
                else {
                    MeasurementPrefs prefs = session.getPrefs();
                    if (!prefs.isSessionExpired(System.currentTimeMillis())
                            && session.getPrefs().sessionTimestamp.get() != 0L) {
                        sessionId = session.getPrefs().sessionTimestamp.get();
                    } else {
                        sessionId = null;
                    }
                }

                // Sending a real id goes through the utils object. That path has no
                // RemoteException handling here, unlike the null reply below.
                if (sessionId != null) {
                    MeasurementUtils utils = ((MeasurementHost) api.host).utils;
                    MeasurementHost.checkReady(utils);
                    utils.sendLong((zzdg) this.payload, sessionId);
                    return;
                }
                else {
                    try {
                        ((zzdg) this.payload).zza(null);
                        return;
                    }
                    catch (RemoteException ex) {
                        Logger logger = ((MeasurementHost) api.host).logger;
                        MeasurementHost.checkComponent(logger);
                        logger.error.log("getSessionId failed with exception", ex);
                        return;
                    }
                }
            }
            // Here payload is the API and target is the new id, the reverse of most branches.
            case 5: {
                HostComponent component = (MeasurementApi) this.payload;
                String newId = (String) this.target;
                IdentityComponent identity = component.getIdentity();
                String currentId = identity.externalId;
                // The identity is reset only when a previous id existed and differs. Going from
                // null to "a" does not reset; "a" to "a" does not; "a" to "b" does; "a" to null
                // also does, because "a".equals(null) is false.
                boolean changed = currentId != null && !currentId.equals(newId);
                identity.externalId = newId;
                if (changed) {
                    component.getIdentity().reset();
                }
                return;
            }
            // Type 4 installs or clears the event interceptor; a null payload clears it.
            case 4: {
                MeasurementApi api = ((AppMeasurementDynamiteService) this.target).a.api;
                MeasurementHost.checkModule(api);
                CallbackPair interceptor = (CallbackPair) this.payload;
                api.checkThread();
                api.checkInitialized();
                // Setting the same object again is allowed. Setting a different non-null
                // interceptor while another is installed fails the state check, so a replacement
                // must be preceded by clearing.
                if (interceptor != null) {
                    EventInterceptor current = api.eventInterceptor;
                    if (interceptor != current) {
                        Checks.checkState("EventInterceptor already set.", current == null);
                    }
                }

                api.eventInterceptor = interceptor;
                return;
            }
            // Type 3 queues incoming trigger URIs, but only on API level 30 and above; on older
            // devices the list is ignored and nothing is processed.
            case 3: {
                MeasurementApi api = (MeasurementApi) this.payload;
                final List list = (List) this.target;
                api.checkThread();
                if (Build.VERSION.SDK_INT >= 30) {
                    final SparseArray timestamps = api.getPrefs().getTriggerTimestamps();
                    for (final TriggerUri trigger : (List<TriggerUri>) list) {
                        // A trigger is skipped when its source already has a recorded timestamp at
                        // or after its own. With 1000 stored, a trigger at 1000 is skipped and one
                        // at 1001 is queued; a source with no entry always queues.
                        if (timestamps.contains(trigger.source)
                                && (Long) timestamps.get(trigger.source) >= trigger.timestamp) {
                            continue;
                        }

                        api.getPendingTriggers().add(trigger);
                    }

                    api.processTriggers();
                }

                return;
            }
            // Type 2 deletes the property when its value content is null and saves it otherwise,
            // after making sure the service is initialized.
            case 2: {
                zzhn consentService = (zzhn) this.target;
                consentService.a.ensureInitialized();
                if (((PropertyEntry) this.payload).value.getContent() == null) {
                    UploadService uploadService = consentService.a;
                    PropertyEntry entry = (PropertyEntry) this.payload;
                    String appId = entry.appId;
                    Checks.checkNotNull(appId);
                    AppMetadata metadata = uploadService.getAppMetadata(appId);
                    // Without stored metadata for the app id, the property is neither saved nor
                    // deleted.
                    if (metadata != null) {
                        uploadService.deleteProperty(entry, metadata);
                    }
                } else {
                    UploadService uploadService = consentService.a;
                    PropertyEntry entry = (PropertyEntry) this.payload;
                    String appId = entry.appId;
                    Checks.checkNotNull(appId);
                    AppMetadata metadata = uploadService.getAppMetadata(appId);
                    if (metadata != null) {
                        uploadService.saveProperty(entry, metadata);
                    }
                }
                return;
            }
            // Type 1 is the full start-up of the measurement host. It runs on the scheduler's
            // thread, builds and registers components, then resolves consent, sets up uploading
            // and registers receivers, in that order.
            case 1: {
                MeasurementHost host = (MeasurementHost) this.target;
                HostConfig hostConfig = (HostConfig) this.payload;
                WorkerScheduler scheduler = host.scheduler;
                MeasurementHost.checkComponent(scheduler);
                scheduler.checkThread();
                // The four components are created, registered and stored on the host in order;
                // identity also receives the configured init time.
                AppComponent appComponent = new AppComponent(host);
                appComponent.registerComponent();
                host.appComponent = appComponent;
                IdentityComponent identity = new IdentityComponent(host, hostConfig.initTime);
                identity.register();
                host.identity = identity;
                LocalStore localStore = new LocalStore(host);
                localStore.register();
                host.localStore = localStore;
                ServiceClient serviceClient = new ServiceClient(host);
                serviceClient.register();
                host.serviceClient = serviceClient;
                MeasurementUtils utils = host.utils;
                // Utils, prefs and identity are each guarded against a second initialization,
                // which throws IllegalStateException. Each successful initialization bumps the
                // host's shared counter before setting its own flag.
                if (utils.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                utils.onInitialize();
                ((MeasurementHost) utils.host).initializedComponents.incrementAndGet();
                utils.initialized = true;
                MeasurementPrefs prefs = host.prefs;
                if (prefs.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                prefs.onInitialize();
                ((MeasurementHost) prefs.host).initializedComponents.incrementAndGet();
                prefs.initialized = true;
                IdentityComponent hostIdentity = host.identity;
                if (hostIdentity.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                hostIdentity.onInitialize();
                ((MeasurementHost) hostIdentity.host).initializedComponents.incrementAndGet();
                hostIdentity.initialized = true;
                Logger logger = host.logger;
                MeasurementHost.checkComponent(logger);
                LogChannel info = logger.info;
                info.log("App measurement initialized, version", 97001L);
                MeasurementHost.checkComponent(logger);
                info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String appId = identity.getAppId();
                // The debug-mode hint is logged only when no custom app id is set; whether the app
                // id matches the configured debug app picks which message is shown.
                if (TextUtils.isEmpty(host.customAppId)) {
                    String message;
                    if (utils.isDebugApp(appId, host.config.debugApp)) {
                        MeasurementHost.checkComponent(logger);
                        message = "Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.";
                    }
                    else {
                        MeasurementHost.checkComponent(logger);
                        message = "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                                + appId;
                    }
                    info.log(message);
                }

                MeasurementHost.checkComponent(logger);
                logger.debug.log("Debug-level message logging enabled");
                // As in type 12, a count mismatch is only logged, and the host is still marked
                // initialized.
                int expected = host.expectedComponents;
                AtomicInteger initializedCount = host.initializedComponents;
                if (expected != initializedCount.get()) {
                    MeasurementHost.checkComponent(logger);
                    Integer expectedCount = host.expectedComponents;
                    Integer actualCount = initializedCount.get();
                    logger.error.log("Not all components initialized", expectedCount, actualCount);
                }

                host.initialized = true;
                // The init params may be null; every later use of their bundle checks for null
                // first.
                final zzdo initParams = ((HostConfig) this.payload).initParams;
                WorkerScheduler workerScheduler = host.scheduler;
                MeasurementHost.checkComponent(workerScheduler);
                workerScheduler.checkThread();
                boolean triggersEnabled = zzpg.zza();
                MeasurementUtils hostUtils = host.utils;
                MeasurementConfig config = host.config;
                // The trigger receiver is registered only when zzpg.zza() is true, the config flag
                // is on, and utils report that registration is possible.
                if (triggersEnabled && config.isEnabled(null, Flags.REGISTER_TRIGGER_RECEIVER)) {
                    MeasurementHost.checkReady(hostUtils);
                    if (hostUtils.canRegisterTriggerReceiver()) {
                        hostUtils.checkThread();
                        final IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                        MeasurementHost utilsHost = (MeasurementHost) hostUtils.host;
                        final zzq receiver = new zzq(utilsHost);
                        ReceiverCompat.registerReceiver(hostUtils.zza(), receiver, intentFilter, 2);
                        hostUtils.zzj().debug.log("Registered app receiver");
                    }
                }

                // Consent resolution starts from the stored consent and its source number, which
                // decide below whether a new default replaces it.
                MeasurementPrefs hostPrefs = host.prefs;
                MeasurementHost.checkReady(hostPrefs);
                ConsentState storedConsent = hostPrefs.getConsent();
                boolean consentStatusEnabled = zzne.zza();
                ConsentType analyticsStorage = ConsentType.ANALYTICS_STORAGE;
                ConsentStatus uninitialized = ConsentStatus.UNINITIALIZED;
                long startTime = host.startTime;
                MeasurementApi api = host.api;
                int storedSource = storedConsent.source;
                ConsentState consent;
                // Two paths read the same keys: one uses tri-state status values, the other uses
                // nullable Booleans; the flow is otherwise the same. Config defaults win if either
                // one is set and the prefs accept source -10. Otherwise, with no GMP app id, the
                // init-params bundle is used at source 30 if it is accepted and sets something.
                if (consentStatusEnabled && config.isEnabled(null, Flags.USE_CONSENT_STATUS)) {
                    ConsentStatus adStorage = config.getConsentStatus("google_analytics_default_allow_ad_storage", false);
                    ConsentStatus analytics = config.getConsentStatus("google_analytics_default_allow_analytics_storage", false);
                    if ((adStorage != uninitialized || analytics != uninitialized) && hostPrefs.canSetConsent(-10)) {
                        EnumMap map = new EnumMap<>(ConsentType.class);
                        map.put(ConsentType.AD_STORAGE, adStorage);
                        map.put(analyticsStorage, analytics);
                        consent = new ConsentState(map, -10);
                    }
                    else if (TextUtils.isEmpty(host.getIdentity().getGmpAppId())
                            || storedSource != 0 && storedSource != 30 && storedSource != 10 && storedSource != 30
                            && storedSource != 30 && storedSource != 40) {
                        // The bundle is consulted only when the GMP app id is empty. With an app
                        // id present and some other stored source, consent stays null and the
                        // stored value is kept.
                        if (!TextUtils.isEmpty(host.getIdentity().getGmpAppId()) || initParams == null
                                || initParams.zzg == null || !hostPrefs.canSetConsent(30)
                                || !(consent = ConsentState.fromBundle(30, initParams.zzg)).isSet()) {
                            consent = null;
                        }
                    }
                    else {
                        // This is reached when a GMP app id exists and the stored source is 0, 10,
                        // 30 or 40: consent is reset to an empty state at source -10 without
                        // persisting it.
                        MeasurementHost.checkModule(api);
                        ConsentState resetConsent = new ConsentState(null, null, -10);
                        api.setConsent(resetConsent, startTime, false);
                        consent = null;
                    }
                }
                else {
                    // This path treats a missing key as null rather than UNINITIALIZED; otherwise
                    // it follows the same order as the status path.
                    Boolean adStorageFlag = config.getFlag("google_analytics_default_allow_ad_storage");
                    Boolean analyticsFlag = config.getFlag("google_analytics_default_allow_analytics_storage");
                    if ((adStorageFlag != null || analyticsFlag != null) && hostPrefs.canSetConsent(-10)) {
                        consent = new ConsentState(adStorageFlag, analyticsFlag, -10);
                    }
                    else if (TextUtils.isEmpty(host.getIdentity().getGmpAppId())
                            || storedSource != 0 && storedSource != 30 && storedSource != 10 && storedSource != 30
                            && storedSource != 30 && storedSource != 40) {
                        if (!TextUtils.isEmpty(host.getIdentity().getGmpAppId()) || initParams == null
                                || initParams.zzg == null || !hostPrefs.canSetConsent(30)
                                || !(consent = ConsentState.fromBundle(30, initParams.zzg)).isSet()) {
                            consent = null;
                        }
                    }
                    else {
                        MeasurementHost.checkModule(api);
                        ConsentState resetConsent = new ConsentState(null, null, -10);
                        api.setConsent(resetConsent, startTime, false);
                        consent = null;
                    }
                }

                // A newly chosen consent is set at the start time, and persistence is decided by a
                // flag; otherwise the stored consent is reused. applyConsent runs in both cases.
                if (consent != null) {
                    MeasurementHost.checkModule(api);
                    api.setConsent(consent, startTime, config.isEnabled(null, Flags.PERSIST_CONSENT));
                } else {
                    consent = storedConsent;
                }
                MeasurementHost.checkModule(api);
                api.applyConsent(consent);
                int dmaSource = hostPrefs.getDmaConsent().source;
                boolean dmaStatusEnabled = zzne.zza();
                Logger hostLogger = host.logger;
                // DMA consent follows a similar order. A config default for ad user data wins when
                // source -10 can override the stored DMA source; the break then skips the bundle
                // and reset logic below.
                dmaDefaults: {
                    if (dmaStatusEnabled && config.isEnabled(null, Flags.USE_CONSENT_STATUS)) {
                        // The ad personalization default is only logged here and is not applied in
                        // this branch.
                        ConsentStatus adPersonalization = config.getConsentStatus("google_analytics_default_allow_ad_personalization_signals", true);
                        if (adPersonalization != uninitialized) {
                            MeasurementHost.checkComponent(hostLogger);
                            hostLogger.verbose.log("Default ad personalization consent from Manifest", adPersonalization);
                        }
                        ConsentStatus adUserData = config.getConsentStatus("google_analytics_default_allow_ad_user_data", true);
                        if (adUserData != uninitialized && ConsentState.canOverride(-10, dmaSource)) {
                            MeasurementHost.checkModule(api);
                            EnumMap map = new EnumMap<>(ConsentType.class);
                            map.put(ConsentType.AD_USER_DATA, adUserData);
                            api.setDmaConsent(new DmaConsent(map, -10, null, null), config.isEnabled(null, Flags.PERSIST_CONSENT));
                            break dmaDefaults;
                        }
                    }
                    else {
                        Boolean adUserData = config.getFlag("google_analytics_default_allow_ad_user_data");
                        if (adUserData != null && ConsentState.canOverride(-10, dmaSource)) {
                            MeasurementHost.checkModule(api);
                            DmaConsent dmaConsent = new DmaConsent(adUserData, -10, null, null);
                            boolean persist = config.isEnabled(null, Flags.PERSIST_CONSENT);
                            api.setDmaConsent(dmaConsent, persist);
                            break dmaDefaults;
                        }
                    }
                    // With no GMP app id, or a stored DMA source other than 0 or 30, the bundle
                    // path runs (and acts only without an app id). Otherwise DMA consent is reset
                    // to an empty value at source -10.
                    if (TextUtils.isEmpty(host.getIdentity().getGmpAppId()) || dmaSource != 0 && dmaSource != 30) {
                        if (TextUtils.isEmpty(host.getIdentity().getGmpAppId()) && initParams != null
                                && initParams.zzg != null && ConsentState.canOverride(30, dmaSource)) {
                            DmaConsent fromParams = DmaConsent.fromBundle(30, initParams.zzg);
                            if (fromParams.isSet()) {
                                MeasurementHost.checkModule(api);
                                api.setDmaConsent(fromParams, config.isEnabled(null, Flags.PERSIST_CONSENT));
                            }
                        }
                        // The allow_personalized_ads user property is set from the bundle only
                        // when no personalized-ads value is already stored, so an earlier choice
                        // is not overwritten.
                        if (TextUtils.isEmpty(host.getIdentity().getGmpAppId()) && initParams != null
                                && initParams.zzg != null && hostPrefs.personalizedAds.get() == null) {
                            Boolean allowAds = DmaConsent.readAdPersonalization(initParams.zzg);
                            if (allowAds != null) {
                                MeasurementHost.checkModule(api);
                                api.setUserProperty(initParams.zze, "allow_personalized_ads", allowAds.toString(), false);
                            }
                        }
                    }
                    else {
                        MeasurementHost.checkModule(api);
                        DmaConsent dmaConsent = new DmaConsent((Boolean) null, -10, (Boolean) null, (String) null);
                        boolean persist = config.isEnabled(null, Flags.PERSIST_CONSENT);
                        api.setDmaConsent(dmaConsent, persist);
                    }
                }

                final Boolean tcfEnabled = config.getFlag("google_analytics_tcf_data_enabled");
                // TCF handling is on unless the flag is explicitly false; a missing flag counts as
                // enabled.
                if (tcfEnabled == null ? true : tcfEnabled.booleanValue()) {
                    MeasurementHost.checkComponent(hostLogger);
                    hostLogger.debug.log("TCF client enabled.");
                    MeasurementHost.checkModule(api);
                    api.checkThread();
                    api.zzj().debug.log("Register tcfPrefChangeListener.");
                    // The listener and its pending action (code 1) are created only once, but
                    // registration and updateTcf() run on every start.
                    if (api.prefListener == null) {
                        MeasurementHost apiHost = (MeasurementHost) api.host;
                        api.tcfTask = new PendingAction(api, apiHost, 1);
                        api.prefListener = new TcfPrefListener(api);
                    }

                    api.getPrefs().getListenerPreferences().registerOnSharedPreferenceChangeListener(api.prefListener);
                    MeasurementHost.checkModule(api);
                    api.updateTcf();
                }

                // The first-open time is persisted only when unset, using the host start time
                // rather than the current clock.
                final LongPreference firstOpenTime = hostPrefs.firstOpenTime;
                if (firstOpenTime.get() == 0L) {
                    MeasurementHost.checkComponent(hostLogger);
                    Long firstOpen = startTime;
                    hostLogger.verbose.log("Persisting first open", firstOpen);
                    firstOpenTime.set(startTime);
                }

                MeasurementHost.checkModule(api);
                final ConsentObserver observer = api.consentObserver;
                // The stored consent preference is cleared only when the observer is pending and
                // reports that it should clear.
                if (observer.isPending() && observer.shouldClear()) {
                    MeasurementPrefs observerPrefs = observer.host.prefs;
                    MeasurementHost.checkReady(observerPrefs);
                    observerPrefs.consentPref.set(null);
                }

                // When uploading is impossible but measurement is enabled, each missing permission
                // or manifest entry is logged before a final error; when it is disabled, nothing
                // is logged. When uploading is possible, app-id bookkeeping and collection set-up
                // run.
                uploadSetup: {
                    if (!host.canUpload()) {
                        if (host.isEnabled()) {
                            MeasurementHost.checkReady(hostUtils);
                            if (!hostUtils.hasPermission("android.permission.INTERNET")) {
                                MeasurementHost.checkComponent(hostLogger);
                                hostLogger.error.log("App is missing INTERNET permission");
                            }

                            if (!hostUtils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                                MeasurementHost.checkComponent(hostLogger);
                                hostLogger.error.log("App is missing ACCESS_NETWORK_STATE permission");
                            }

                            final Context context = host.context;
                            // The receiver and service checks are skipped for instant apps and
                            // when the config skips the manifest check.
                            if (!PackageInfoWrapper.wrap(context).isInstantApp() && !config.skipsManifestCheck()) {
                                if (!MeasurementUtils.isReceiverEnabled(context)) {
                                    MeasurementHost.checkComponent(hostLogger);
                                    hostLogger.error.log("AppMeasurementReceiver not registered/enabled");
                                }

                                if (!MeasurementUtils.isServiceEnabled(context)) {
                                    MeasurementHost.checkComponent(hostLogger);
                                    hostLogger.error.log("AppMeasurementService not registered/enabled");
                                }
                            }

                            MeasurementHost.checkComponent(hostLogger);
                            hostLogger.error.log("Uploading is not possible. App measurement disabled");
                        }
                    }
                    else {
                        boolean noGmpAppId = TextUtils.isEmpty(host.getIdentity().getGmpAppId());
                        StringPreference instancePref = hostPrefs.instancePref;
                        // App-id bookkeeping is skipped only when both the GMP app id and the
                        // AdMob app id are empty.
                        appIdCheck: {
                            if (noGmpAppId) {
                                IdentityComponent pendingIdentity = host.getIdentity();
                                pendingIdentity.checkInitialized();
                                if (TextUtils.isEmpty(pendingIdentity.admobAppId)) {
                                    break appIdCheck;
                                }
                            }
                            host.ensureStarted();
                            final String gmpAppId = host.getIdentity().getGmpAppId();
                            hostPrefs.checkThread();
                            final String storedGmpAppId = hostPrefs.getPreferences().getString("gmp_app_id", null);
                            IdentityComponent currentIdentity = host.getIdentity();
                            currentIdentity.checkInitialized();
                            String admobAppId = currentIdentity.admobAppId;
                            hostPrefs.checkThread();
                            // When either id differs from the stored pair, all prefs are cleared,
                            // keeping only the collection-enabled value. Local data is reset, the
                            // service reconnects, the first-open time is set to the start time,
                            // and the instance value is dropped.
                            if (MeasurementUtils.hasAppIdChanged(gmpAppId, storedGmpAppId, admobAppId,
                                    hostPrefs.getPreferences().getString("admob_app_id", null))) {
                                MeasurementHost.checkComponent(hostLogger);
                                hostLogger.info.log("Rechecking which service to use due to a GMP App Id change");
                                hostPrefs.checkThread();
                                final Boolean collectionEnabled = hostPrefs.getCollectionEnabled();
                                final SharedPreferences.Editor edit = hostPrefs.getPreferences().edit();
                                edit.clear();
                                edit.apply();
                                if (collectionEnabled != null) {
                                    hostPrefs.setCollectionEnabled(collectionEnabled);
                                }

                                MeasurementHost.checkModule(host.localStore);
                                host.localStore.resetData();
                                host.serviceClient.disconnect();
                                host.serviceClient.connect();
                                firstOpenTime.set(startTime);
                                instancePref.set(null);
                            }

                            // The current ids are always written back, so the next start compares
                            // against them.
                            final String newGmpAppId = host.getIdentity().getGmpAppId();
                            hostPrefs.checkThread();
                            final SharedPreferences.Editor edit2 = hostPrefs.getPreferences().edit();
                            edit2.putString("gmp_app_id", newGmpAppId);
                            edit2.apply();
                            final IdentityComponent latestIdentity = host.getIdentity();
                            latestIdentity.checkInitialized();
                            final String newAdmobAppId = latestIdentity.admobAppId;
                            hostPrefs.checkThread();
                            final SharedPreferences.Editor edit3 = hostPrefs.getPreferences().edit();
                            edit3.putString("admob_app_id", newAdmobAppId);
                            edit3.apply();
                        }

                        // The stored instance value is dropped without analytics storage consent,
                        // before restoreState reads it.
                        if (!hostPrefs.getConsent().isGranted(analyticsStorage)) {
                            instancePref.set(null);
                        }

                        MeasurementHost.checkModule(api);
                        api.restoreState(instancePref.get());
                        MeasurementHost.checkReady(hostUtils);
                        boolean hasRemoteConfig = false;
                        // This probes for the remote-config class by name. Its absence is expected
                        // and only matters for clearing leftover rollout state below.
                        try {
                            hostUtils.zza().getClassLoader()
                                    .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                            hasRemoteConfig = true;
                        } catch (ClassNotFoundException e) {
                            // remote config is not bundled with the app
                        }

                        if (!hasRemoteConfig) {
                            StringPreference rolloutPref = hostPrefs.rolloutState;
                            if (!TextUtils.isEmpty(rolloutPref.get())) {
                                MeasurementHost.checkComponent(hostLogger);
                                hostLogger.warning.log("Remote config removed with active feature rollouts");
                                rolloutPref.set(null);
                            }
                        }

                        // With neither app id, set-up stops here. The trigger worker and the
                        // start-up flag after this block still run.
                        if (TextUtils.isEmpty(host.getIdentity().getGmpAppId())) {
                            final IdentityComponent identityCheck = host.getIdentity();
                            identityCheck.checkInitialized();
                            if (TextUtils.isEmpty(identityCheck.admobAppId)) {
                                break uploadSetup;
                            }
                        }

                        boolean enabled = host.isEnabled();
                        final SharedPreferences storedPrefs = hostPrefs.preferences;
                        // The deferred-collection pref is written only once, when it is not stored
                        // and the config does not supply it; its value is the opposite of enabled.
                        if ((storedPrefs == null ? true : !storedPrefs.contains("deferred_analytics_collection"))
                                && !config.hasDeferredCollection()) {
                            hostPrefs.setDeferredCollection(!enabled);
                        }

                        if (enabled) {
                            MeasurementHost.checkModule(api);
                            api.enableCollection();
                        }

                        final LifecycleTracker lifecycle = host.lifecycle;
                        MeasurementHost.checkModule(lifecycle);
                        // The lifecycle timer is reset, then the service client gets a value
                        // request and a task carrying freshly built metadata (false) and the
                        // default event params.
                        lifecycle.timer.reset();
                        host.getServiceClient().requestValue(new AtomicReference<>());
                        final ServiceClient client = host.getServiceClient();
                        final Bundle params = hostPrefs.defaultParams.getBundle();
                        client.checkThread();
                        client.checkInitialized();
                        final AppMetadata metadata = client.buildMetadata(false);
                        client.runOnService(new android.support.v4.media.f_2(client, metadata, params, 18));
                    }
                }

                // This uses the same two conditions as receiver registration. Pending triggers are
                // handled on a new plain thread.
                if (zzpg.zza() && config.isEnabled(null, Flags.REGISTER_TRIGGER_RECEIVER)) {
                    MeasurementHost.checkReady(hostUtils);
                    if (hostUtils.canRegisterTriggerReceiver()) {
                        MeasurementHost.checkModule(api);
                        TriggerWorker worker = new TriggerWorker(api, 0);
                        new Thread(worker).start();
                    }
                }

                // Set last, so it marks start-up as complete even when upload set-up exited early.
                hostPrefs.startupFlag.set(true);
                return;
            }
            default: {
                // runs queued tasks; after 16 runs yields back to the dispatcher when it asks for it
                int runs = 0;
                LimitedWorker worker;
                // The loop condition increments runs before testing it, so up to 16 tasks run
                // before the dispatcher is asked. After that, the loop keeps going only while
                // dispatch is not needed.
                do {
                    try {
                        ((Runnable) this.payload).run();
                    }
                    catch (Throwable e) {
                        ExceptionHandler.handle(EmptyContext.INSTANCE, e);
                    }

                    worker = (LimitedWorker) this.target;
                    AtomicIntegerFieldUpdater counter = LimitedWorker.COUNTER;
                    // An empty queue ends the loop at once, without re-dispatching.
                    final Runnable nextTask = worker.nextTask();
                    if (nextTask == null) {
                        return;
                    }

                    // The next task is stored before the loop condition is tested. When the loop
                    // exits, the re-dispatched instance starts with this task, which has not yet
                    // run.
                    this.payload = nextTask;
                } while (++runs < 16 || !worker.dispatcher.isDispatchNeeded(worker));

                // This same instance is handed back to the dispatcher instead of a new runnable,
                // so the worker's remaining tasks continue on a later dispatch.
                worker.dispatcher.dispatch(worker, this);
                return;
            }
        }
    }
}
