/*
 * Implements many single-purpose callback interfaces in one class, and the kind fixed at
 * construction picks the branch each method runs. The same kind number means different things in
 * different methods: kind 10 runs a database query in apply but builds a user-agent source in
 * create. So each instance only makes sense for the one role its creator chose. The apply branches
 * cover database work on an event store: queries, cursor readers and wrapping lock timeouts. The
 * create branches hand component construction to the various registrars.
 */
package app.cache;

import app.transfer.TransferRecord;
import app.transfer.TransferStatus;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import androidx.appcompat.widget.s3_2;

import callbacks.ResultCallback;
import callbacks.StateListener;

import com.facebook.g0_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import components.InstanceFactory;
import components.LazyValue;

import contexts.ContextFactory;

import eventstore.CursorFunction;
import eventstore.EventDatabase;

import executors.MainThreadExecutor;

import extractor.ExtractorFactory;
import extractor.MediaExtractor;

import hooks.Hook;

import id3.FrameDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import locking.LockTimeoutException;

import mapping.Mapper;

import platform.LibraryInfo;
import platform.UserAgentSource;
import platform.VersionRegistry;

import playback.PlaybackHook;

import priority.PriorityCodes;

import streams.StreamExtractor;

import transport.PayloadEncoding;
import transport.ScheduleCallback;

public final class DispatchAdapter implements InstanceFactory, Hook, Mapper, ScheduleCallback, CursorFunction, ExtractorFactory, PlaybackHook, SuccessContinuation, ResultCallback, StateListener {
    /**
     * Chosen once and never changed; every switch in this class reads it, and a kind outside a
     * method's listed cases falls to that method's default branch.
     */
    public final int kind;

    public DispatchAdapter(int kind) {
        this.kind = kind;
    }

