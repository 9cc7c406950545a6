/*
 * Bundles many small, unrelated roles into one class: the constructor that is used sets kind and
 * fills primary and secondary, and each method casts those two fields to the types its role needs.
 * Callers must therefore use only the methods that match the constructor they called. The roles
 * are: parsing a binary table that registers section readers on an owner, sizing a button from its
 * parent, looking up transport backends from manifest metadata, posting callbacks to a Handler,
 * picking an extractor, caching availability results, and chaining task continuations. Several
 * methods fill secondary on their first call and reuse it on later calls.
 */
package app.internal;

import network.Keyed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.p_2;

import media.ParserException;
import media.FallbackParcelable;

import exec.ExecutorFactory;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.common.api.k_2;
import com.google.android.gms.internal.measurement.zzdh;
import com.google.android.gms.internal.vision.zzk;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import barcode.Dispatcher;
import barcode.Measurement;
import barcode.Logger;
import app.barcode.Handler2;
import barcode.Uploader;
import app.barcode.Sink;

import sizing.Sized;

import billing.Callback;
import billing.BillingRepository;

import extractor.Extractor;
import extractor.ExtractorInput;

import java.io.EOFException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import decoding.AvailabilityReceiver;

import player.SkipClickListener;

import state.CompoundState;

import audio.AmplitudeSample;

import config.BillingConfig;

import stream.PesReader;
import stream.FacebookParcelableItem;
import stream.TrackOutputs;
import stream.Section;
import stream.SectionReader;

import transport.TransportFactory;

import checks.Preconditions;

/**
 * Holds two values whose meaning depends on {@code kind}; each role uses only the members that fit it.
 */
public class ComponentHolder implements Continuation, factory.Listener, Section, Sink, Handler2, Keyed, Sized {
    /**
     * Set once by each constructor; methods that switch on it send any value they do not list to
     * their default branch.
     */
    public final int kind;
    /**
     * For example, this holds a Handler for kinds 8 and 13, the extractor array for kind 11, and
     * the version-to-result cache for kind 19.
     */
    public Object primary;
    public Object secondary;

    /**
     * Creates the kind 19 role used by checkPlayServices: primary starts as an empty
     * version-to-result cache, and secondary is ParcelSource.INSTANCE, which is later cast to
     * ApkVersionResolver.
     */
    public ComponentHolder() {
        parcel.ParcelSource source = parcel.ParcelSource.INSTANCE;
        this.kind = 19;
        this.primary = new SparseIntArray();
        this.secondary = source;
    }

    /**
     * Used for kind 10: primary is a four-byte bit reader and secondary is the owner that receives
     * the new readers.
     */
    @Override
    public final void consume(parsing.ByteReader reader) {
        // A non-zero first byte makes the whole buffer be ignored, so no readers are registered.
        if (reader.readUnsignedByte() != 0) {
            return;
        }
        reader.skipBytes(7);
        // Counts whole four-byte entries only; for example, 14 remaining bytes give 3 entries and
        // the last 2 bytes are never read.
        int count = (reader.limit - reader.position) / 4;
        for (int i2 = 0; i2 < count; i2++) {
            // Each entry is copied into the scratch buffer and read from bit 0 as a 16-bit number,
            // 3 skipped bits, then a 13-bit value.
            reader.readBytes(((BillingConfig) this.primary).data, 0, 4);
            ((BillingConfig) this.primary).setPosition(0);
            int programNumber = ((BillingConfig) this.primary).readBits(16);
            ((BillingConfig) this.primary).skipBits(3);
            // An entry whose number is 0 has its 13 bits skipped and registers nothing.
            if (programNumber == 0) {
                ((BillingConfig) this.primary).skipBits(13);
            } else {
                // Every other entry adds a SectionReader under its 13-bit value and raises the
                // owner's remainingTables by one.
                int pid = ((BillingConfig) this.primary).readBits(13);
                ((FacebookParcelableItem) this.secondary).readers.put(pid, new SectionReader(new PesReader((FacebookParcelableItem) this.secondary, pid)));
                ((FacebookParcelableItem) this.secondary).remainingTables++;
            }
        }
        // Unless the owner's mode is 2, the reader at key 0 is dropped after the loop.
        if (((FacebookParcelableItem) this.secondary).mode != 2) {
            ((FacebookParcelableItem) this.secondary).readers.remove(0);
        }
    }

