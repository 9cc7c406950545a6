package app.events;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;

import accessibility.ViewAction;
import buffers.ScratchBuffer;
import codecs.CodecListSource;
import remoteconfig.Database;
import errors.BadDataException;
import errors.StreamReadException;
import media.InputReader;
import migration.SchemaCheck;
import schema.ColumnSpec;
import schema.ForeignKeyRef;
import schema.ForeignKeySpec;
import schema.IndexSpec;
import schema.TableSpec;
import status.ResultStatus;
import text.Texts;
import audio.tone.Ear;
import audio.tone.EarToneThread;
import audio.tone.ToneResult;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.evnovio.belraro.dataBase.DataBaseApp_Impl;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import session.ModeSession;
import session.SessionMode;

public final class ToneConfig implements CodecListSource, ViewAction {
    /**
     * Selects the role; size() uses it to decide how count is read.
     */
    public int kind;
    /**
     * Depending on the role: number of appended longs, bitmask of filled int slots, total bytes
     * consumed, MediaCodecList kind, theme, or native sample rate.
     */
    public int count;
    public Object storage;

    /**
     * Default role is a long list with room for 32 values before the first resize.
     */
    public ToneConfig() {
        this.kind = 7;
        this.storage = new long[32];
    }

    public static ToneConfig createDefault() { return new ToneConfig(9); }