    // Matches the COMM and MLLT frame ids; in major version 2 only the first three letters count.
    @Override
    public boolean matches(int majorVersion, int id0, int id1, int id2, int id3) {
        int flags = FrameDecoder.FLAGS;
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)
                || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
    }

    @Override
    public Object apply(Object input) {
        // The locals missing and present exist only to be returned by cases 15 and 16.
        int kind = this.kind;
        Long missing = null;
        boolean present = true;
        switch (kind) {
            case 10: {
                SQLiteDatabase database = (SQLiteDatabase) input;
                PayloadEncoding encoding = EventDatabase.ENCODING;
                // Selects each transport context that has at least one event; the distinct keeps a
                // context from appearing once per event. The rows go to a new adapter of kind 14,
                // which is the case below that turns them into a list.
                return (List) EventDatabase.readCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        new String[0]), new DispatchAdapter(14));
            }
            case 11: {
                Throwable error = (Throwable) input;
                PayloadEncoding encoding = EventDatabase.ENCODING;
                // Wraps the original failure as the cause so the underlying error is not lost.
                throw new LockTimeoutException("Timed out while trying to open db.", error);
            }
            case 12: {
                Cursor cursor = (Cursor) input;
                PayloadEncoding encoding = EventDatabase.ENCODING;
                // Reads column 0 of the first row only, and gives 0 when the cursor has no rows,
                // so a missing value and a real zero look the same.
                return cursor.moveToNext() ? cursor.getLong(0) : 0L;
            }
            case 13: {
                Throwable error = (Throwable) input;
                PayloadEncoding encoding = EventDatabase.ENCODING;
                throw new LockTimeoutException("Timed out while trying to acquire the lock.", error);
            }
            // Builds one context per row from column 1 (backend name), column 2 (a priority code
            // mapped through PriorityCodes) and column 3 (extras).
            case 14: {
                Cursor cursor = (Cursor) input;
                PayloadEncoding encoding = EventDatabase.ENCODING;
                ArrayList list = new ArrayList();
                while (cursor.moveToNext()) {
                    g0_2 builder = ContextFactory.builder();
                    builder.U(cursor.getString(1));
                    builder.W(PriorityCodes.fromCode(cursor.getInt(2)));
                    String extras = cursor.getString(3);
                    // A null extras column stays null instead of being decoded; otherwise the text
                    // is Base64-decoded with the default flags.
                    builder.c = extras == null ? null : Base64.decode(extras, 0);
                    list.add(builder.o());
                }
                return list;
            }
            case 15: {
                Cursor cursor = (Cursor) input;
                PayloadEncoding encoding = EventDatabase.ENCODING;
                // Unlike case 12, an empty cursor here gives null, so callers can tell "no row"
                // from a stored zero.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : missing;
            }
            case 16: {
                Cursor cursor = (Cursor) input;
                PayloadEncoding encoding = EventDatabase.ENCODING;
                // Returns true when the cursor has at least one row and false otherwise, without
                // moving the cursor.
                return cursor.getCount() <= 0 ? false : present;
            }
            case 17:
                // Advances the cursor and reports whether a row was there, so calling it again
                // moves past further rows.
                return ((Cursor) input).moveToNext();
            default: {
                // Joins the blobs of all rows into one array.
                Cursor cursor = (Cursor) input;
                PayloadEncoding encoding = EventDatabase.ENCODING;
                ArrayList blobs = new ArrayList();
                // The first pass sums lengths so the result can be sized exactly; for example,
                // blobs of 3 and 5 bytes make an 8-byte array with the second blob at offset 3. A
                // cursor with no rows gives a zero-length array.
                int total = 0;
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    blobs.add(blob);
                    total += blob.length;
                }
                byte[] joined = new byte[total];
                int offset = 0;
                for (int index = 0; index < blobs.size(); index++) {
                    byte[] part = (byte[]) blobs.get(index);
                    System.arraycopy(part, 0, joined, offset, part.length);
                    offset += part.length;
                }
                return joined;
            }
        }
    }

    @Override
    public boolean isActive() {
        // Always reports inactive, whatever the kind.
        return false;
    }

    @Override
    public Object create(s3_2 container) {
        switch (this.kind) {
            case 0:
                return AbtRegistrar.a(container);
            case 1:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 3:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 4: {
                LazyValue lazyExecutor = ExecutorsRegistrar.a;
                // Returns the main-thread executor instance directly; the lazy value read just
                // above does not affect the result.
                return MainThreadExecutor.INSTANCE;
            }
            case 5:
                return TransportRegistrar.b(container);
            case 6:
                return TransportRegistrar.c(container);
            case 7:
                return TransportRegistrar.a(container);
            case 8:
                return FirebaseDynamicLinkRegistrar.a(container);
            case 9:
                return FirebaseInstallationsRegistrar.a(container);
            case 10: {
                // Collects every LibraryInfo the container provides, and these go into the
                // user-agent source together with the shared registry.
                Set libraries = container.q(LibraryInfo.class);
                // Lazily creates the shared registry.
                VersionRegistry registry = VersionRegistry.instance;
                if (registry == null) {
                    synchronized (VersionRegistry.class) {
                        // Reads the field again inside the lock so that a thread that waited does
                        // not replace a registry another thread has just created.
                        registry = VersionRegistry.instance;
                        if (registry == null) {
                            registry = new VersionRegistry(0);
                            VersionRegistry.instance = registry;
                        }
                    }
                }
                return new UserAgentSource(libraries, registry);
            }
            case 11:
                return FirebaseSessionsRegistrar.d(container);
            case 12:
                return FirebaseSessionsRegistrar.a(container);
            case 13:
                return FirebaseSessionsRegistrar.e(container);
            case 14:
                return FirebaseSessionsRegistrar.b(container);
            case 15:
                return FirebaseSessionsRegistrar.c(container);
            default:
                // Catches kind 16 and every other kind not listed above.
                return FirebaseSessionsRegistrar.f(container);
        }
    }

    @Override
    public MediaExtractor[] createExtractors() {
        // Gives a new single-element array on each call.
        return new MediaExtractor[]{new StreamExtractor()};
    }

    @Override
    public void onError(Exception exception) {
    }

    @Override
    public Task then(Object input) {
        // Both branches finish at once with a null result; the kind only decides which type the
        // input is cast to, so an input of the other type throws ClassCastException.
        switch (kind) {
            case 0: {
                TransferRecord record = (TransferRecord) input;
                return Tasks.forResult(null);
            }
            default: {
                TransferStatus status = (TransferStatus) input;
                return Tasks.forResult(null);
            }
        }
    }
}