    /**
     * Builds the "name=value" entries that toString prints for kind 18; a null value becomes
     * "null".
     */
    public final void add(Object value, String name) {
        String entry = text.TextUtil.concat(name, "=", String.valueOf(value));
        ((List) this.primary).add(entry);
    }

    @Override
    public final void init(SkipClickListener adjuster, FallbackParcelable output, TrackOutputs idGenerator) {
    }

    /**
     * When H is -1 and the parent is a View, the height is the parent's height minus its vertical
     * padding and the button's top and bottom margins; for example, 200 - (10 + 10) - (4 + 4) =
     * 172. Otherwise an H of 0 or -2 asks primary, and any other H is returned as is.
     */
    @Override
    public final int computeHeight() {
        if (((ExtendedFloatingActionButton) this.secondary).H == -1) {
            if (((ExtendedFloatingActionButton) this.secondary).getParent() instanceof View) {
                View view = (View) ((ExtendedFloatingActionButton) this.secondary).getParent();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // A parent with WRAP_CONTENT (-2) height is sized by its child, so the height
                // comes from primary instead.
                if (layoutParams != null && layoutParams.height == -2) {
                    return ((Sized) this.primary).computeHeight();
                }
                int paddingTop = view.getPaddingTop();
                int paddingBottom = view.getPaddingBottom();
                int i = paddingTop + paddingBottom + 0;
                int i2 = 0 + 0;
                // Margins count only when the button has MarginLayoutParams; any other params add
                // nothing.
                if (((ExtendedFloatingActionButton) this.secondary).getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) ((ExtendedFloatingActionButton) this.secondary).getLayoutParams();
                    if (marginLayoutParams != null) {
                        i2 += marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
                    }
                }
                return (view.getHeight() - i2) - i;
            }
            return ((Sized) this.primary).computeHeight();
        } else if (((ExtendedFloatingActionButton) this.secondary).H == 0 || ((ExtendedFloatingActionButton) this.secondary).H == -2) {
            return ((Sized) this.primary).computeHeight();
        } else {
            return ((ExtendedFloatingActionButton) this.secondary).H;
        }
    }

    /**
     * Missing values are stored back into the fields, so later calls reuse the same
     * ExecutorFactory(7) and the main Looper.
     */
    public final k_2 buildApiClient() {
        if (((com.google.android.gms.common.api.internal.r_2) this.primary) == null) {
            this.primary = new ExecutorFactory(7);
        }
        if (((Looper) this.secondary) == null) {
            this.secondary = Looper.getMainLooper();
        }
        return new k_2((com.google.android.gms.common.api.internal.r_2) this.primary, (Looper) this.secondary);
    }

    @Override
    public final int getMinWidth() {
        return ((ExtendedFloatingActionButton) this.secondary).A;
    }

    /**
     * Passes on status, error and body with the flag set to true; url and headers are not used.
     */
    @Override
    public final void onFailure(String url, int status, Throwable error, byte[] body, Map headers) {
        ((Uploader) this.secondary).onUploadResult(true, status, error, body);
    }

    /**
     * Builds a new TransportFactory on every call, reading the Context from primary and the config
     * from secondary at that moment.
     */
    @Override
    public final Object get() {
        return new TransportFactory((Context) ((sources.ValueSource) this.primary).get(), (transport.TransportConfig) ((sources.ValueSource) this.secondary).get());
    }

    @Override
    public final int getMinHeight() {
        return ((ExtendedFloatingActionButton) this.secondary).z;
    }

    /**
     * Works like computeHeight on the horizontal axis, without the H check; for example, a width
     * of 400 with padding 16 + 16 and margins 8 + 8 gives 400 - 32 - 16 = 352.
     */
    @Override
    public final int computeWidth() {
        if (((ExtendedFloatingActionButton) this.secondary).getParent() instanceof View) {
            View view = (View) ((ExtendedFloatingActionButton) this.secondary).getParent();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // A parent with WRAP_CONTENT width depends on this child, so the width comes from
            // primary instead.
            if (layoutParams != null && layoutParams.width == -2) {
                return ((Sized) this.primary).computeWidth();
            }
            int paddingLeft = view.getPaddingLeft();
            int paddingRight = view.getPaddingRight();
            int i = paddingLeft + paddingRight + 0;
            int i2 = 0 + 0;
            if (((ExtendedFloatingActionButton) this.secondary).getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) ((ExtendedFloatingActionButton) this.secondary).getLayoutParams();
                if (marginLayoutParams != null) {
                    i2 += marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
                }
            }
            return (view.getWidth() - i2) - i;
        }
        return ((Sized) this.primary).computeWidth();
    }

    /**
     * Posts the work to the Handler in primary, so the listener runs on that handler's thread and
     * not the caller's; nothing is posted when secondary is null. Kind 8 and all other kinds
     * differ only in the cast and in the last task argument.
     */
    public final void notifyProgress(final String name, final long timestampMs, final long durationMs) {
        switch (this.kind) {
            case 8:
                if (((recording.Recorder) this.secondary) == null) {
                    return;
                }
                ((Handler) this.primary).post(new recording.ProgressTask(this, name, timestampMs, durationMs, 0));
                return;
            default:
                if (((AmplitudeSample) this.secondary) == null) {
                    return;
                }
                ((Handler) this.primary).post(new recording.ProgressTask(this, name, timestampMs, durationMs, 1));
                return;
        }
    }

    @Override
    public final ViewGroup.LayoutParams createLayoutParams() {
        // Width -1 is MATCH_PARENT; the height is H, except that an H of 0 becomes WRAP_CONTENT
        // (-2).
        return new ViewGroup.LayoutParams(-1, ((ExtendedFloatingActionButton) this.secondary).H == 0 ? -2 : ((ExtendedFloatingActionButton) this.secondary).H);
    }

    /**
     * Kind 8 posts a recording.EventTask and other kinds post an audio.EventTask, with 0 as the
     * last argument; postEndEvent uses 1.
     */
    public final void postStartEvent(final events.Event event) {
        switch (this.kind) {
            case 8:
                if (((recording.Recorder) this.secondary) == null) {
                    return;
                }
                ((Handler) this.primary).post(new recording.EventTask(this, event, 0));
                return;
            default:
                if (((AmplitudeSample) this.secondary) == null) {
                    return;
                }
                ((Handler) this.primary).post(new audio.EventTask(this, event, 0));
                return;
        }
    }

    public final void postEndEvent(final events.Event event) {
        switch (this.kind) {
            case 8:
                if (((recording.Recorder) this.secondary) == null) {
                    return;
                }
                ((Handler) this.primary).post(new recording.EventTask(this, event, 1));
                return;
            default:
                if (((AmplitudeSample) this.secondary) == null) {
                    return;
                }
                ((Handler) this.primary).post(new audio.EventTask(this, event, 1));
                return;
        }
    }

    /**
     * The first call reads manifest metadata once and caches a name-to-class-name map in
     * secondary. Every lookup after that creates a new factory by reflection, and any failure is
     * logged and returns null.
     */
    public final CctBackendFactory getBackendFactory(String name) {
        if (((Map) this.secondary) == null) {
            Context context = (Context) this.primary;
            Map backends;
            Bundle metadata = null;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                } else {
                    // The flag 128 is GET_META_DATA; without it, serviceInfo.metaData would not be
                    // filled in.
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), 128);
                    if (serviceInfo == null) {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                    } else {
                        metadata = serviceInfo.metaData;
                    }
                }
            } catch (PackageManager.NameNotFoundException unused) {
                Log.w("BackendRegistry", "Application info not found.");
            }
            // Any failure above leaves metadata null; the empty map is still cached, so the
            // metadata is not read again.
            if (metadata == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                backends = Collections.emptyMap();
            } else {
                HashMap hashMap = new HashMap();
                // Entries look like "backend:<class name>" = "<name>,<name>,...".
                for (String key : metadata.keySet()) {
                    Object value = metadata.get(key);
                    if ((value instanceof String) && key.startsWith("backend:")) {
                        // For example, key "backend:Foo" with value "a, ,b" maps a and b to Foo;
                        // the split keeps empty pieces, and the trim and empty check then drop
                        // them.
                        String[] split = ((String) value).split(",", -1);
                        int length = split.length;
                        int i = 0;
                        while (i < length) {
                            String trim = split[i].trim();
                            if (!trim.isEmpty()) {
                                // substring(8) removes the "backend:" prefix; if a name appears
                                // under two keys, the key read later wins.
                                hashMap.put(trim, key.substring(8));
                            }
                            i++;
                        }
                    }
                }
                backends = hashMap;
            }
            this.secondary = backends;
        }
        // An unknown name returns null without logging anything.
        String className = (String) ((Map) this.secondary).get(name);
        if (className == null) {
            return null;
        }
        try {
            // The class needs a no-argument constructor; each of the three catch groups logs and
            // returns null.
            return (CctBackendFactory) Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", String.format("Class %s is not found.", className), e);
            return null;
        } catch (IllegalAccessException | InstantiationException e) {
            Log.w("BackendRegistry", String.format("Could not instantiate %s.", className), e);
            return null;
        } catch (NoSuchMethodException | InvocationTargetException e) {
            Log.w("BackendRegistry", String.format("Could not instantiate %s", className), e);
            return null;
        }
    }

    /**
     * Copies primary once under the lock; later changes to primary are not seen by the returned
     * unmodifiable map.
     */
    public final synchronized Map getBackendMap() {
        if (((Map) this.secondary) == null) {
            this.secondary = Collections.unmodifiableMap(new HashMap((Map) this.primary));
        }
        return (Map) this.secondary;
    }

    /**
     * Uses the same null check and Handler posting as notifyProgress, wrapping the repository in
     * p_2.
     */
    public final void postLateEvent(BillingRepository repository) {
        switch (this.kind) {
            case 8:
                if (((recording.Recorder) this.secondary) == null) {
                    return;
                }
                ((Handler) this.primary).post(new p_2(13, this, repository));
                return;
            default:
                if (((AmplitudeSample) this.secondary) == null) {
                    return;
                }
                ((Handler) this.primary).post(new p_2(16, this, repository));
                return;
        }
    }

    /**
     * A RemoteException from the interceptor is logged only when the service's measurement object
     * exists; otherwise it is dropped, and nothing is thrown in either case.
     */
    public final void logEventSafely(String origin, String name, Bundle params, long timestamp) {
        try {
            ((zzdh) this.primary).zza(origin, name, params, timestamp);
        } catch (RemoteException e) {
            Measurement measurement = ((AppMeasurementDynamiteService) this.secondary).a;
            if (measurement != null) {
                Logger logger = measurement.logger;
                // The logger must be initialised before its errors channel is used.
                Measurement.ensureInitialized(logger);
                logger.errors.log("Event interceptor threw exception", e);
            }
        }
    }

    /**
     * Kind 11: the first extractor in array order whose sniff returns true is cached in secondary,
     * and later calls return it without sniffing again.
     */
    public final Extractor sniffExtractor(ExtractorInput input, FallbackParcelable output) throws billing.ReadException, InterruptedException, decoding.DecodeException, AvailabilityReceiver {
        if (this.secondary != null) {
            return (Extractor) this.secondary;
        }
        Extractor[] extractors = (Extractor[]) this.primary;
        for (Extractor extractor : extractors) {
            try {
                if (extractor.sniff(input)) {
                    this.secondary = extractor;
                    break;
                }
            } catch (EOFException e) {
                // The input ended before this extractor could decide; try the next one.
            } finally {
                // Resetting the peek position after every attempt, including an EOF or any other
                // exception, makes each extractor and the chosen one start from the beginning of
                // the input.
                input.peekPosition = 0;
            }
        }

        if (this.secondary != null) {
            ((Extractor) this.secondary).init(output);
            return (Extractor) this.secondary;
        } else {
            // For example, extractors A and B give the message "None of the available extractors
            // (A, B) could read the stream."
            StringBuilder message = new StringBuilder("None of the available extractors (");
            Extractor[] available = (Extractor[]) this.primary;
            int sdkInt = player.Util.sdkInt;
            StringBuilder names = new StringBuilder();

            for (int i = 0; i < available.length; ++i) {
                names.append(available[i].getClass().getSimpleName());
                if (i < available.length - 1) {
                    names.append(", ");
                }
            }

            message.append(names.toString());
            message.append(") could read the stream.");
            throw new ParserException(message.toString());
        }
    }

    /**
     * Both arguments must be non-null; a client that does not require Play services gets 0 and
     * never touches the cache.
     */
    public final int checkPlayServices(Context context, com.google.android.gms.common.api.g_2 client) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(client);
        int result = 0;
        if (!client.requiresGooglePlayServices()) {
            return 0;
        }
        int minApkVersion = client.getMinApkVersion();
        // -1 marks a version that is not cached yet.
        int cached = ((SparseIntArray) this.primary).get(minApkVersion, -1);
        if (cached != -1) {
            return cached;
        }
        // A higher version already known to be available covers this one as well.
        int known = -1;
        int i = 0;
        while (true) {
            if (i >= ((SparseIntArray) this.primary).size()) {
                break;
            }
            int keyAt = ((SparseIntArray) this.primary).keyAt(i);
            // For example, with the cache {20: 0} a request for version 15 finds 20 > 15 with
            // result 0 and returns 0 without asking the resolver.
            if (keyAt > minApkVersion && ((SparseIntArray) this.primary).get(keyAt) == 0) {
                known = 0;
                break;
            }
            i++;
        }
        if (known == -1) {
            result = ((parcel.ApkVersionResolver) this.secondary).checkAvailability(context, minApkVersion);
        } else {
            result = known;
        }
        ((SparseIntArray) this.primary).put(minApkVersion, result);
        return result;
    }

    /**
     * Kind 0 is created by AuthHelper.signInAndLink with the second credential in primary; kind 1
     * holds a fallback AuthResult in primary; other kinds hold a helper and a request Bundle.
     */
    @Override
    public final Object then(Task task) {
        switch (this.kind) {
            case 0:
                if (!task.isSuccessful()) {
                    return task;
                }
                // A failed task is returned unchanged so its error reaches the caller; on success,
                // the result's user is linked with the credential in primary.
                return ((CompoundState) (account.AuthResult) task.getResult()).user.linkWithCredential((account.AuthCredential) this.primary);
            case 1:
                if (task.isSuccessful()) {
                    return (account.AuthResult) task.getResult();
                }
                // On failure, the AuthResult in primary is returned and the task's error is
                // dropped.
                return (account.AuthResult) this.primary;
            default:
                messaging.MessengerHelper helper = (messaging.MessengerHelper) this.primary;
                Bundle request = (Bundle) this.secondary;
                // Throws NullPointerException here when primary is null.
                helper.getClass();
                if (task.isSuccessful()) {
                    Bundle result = (Bundle) task.getResult();
                    boolean hasMessenger = false;
                    // The request is sent again only when the result carries "google.messenger";
                    // in every other case the original task is returned.
                    if (result != null && result.containsKey("google.messenger")) {
                        hasMessenger = true;
                    }
                    if (hasMessenger) {
                        return helper.sendRequest(request).onSuccessTask(messaging.Callbacks.EXECUTOR, transform.EventTransformer.continuation);
                    }
                }
                return task;
        }
    }

    @Override
    public final String toString() {
        // For kind 18, prints the simple class name of secondary followed by the entries from add,
        // for example "Foo{a=1, b=2}".
        switch (this.kind) {
            case 18:
                StringBuilder sb = new StringBuilder(100);
                sb.append(this.secondary.getClass().getSimpleName());
                sb.append('{');
                int size = ((List) this.primary).size();
                for (int i = 0; i < size; i++) {
                    sb.append((String) ((List) this.primary).get(i));
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }
                sb.append('}');
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Creates empty containers for kinds 7, 12, 14 and 25; every other kind leaves both fields
     * null.
     */
    public ComponentHolder(int kind) {
      this.kind = kind;
      switch (kind) {
         case 7:
            this.secondary = new HashMap();
            return;
         case 12:
            this.primary = new HashMap();
            return;
         case 14:
            this.primary = Boolean.FALSE;
            return;
         case 25:
            this.primary = new Rect();
            this.secondary = new Rect();
            return;
         default:
            return;
      }
   }

   public ComponentHolder(int kind, int unused) {
      this.kind = kind;
   }

   /**
    * The parameters come in the order secondary, then primary; AuthHelper relies on this with kind
    * 0.
    */
   public ComponentHolder(int kind, Object secondary, Object primary) {
      this.kind = kind;
      this.secondary = secondary;
      this.primary = primary;
   }

    /**
     * Every kind stores the Context in primary; only kind 24 also creates a zzk in secondary.
     */
    public ComponentHolder(Context context, int kind)
    {
        this.kind = kind;
        if (kind != 24)
        {
            secondary = null;
            primary = context;
        } else
        {
            primary = context;
            secondary = new zzk();
        }
    }

    /**
     * Kind 8 takes the branch that notifyProgress and the post methods name explicitly.
     */
    public ComponentHolder(Handler handler, Callback listener)
    {
        kind = 8;
        primary = handler;
        secondary = listener;
    }

    /**
     * Kind 13 falls into the default branch of those post methods.
     */
    public ComponentHolder(Handler handler, Callback listener, int unused)
    {
        kind = 13;
        primary = handler;
        secondary = listener;
    }

    /**
     * Exactly one field ends up non-null: primary for a plain Messenger, secondary for the compat
     * client. Any other descriptor is logged and a RemoteException is thrown.
     */
    public ComponentHolder(IBinder binder)
        throws RemoteException
    {
        kind = 15;
        String descriptor = binder.getInterfaceDescriptor();
        if (Objects.equals(descriptor, "android.os.IMessenger"))
        {
            primary = new Messenger(binder);
            secondary = null;
            return;
        }
        boolean compat;
        if (Objects.equals(descriptor, "com.google.android.gms.iid.IMessengerCompat"))
        {
            compat = true;
        } else
        {
            compat = false;
        }
        if (compat)
        {
            secondary = new messaging.ClientCompat(binder);
            primary = null;
            return;
        }
        // String.valueOf turns a null descriptor into "null", so the message always begins with
        // the prefix.
        descriptor = String.valueOf(descriptor);
        if (descriptor.length() != 0)
        {
            descriptor = "Invalid interface descriptor: ".concat(descriptor);
        } else
        {
            descriptor = new String("Invalid interface descriptor: ");
        }
        Log.w("MessengerIpcClient", descriptor);
        throw new RemoteException();
    }

    public ComponentHolder(Dispatcher dispatcher)
    {
        kind = 22;
        secondary = dispatcher;
    }

    /**
     * Kind 18: obj supplies only the class name printed by toString, and primary collects the
     * entries from add.
     */
    public ComponentHolder(Object obj)
    {
        kind = 18;
        Preconditions.checkNotNull(obj);
        secondary = obj;
        primary = new ArrayList();
    }

    public ComponentHolder(Object first, Object second, int kind)
    {
        this.kind = kind;
        primary = first;
        secondary = second;
    }

    /**
     * The four-byte scratch buffer matches the entry size read by consume.
     */
    public ComponentHolder(FacebookParcelableItem owner)
    {
        kind = 10;
        secondary = owner;
        primary = new BillingConfig(new byte[4], 2, null);
    }

    public ComponentHolder(settings.Config config)
    {
        kind = 14;
        primary = Boolean.valueOf(false);
        settings.Config defaults = settings.Config.DEFAULT;
        // Throws NullPointerException for a null config before any field is read; primary ends up
        // as config.first.
        config.getClass();
        primary = config.first;
        secondary = config.second;
    }

    /**
     * Requires first.start <= second.start; equal starts are accepted.
     */
    public ComponentHolder(ranges.Range first, ranges.Range second)
    {
        kind = 26;
        if (first.start > second.start)
        {
            throw new IllegalArgumentException();
        } else
        {
            primary = first;
            secondary = second;
            return;
        }
    }

    /**
     * secondary stays null until sniffExtractor finds a match.
     */
    public ComponentHolder(extractor.Extractor extractors[])
    {
        kind = 11;
        primary = extractors;
    }
}