    // Compares the lessonDay table found in the database with the expected schema.
    public static SchemaCheck validateSchema(final Database database) {
        // The expected spec lists three columns and no foreign keys or indexes, so an extra
        // column, key or index made with CREATE INDEX leaves the specs different.
        final HashMap hashMap = new HashMap(3);
        hashMap.put("numberOfDay", new ColumnSpec("numberOfDay", "INTEGER", true, 1, null, 1));
        hashMap.put("dataSource", new ColumnSpec("dataSource", "TEXT", false, 0, null, 1));
        hashMap.put("progress", new ColumnSpec("progress", "INTEGER", true, 0, null, 1));
        final HashSet set = new HashSet(0);
        final HashSet set2 = new HashSet(0);
        final TableSpec expected = new TableSpec(hashMap, set, set2);
        // table_info returns one row per column; a missing table returns no rows and leaves the
        // found column map empty.
        final Cursor columnsCursor = database.query("PRAGMA table_info(`lessonDay`)");
        final HashMap hashMap2 = new HashMap();
        try {
            if (columnsCursor.getColumnCount() > 0) {
                final int columnIndex = columnsCursor.getColumnIndex("name");
                final int columnIndex2 = columnsCursor.getColumnIndex("type");
                final int columnIndex3 = columnsCursor.getColumnIndex("notnull");
                final int columnIndex4 = columnsCursor.getColumnIndex("pk");
                final int columnIndex5 = columnsCursor.getColumnIndex("dflt_value");
                while (columnsCursor.moveToNext()) {
                    final String string = columnsCursor.getString(columnIndex);
                    final String string2 = columnsCursor.getString(columnIndex2);
                    boolean b;
                    // SQLite reports notnull as 0 or 1; any nonzero value counts as not null.
                    if (columnsCursor.getInt(columnIndex3) != 0) {
                        b = true;
                    } else {
                        b = false;
                    }
                    hashMap2.put(string, new ColumnSpec(string, string2, b, columnsCursor.getInt(columnIndex4), columnsCursor.getString(columnIndex5), 2));
                }
            }
        } finally {
            columnsCursor.close();
        }
        final HashSet set3 = new HashSet();
        final Cursor foreignKeysCursor = database.query("PRAGMA foreign_key_list(`lessonDay`)");
        try {
            final int columnIndex6 = foreignKeysCursor.getColumnIndex("id");
            final int columnIndex7 = foreignKeysCursor.getColumnIndex("seq");
            final int columnIndex8 = foreignKeysCursor.getColumnIndex("table");
            final int columnIndex9 = foreignKeysCursor.getColumnIndex("on_delete");
            final int columnIndex10 = foreignKeysCursor.getColumnIndex("on_update");
            // A multi-column foreign key spans several rows with the same id and rising seq; rows
            // with seq 0 start each key, and the from and to columns in refs are gathered by that
            // id. moveToPosition is used below, so the cursor position left by readForeignKeyRefs
            // does not matter.
            final ArrayList refs = TableSpec.readForeignKeyRefs(foreignKeysCursor);
            for (int count = foreignKeysCursor.getCount(), i = 0; i < count; ++i) {
                foreignKeysCursor.moveToPosition(i);
                if (foreignKeysCursor.getInt(columnIndex7) == 0) {
                    final int id = foreignKeysCursor.getInt(columnIndex6);
                    final ArrayList list = new ArrayList();
                    final ArrayList list2 = new ArrayList();
                    for (final ForeignKeyRef ref : (ArrayList<ForeignKeyRef>) refs) {
                        if (ref.id == id) {
                            list.add(ref.from);
                            list2.add(ref.to);
                        }
                    }
                    set3.add(new ForeignKeySpec(foreignKeysCursor.getString(columnIndex8), foreignKeysCursor.getString(columnIndex9), foreignKeysCursor.getString(columnIndex10), list, list2));
                }
            }
        } finally {
            foreignKeysCursor.close();
        }
        final Cursor indexCursor = database.query("PRAGMA index_list(`lessonDay`)");
        // Stays null when the index list is unreadable or an index cannot be read.
        HashSet indices = null;
        try {
            final int columnIndex11 = indexCursor.getColumnIndex("name");
            final int columnIndex12 = indexCursor.getColumnIndex("origin");
            final int columnIndex13 = indexCursor.getColumnIndex("unique");
            if (columnIndex11 != -1 && columnIndex12 != -1 && columnIndex13 != -1) {
                final HashSet set4 = new HashSet();
                boolean complete = true;
                while (indexCursor.moveToNext()) {
                    // Only indexes with origin c, those made by CREATE INDEX, are compared; the
                    // ones SQLite creates for UNIQUE or PRIMARY KEY constraints are skipped.
                    if (!"c".equals(indexCursor.getString(columnIndex12))) {
                        continue;
                    }
                    // A unique value of 1 marks a unique index; a null from readIndex stops the
                    // loop so a partial set is never kept.
                    final IndexSpec index = TableSpec.readIndex(database, indexCursor.getString(columnIndex11), indexCursor.getInt(columnIndex13) == 1);
                    if (index == null) {
                        complete = false;
                        break;
                    }
                    set4.add(index);
                }
                if (complete) {
                    indices = set4;
                }
            }
        } finally {
            indexCursor.close();
        }
        final TableSpec found = new TableSpec(hashMap2, set3, indices);
        // On a mismatch the message carries the string form of both specs so the difference can be
        // read from the result.
        if (!expected.equals(found)) {
            return new SchemaCheck(false, "lessonDay(com.evnovio.belraro.dataBase.LessonDay).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
        return new SchemaCheck(true, null);
    }

    public final void appendLong(final long n) {
        // When full, capacity doubles before the write: the 33rd value grows the array from 32 to
        // 64 slots.
        if (this.count == ((long[]) this.storage).length) {
            this.storage = Arrays.copyOf((long[]) this.storage, this.count * 2);
        }
        ((long[]) this.storage)[this.count++] = n;
    }

    @Override
    public final MediaCodecInfo codecInfoAt(final int n) {
        // The codec list is loaded on first use with count as the MediaCodecList kind and cached
        // in storage; an index outside it throws ArrayIndexOutOfBoundsException.
        if ((MediaCodecInfo[]) this.storage == null) {
            this.storage = new MediaCodecList(this.count).getCodecInfos();
        }
        return ((MediaCodecInfo[]) this.storage)[n];
    }

    @Override
    public final int codecCount() {
        // Shares the lazy load with codecInfoAt, so whichever runs first fills storage.
        if ((MediaCodecInfo[]) this.storage == null) {
            this.storage = new MediaCodecList(this.count).getCodecInfos();
        }
        return ((MediaCodecInfo[]) this.storage).length;
    }

    @Override
    public final boolean isSecurePlaybackSupported(final String s, final MediaCodecInfo.CodecCapabilities codecCapabilities) {
        // Asks the platform whether the capabilities include the secure-playback feature; the mime
        // type argument is not consulted.
        return codecCapabilities.isFeatureSupported("secure-playback");
    }

    @Override
    public final boolean perform(final View view) {
        ((BottomSheetBehavior) this.storage).L(this.count);
        return true;
    }

    @Override
    public final boolean hasSecureDecoders() {
        return true;
    }

    public final ModeSession createSession() {
        // Builds a session from count and the stored SessionMode; createDefault supplies
        // SessionMode.DEFAULT with count 0.
        return new ModeSession(this.count, (SessionMode) this.storage);
    }

    public final AdDialog createDialog() {
        // Copies the AlertParams gathered by the setters into the new dialog's controller; count
        // supplies the theme passed to AdDialog.
        final AdDialog dialog = new AdDialog(((AlertParams) this.storage).context, this.count);
        final AlertParams params = (AlertParams) this.storage;
        final View customView = params.customView;
        final DialogController controller = dialog.controller;
        // A custom view takes the place of the title and icon, which are then not copied at all.
        if (customView != null) {
            controller.customView = customView;
        } else {
            // Each value goes into the controller and is also pushed to its view when that view
            // already exists, so a view built earlier shows it too.
            final CharSequence title = params.title;
            if (title != null) {
                controller.title = title;
                final TextView titleView = controller.titleView;
                if (titleView != null) {
                    titleView.setText(title);
                }
            }
            final Drawable icon = params.icon;
            if (icon != null) {
                controller.icon = icon;
                controller.iconId = 0;
                final ImageView iconView = controller.iconView;
                if (iconView != null) {
                    iconView.setVisibility(0);
                    controller.iconView.setImageDrawable(icon);
                }
            }
            // An icon resource id wins over a drawable, since it is applied second and clears
            // controller.icon.
            final int iconId = params.iconId;
            if (iconId != 0) {
                controller.icon = null;
                controller.iconId = iconId;
                final ImageView iconView2 = controller.iconView;
                // Visibility 0 is View.VISIBLE and 8 is View.GONE.
                if (iconView2 != null) {
                    if (iconId != 0) {
                        iconView2.setVisibility(0);
                        controller.iconView.setImageResource(controller.iconId);
                    } else {
                        iconView2.setVisibility(8);
                    }
                }
            }
        }
        final CharSequence message = params.message;
        if (message != null) {
            controller.message = message;
            final TextView messageView = controller.messageView;
            if (messageView != null) {
                messageView.setText(message);
            }
        }
        final CharSequence positiveText = params.positiveText;
        // Only buttons with text are added; -1 and -2 are DialogInterface's positive and negative
        // ids, and no neutral button is copied here.
        if (positiveText != null) {
            controller.setButton(-1, positiveText, params.positiveListener);
        }
        final CharSequence negativeText = params.negativeText;
        if (negativeText != null) {
            controller.setButton(-2, negativeText, params.negativeListener);
        }
        if (params.listAdapter != null) {
            // The list layout comes from the controller's theme attributes; single choice switches
            // to the single-choice item layout and, below, to choice mode 1 (CHOICE_MODE_SINGLE).
            final AlertController$RecycleListView alertController$RecycleListView = (AlertController$RecycleListView) params.inflater.inflate(controller.listLayout, null);
            int n;
            if (params.singleChoice) {
                n = controller.singleChoiceItemLayout;
            } else {
                n = controller.listItemLayout;
            }
            ListAdapter listAdapter = params.listAdapter;
            if (listAdapter == null) {
                listAdapter = new PositionAdapter(params.context, n);
            }
            controller.listAdapter = listAdapter;
            // The last selected position becomes the initially checked row.
            controller.checkedItem = params.lastSelectedItem;
            if (params.itemListener != null) {
                alertController$RecycleListView.setOnItemClickListener(new ListItemClickListener(0, params, controller));
            }
            if (params.singleChoice) {
                alertController$RecycleListView.setChoiceMode(1);
            }
            controller.listView = alertController$RecycleListView;
        }
        final View contentView = params.contentView;
        if (contentView != null) {
            controller.contentView = contentView;
            // A content view copied from params clears any spacing set on the controller before.
            controller.viewSpacingLeft = 0;
            controller.viewSpacingSpecified = false;
        }
        dialog.setCancelable(((AlertParams) this.storage).cancelable);
        // Cancelable dialogs also close on an outside touch; the cancel listener is always
        // cleared, and only the dismiss and key listeners are copied.
        if (((AlertParams) this.storage).cancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(((AlertParams) this.storage).dismissListener);
        final DialogInterface.OnKeyListener keyListener = ((AlertParams) this.storage).keyListener;
        if (keyListener != null) {
            dialog.setOnKeyListener(keyListener);
        }
        return dialog;
    }

    public final long getLongAt(final int n) {
        // Checks against count rather than capacity, so slots past the last append still throw
        // IndexOutOfBoundsException.
        if (n >= 0 && n < this.count) {
            return ((long[]) this.storage)[n];
        }
        throw new IndexOutOfBoundsException(Texts.builder("Invalid index ", n, ", size is ").append(this.count).toString());
    }

    public final int getMaxValue() {
        int n;
        // Bit 7 of count is set by setIndexedValue(7, ...); until then the fallback 65535 is
        // returned, afterwards the stored slot value.
        if ((0x80 & this.count) != 0x0) {
            n = ((int[]) this.storage)[7];
        } else {
            n = 65535;
        }
        return n;
    }

    // Reads a variable-length integer whose length is marked by the leading one bit of its first byte.
    public final long readVarInt(final InputReader input) throws EOFException, InterruptedException, BadDataException, StreamReadException {
        // Reads only the first byte, whose leading bits give the total length.
        input.readBytes((byte[]) ((ScratchBuffer) this.storage).data, 0, 1, false);
        final int n = 0xFF & ((byte[]) ((ScratchBuffer) this.storage).data)[0];
        // A zero byte has no marker bit and yields Long.MIN_VALUE without advancing count.
        if (n == 0) {
            return Long.MIN_VALUE;
        }
        int i = 128;
        int n2 = 0;
        // Counts the zero bits before the first one bit; that count is the number of extra bytes
        // to read.
        while ((n & i) == 0x0) {
            i >>= 1;
            ++n2;
        }
        // Clears the marker bit and keeps the rest as the high-order value bits. Example: a first
        // byte 0x41 means one extra byte and a start of 1; with a next byte 0x02 the result is 1 *
        // 256 + 2 = 258, and count grows by 2.
        int n3 = n & ~i;
        input.readBytes((byte[]) ((ScratchBuffer) this.storage).data, 1, n2, false);
        for (int j = 0; j < n2; ++j) {
            n3 = (0xFF & ((byte[]) ((ScratchBuffer) this.storage).data)[1 + j]) + (n3 << 8);
        }
        // count accumulates the bytes consumed across calls.
        this.count += n2 + 1;
        return n3;
    }

    public final void setIndexedValue(final int n, final int n2) {
        // Indices outside the array are silently ignored; bit n of count marks slot n as filled,
        // so rewriting a slot leaves the bitmask unchanged.
        if (n >= 0 && n < ((int[]) this.storage).length) {
            this.count |= 1 << n;
            ((int[]) this.storage)[n] = n2;
        }
    }

    public final void disableCancelable() {
        ((AlertParams) this.storage).cancelable = false;
    }

    public final void setMessageRes(final int n) {
        final AlertParams params = (AlertParams) this.storage;
        // Resource text is resolved at once through the themed context held by AlertParams; the
        // button and title setters below do the same.
        params.message = params.context.getText(n);
    }

    public final void setNegativeButton(final int n, final DialogInterface.OnClickListener dialogInterface$OnClickListener) {
        final AlertParams params = (AlertParams) this.storage;
        params.negativeText = params.context.getText(n);
        ((AlertParams) this.storage).negativeListener = dialogInterface$OnClickListener;
    }

    public final void setPositiveButton(final int n, final DialogInterface.OnClickListener dialogInterface$OnClickListener) {
        final AlertParams params = (AlertParams) this.storage;
        params.positiveText = params.context.getText(n);
        ((AlertParams) this.storage).positiveListener = dialogInterface$OnClickListener;
    }

    public final void setTitleRes(final int n) {
        final AlertParams params = (AlertParams) this.storage;
        params.title = params.context.getText(n);
    }

    public final void show() {
        // Builds a fresh dialog from the current params on every call and shows it.
        this.createDialog().show();
    }

    public final int size() {
        // Kind 7 counts appended longs; every other kind counts set bits, e.g. after
        // setIndexedValue(1, ...) and setIndexedValue(7, ...) count is 0b10000010 and size is 2.
        switch (this.kind) {
            default: {
                return Integer.bitCount(this.count);
            }
            case 7: {
                return this.count;
            }
        }
    }

    public final void startTone(final double n, final int n2, final Ear ear) {
        // Interrupts any thread still held, then starts a new EarToneThread built from this
        // instance, n2, ear and n, and keeps it in storage.
        final Thread thread = (EarToneThread) this.storage;
        if (thread != null) {
            thread.interrupt();
        }
        final EarToneThread storage = new EarToneThread(this, n2, ear, n);
        this.storage = storage;
        storage.start();
    }

    public final ToneResult stopTone() {
        // Returns null when no tone thread is held; otherwise captures targetDb, frequencyIndex
        // and ear from the thread before interrupting it and clearing storage.
        final EarToneThread thread = (EarToneThread) this.storage;
        ToneResult result = null;
        if (thread != null) {
            result = new ToneResult(thread.targetDb, thread.frequencyIndex, thread.ear);
            final Thread thread2 = (EarToneThread) this.storage;
            if (thread2 != null) {
                thread2.interrupt();
            }
            this.storage = null;
        }
        return result;
    }

    public ToneConfig(final int kind) {
        this.kind = kind;
        // Kinds 4, 11 and 13 leave storage null; any kind not listed stores ResultStatus.SUCCESS
        // with count 0.
        switch (kind) {
            case 4:
                return;
            case 5:
                this.storage = new ScratchBuffer(8);
                return;
            case 7:
                this.storage = new long[32];
                return;
            case 9:
                this.storage = SessionMode.DEFAULT;
                return;
            case 11:
                // Stream type 3 is AudioManager.STREAM_MUSIC; its native output sample rate goes
                // into count.
                this.count = AudioTrack.getNativeOutputSampleRate(3);
                return;
            case 13:
                this.count = AudioTrack.getNativeOutputSampleRate(3);
                return;
            case 14:
                // Ten slots, so setIndexedValue accepts indices 0 to 9 and the count bitmask uses
                // bits 0 to 9.
                this.storage = new int[10];
                return;
            default:
                this.count = 0;
                this.storage = ResultStatus.SUCCESS;
                return;
        }
    }

    /**
     * Both raw constructors, this one and the one taking storage first, store the given state
     * without checks.
     */
    public ToneConfig(final int count, final int kind, final Object storage) {
        this.kind = kind;
        this.count = count;
        this.storage = storage;
    }

    public ToneConfig(final Context context) {
        // count ends up as the theme resolved from 0, not 0 itself.
        this(context, AdDialog.resolveTheme(context, 0));
        this.kind = 0;
    }

    public ToneConfig(final Context context, final int n) {
        this.kind = 0;
        // The params get a ContextThemeWrapper with the resolved theme, while count keeps n as
        // requested, for createDialog to pass on.
        this.storage = new AlertParams(new ContextThemeWrapper(context, AdDialog.resolveTheme(context, n)));
        this.count = n;
    }

    public ToneConfig(final DataBaseApp_Impl database) {
        this.kind = 12;
        this.storage = database;
        this.count = 2;
    }

    public ToneConfig(final Object storage, final int count, final int kind) {
        this.kind = kind;
        this.storage = storage;
        this.count = count;
    }

    public ToneConfig(final boolean b) {
        this.kind = 6;
        int count;
        // count becomes the MediaCodecList kind: 1 (ALL_CODECS) for true, 0 (REGULAR_CODECS) for
        // false; storage stays null until the first codec lookup fills it.
        if (b) {
            count = 1;
        } else {
            count = 0;
        }
        this.count = count;
    }
}
