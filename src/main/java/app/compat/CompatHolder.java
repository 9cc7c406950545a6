/*
 * One holder class stores a single delegate object, chosen by whichever constructor was used, plus
 * an integer tag. Each interface method casts that delegate to the one type it expects, so a
 * method only works on an instance built by the matching constructor; any other pairing throws
 * ClassCastException. The roles span event logging behind a gate check, login results, menu
 * presenter and hover callbacks, font queries against a content provider, and best-style font
 * matching with typeface loading through temporary files. They also cover insets controller
 * selection by API level, ContentInfo wrapping, and filtering and ordering of sign-in methods.
 */
package app.compat;

import accessibility.ViewCommand;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.s0_2;
import androidx.appcompat.widget.y1_2;
import androidx.fragment.app.l0_2;
import androidx.viewpager2.widget.ViewPager2;

import auth.MethodsResult;

import bindings.ViewBindings;

import com.facebook.g0_2;
import com.facebook.j0_2;
import com.facebook.p_2;
import com.facebook.s_2;
import com.facebook.x_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import content.ContentSource;

import events.EventLogger;

import flow.FlowParams;
import flow.Resource;

import fontres.FontFamilyEntry;
import fontres.FontFileEntry;

import handlers.LoginHandler;

import inputcontent.InputContentImpl;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import locale.LocaleWrapper;

import login.ActivityStarter;
import login.LoginOutcome;

import menu.BillingConfig;
import menu.HoverRunnable;
import menu.MenuEntry;
import menu.MenuItemModel;
import menu.MenuModel;
import menu.PresenterCallback;
import menu.SkipClickListener;
import menu.SubMenuModel;

import pager.PageListener;

import paging.PagerAccessibility;

import provider.ProviderFont;
import provider.QueryClient;

import results.ResultViewModel;

import session.SessionIds;

import signin.ParcelableHolder;
import signin.ProviderConfig;

import styles.StyleAdapter;

import text.TextViewHelper;

import typeface.StyleReader;
import typeface.TypefaceCache;

import upload.AmplitudeSample;
import upload.BatchCallback;
import upload.MediaHandler;
import upload.MultiMediaHandler;
import upload.ShareUploader;
import upload.SingleMediaHandler;
import upload.UploadStep;

import util.BundleUtil;
import util.CallEntry;

import viewcompat.ContentInfoSource;
import viewcompat.InsetsControllerApi30;
import viewcompat.InsetsControllerLegacy;

public class CompatHolder
        implements y1_2, PresenterCallback, s0_2,
        SkipClickListener,
        StyleReader, QueryClient,
        ContentInfoSource,
        ViewCommand, ActivityStarter, UploadStep,
        PageListener, Continuation {
    /**
     * Its runtime type depends on the constructor, for example an EventLogger, a
     * ContentProviderClient (possibly null), a ConcurrentHashMap, a ContentInfo or a LoginHandler;
     * the methods below cast it without checks.
     */
    public final Object delegate;
    /**
     * Within this class only toString reads the tag, and only tag 12 changes its output.
     */
    public int type;

    /**
     * Tag 20; a null view is rejected eagerly instead of failing later inside the helper.
     */
    public CompatHolder(TextView textView) {
        this.type = 20;
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        } else {
            this.delegate = new TextViewHelper(textView);
        }
    }

    /**
     * Tag 22 with an EventLogger built from the context and a null name; the logEvent overloads
     * cast the delegate to EventLogger.
     */
    public CompatHolder(Context context) {
        this(new EventLogger(context, (String) null), 22);
    }

    /**
     * Tag 24; this wrapper is what getActivity and startActivityForResult cast the delegate back
     * to.
     */
    public CompatHolder(android.support.v4.media.k_2 wrapper) {
        this.type = 24;
        int state = LocaleWrapper.state;
        this.delegate = wrapper;
    }

    public CompatHolder(Context context, String str) {
        this((Object) new EventLogger(context, str), 22);
    }

    public CompatHolder(String str, String str2) {
        this((Object) new EventLogger(str, str2), 22);
    }

    /**
     * Tag 10; the map is filled by createFromFontInfo with native typeface handles mapped to their
     * font family entries.
     */
    public CompatHolder() {
        this.type = 10;
        this.delegate = new ConcurrentHashMap();
    }

    /**
     * Tag 27; handleError and handleSuccess cast the delegate back to LoginHandler.
     */
    public CompatHolder(LoginHandler handler) {
        this(handler, 27);
    }

    /**
     * On API 25 and above the platform-backed InputContentImpl is used, otherwise the g0_2
     * fallback with the same three arguments; tag 15.
     */
    public CompatHolder(Uri uri, ClipDescription description, Uri uri2) {
        this(Build.VERSION.SDK_INT >= 25 ? new InputContentImpl(uri, description, uri2) : new g0_2(uri, description, uri2, 7), 15);
    }

    /**
     * The unstable client may be null when no provider matches the URI; query and close both check
     * for null, and close must be called to release the client.
     */
    public CompatHolder(Context context, Uri uri) {
        this((Object) context.getContentResolver().acquireUnstableContentProviderClient(uri), 11);
    }

    /**
     * API 30 and above gets the WindowInsetsController-based implementation, older releases the
     * view-based one; both share tag 13.
     */
    public CompatHolder(View view) {
        this.type = 13;
        this.delegate = Build.VERSION.SDK_INT >= 30 ? new InsetsControllerApi30(view) : new InsetsControllerLegacy(view);
    }

    public CompatHolder(WindowInsetsController controller) {
        this.type = 13;
        this.delegate = new InsetsControllerApi30(controller);
    }

    /**
     * getClass() acts as a null check, so a null ContentInfo throws NullPointerException here.
     */
    public CompatHolder(ContentInfo info) {
        this.type = 12;
        info.getClass();
        this.delegate = info;
    }

    /**
     * General form that every other constructor mirrors; the caller is responsible for pairing the
     * object with the tag and the methods it will use.
     */
    public CompatHolder(Object obj, int i) {
        this.type = i;
        this.delegate = obj;
    }

    /**
     * Only an existing element is moved; if str is absent the list is left untouched. Example: [a,
     * password, b] with toFront true becomes [password, a, b]. Only the first occurrence is
     * removed.
     */
    public static void reorder(String str, ArrayList arrayList, boolean toFront) {
        if (arrayList.remove(str)) {
            if (toFront) {
                arrayList.add(0, str);
            } else {
                arrayList.add(str);
            }
        }
    }

    // Scores each candidate by weight distance and italic mismatch; the lowest score wins.
    public static Object findBestMatch(Object[] objArr, int i, StyleReader styleReader) {
        // Bit 0 of the style selects bold: a target weight of 700 instead of 400.
        int i2 = (i & 1) == 0 ? 400 : 700;
        // Bit 1 of the style requests italic.
        boolean z = (i & 2) != 0;
        int i3 = Integer.MAX_VALUE;
        Object obj = null;
        for (Object obj2 : objArr) {
            // The weight distance is doubled while an italic mismatch costs 1, so weight always
            // dominates and italic only breaks ties. Example: target 700 non-italic; a weight-600
            // italic font scores 200*2+1=201, and a weight-800 non-italic font scores 200.
            int abs = (Math.abs(styleReader.getWeight(obj2) - i2) * 2) + (styleReader.isItalic(obj2) == z ? 0 : 1);
            // The strict comparison keeps the earliest of equally scored candidates; an empty
            // array returns null.
            if (obj == null || i3 > abs) {
                obj = obj2;
                i3 = abs;
            }
        }
        return obj;
    }

    /**
     * This overload takes the bundle first but forwards exactly like logEvent(String, Bundle). The
     * event is sent only when j0_2.a() returns true; otherwise it is silently dropped.
     */
    public final void logEvent(Bundle bundle, String str) {
        HashSet behaviors = p_2.a;
        if (j0_2.a()) {
            ((EventLogger) this.delegate).logEvent(str, bundle);
        }
    }

    /**
     * Logs with a null parameter bundle, behind the same gate.
     */
    public final void logEvent(String str) {
        HashSet behaviors = p_2.a;
        if (j0_2.a()) {
            ((EventLogger) this.delegate).logEvent(str, null);
        }
    }

    public final void logEvent(String str, Bundle bundle) {
        HashSet behaviors = p_2.a;
        if (j0_2.a()) {
            ((EventLogger) this.delegate).logEvent(str, bundle);
        }
    }

    /**
     * Logs a value-carrying event tagged with the current session id and passes false for the
     * extra flag; it is skipped under the same gate as the other overloads.
     */
    public final void logEvent(String str, double value, Bundle bundle) {
        HashSet behaviors = p_2.a;
        if (j0_2.a()) {
            EventLogger logger = (EventLogger) this.delegate;
            logger.getClass();
            logger.logValueEvent(str, value, bundle, false, SessionIds.current());
        }
    }

    /**
     * Reports the error to the handler as a failure resource wrapping a ParcelableHolder with code
     * 4 and the error.
     */
    public final void handleError(com.facebook.k_2 error) {
        ((LoginHandler) this.delegate).setResult(Resource.failure(new ParcelableHolder(4, error)));
    }

    /**
     * The handler is set to loading first, so observers see progress before the network call. It
     * then builds a request on the "me" path with the outcome's token and limits the fields to id,
     * name, email and picture. The response goes to a callback wrapping this handler and outcome;
     * that callback is what finally sets the result.
     */
    public final void handleSuccess(Object obj) {
        LoginOutcome outcome = (LoginOutcome) obj;
        ResultViewModel handler = (LoginHandler) this.delegate;
        handler.setResult(Resource.loading());
        com.facebook.a_2 token = outcome.token;
        android.support.v4.media.k_2 callbackWrapper = new android.support.v4.media.k_2(handler, outcome, 28);
        s_2 callback = new s_2(callbackWrapper, 0);
        x_2 request = new x_2(token, "me", null, null, callback);
        request.e = BundleUtil.bundleOf("fields", "id,name,email,picture");
        request.e();
    }

    @Override
    public final void onCloseMenu(MenuModel menu, boolean closeAll) {
        if (menu instanceof SubMenuModel) {
            menu.getRootMenu().close(false);
        }
        PresenterCallback callback = ((androidx.appcompat.widget.m_2) this.delegate).e;
        if (callback != null) {
            callback.onCloseMenu(menu, closeAll);
        }
    }

    @Override
    public final Object apply(Object obj) {
        CallEntry entry = (CallEntry) obj;
        return LocaleWrapper.create((UUID) this.delegate, entry);
    }

    @Override
    public final void start() {
        ShareUploader uploader = (ShareUploader) this.delegate;
        MediaHandler handler;
        if (uploader.kind.ordinal() != 2) {
            handler = new MultiMediaHandler(uploader, uploader.payload, uploader.kind);
        } else {
            handler = new SingleMediaHandler(uploader, uploader.payload);
        }
        MediaHandler extraHandler = new AmplitudeSample(uploader, uploader.payload, uploader.kind);
        com.facebook.a0_2 batch = new com.facebook.a0_2();
        batch.d(handler.request);
        batch.d(extraHandler.request);
        batch.e(new BatchCallback(this, handler, extraHandler, 1));
        x_2.g(batch);
    }

    @Override
    public final void c(MenuModel menu, MenuItemModel item) {
        BillingConfig config = (BillingConfig) this.delegate;
        Handler handler = config.handler;
        MenuEntry none = null;
        handler.removeCallbacksAndMessages(null);
        int size = config.entries.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            }
            if (menu == ((MenuEntry) config.entries.get(i)).menu) {
                break;
            }
            i++;
        }
        if (i == -1) {
            return;
        }
        i++;
        MenuEntry next = i < config.entries.size() ? (MenuEntry) config.entries.get(i) : none;
        HoverRunnable runnable = new HoverRunnable(this, next, item, menu, 0);
        long time = SystemClock.uptimeMillis() + 200L;
        // The menu is used as the message token so that g can cancel this specific post later.
        config.handler.postAtTime(runnable, menu, time);
    }

    @Override
    public final void close() {
        Object obj = this.delegate;
        if (obj != null) {
            ((ContentProviderClient) obj).release();
        }
    }

    @Override
    public final ClipData getClip() {
        return ((ContentInfo) this.delegate).getClip();
    }

    @Override
    public final boolean perform(View view) {
        ViewPager2 pager = (ViewPager2) view;
        PagerAccessibility accessibility = (PagerAccessibility) this.delegate;
        int i = pager.getCurrentItem() + 1;
        ViewPager2 target = accessibility.viewPager;
        if (target.r) {
            target.c(i);
        }
        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        Object obj = this.delegate;
        if (obj == null) {
            return null;
        }
        try {
            return ((ContentProviderClient) obj).query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public final void g(MenuModel menu, MenuItem item) {
        ((BillingConfig) this.delegate).handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public final Activity getActivity() {
        return ((android.support.v4.media.k_2) this.delegate).l();
    }

    /**
     * getWeight and isItalic make this class a StyleReader over ProviderFont, which selectBestFont
     * relies on.
     */
    @Override
    public final int getWeight(Object obj) {
        return ((ProviderFont) obj).weight;
    }

    @Override
    public final boolean isItalic(Object obj) {
        return ((ProviderFont) obj).italic;
    }

    @Override
    public final boolean onOpenSubMenu(MenuModel menu) {
        Object obj = this.delegate;
        MenuModel current = ((androidx.appcompat.widget.m_2) obj).c;
        boolean z = false;
        if (menu == current) {
            return false;
        }
        ((androidx.appcompat.widget.m_2) obj).y = ((SubMenuModel) menu).item.id;
        PresenterCallback callback = ((androidx.appcompat.widget.m_2) obj).e;
        return callback != null ? callback.onOpenSubMenu(menu) : z;
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        ((Toolbar) this.delegate).getClass();
        return false;
    }

    @Override
    public final ContentInfo getWrapped() {
        return (ContentInfo) this.delegate;
    }

    @Override
    public final void onMenuModeChange(MenuModel menu) {
        Toolbar toolbar = (Toolbar) this.delegate;
        androidx.appcompat.widget.m_2 presenter = toolbar.a.t;
        if (!(presenter != null && presenter.h())) {
            for (l0_2 provider : (CopyOnWriteArrayList<l0_2>) toolbar.G.c) {
                provider.a.s();
            }
        }
        toolbar.getClass();
    }

    @Override
    public final void startActivityForResult(Intent intent, int i) {
        android.support.v4.media.k_2 wrapper = (android.support.v4.media.k_2) this.delegate;
        androidx.fragment.app.z_2 fragment = (androidx.fragment.app.z_2) wrapper.b;
        if (fragment != null) {
            fragment.startActivityForResult(intent, i);
        } else {
            ((Fragment) wrapper.c).startActivityForResult(intent, i);
        }
    }

    @Override
    public final Object then(Task task) {
        List list = ((MethodsResult) task.getResult()).methods;
        if (list == null) {
            list = new ArrayList();
        }
        FlowParams flowParams = (FlowParams) this.delegate;
        ArrayList arrayList = new ArrayList(flowParams.providers.size());
        for (ProviderConfig config : (List<ProviderConfig>) flowParams.providers) {
            arrayList.add(config.providerId);
        }
        ArrayList arrayList2 = new ArrayList(list.size());
        for (Object item : list) {
            String str = (String) item;
            // 65535 is the char sentinel for no match, which falls to the default branch below and
            // throws.
            char c = 65535;
            switch (str) {
                case "twitter.com":
                    c = 0;
                    break;
                case "google.com":
                    c = 1;
                    break;
                case "password":
                    c = 2;
                    break;
                case "facebook.com":
                    c = 3;
                    break;
                case "github.com":
                    c = 4;
                    break;
                case "phone":
                    c = 5;
                    break;
                case "emailLink":
                    c = 6;
                    break;
            }
            switch (c) {
                case 0:
                    str = "twitter.com";
                    break;
                case 1:
                    str = "google.com";
                    break;
                case 2:
                    str = "password";
                    break;
                case 3:
                    str = "facebook.com";
                    break;
                case 4:
                    str = "github.com";
                    break;
                case 5:
                    str = "phone";
                    break;
                case 6:
                    str = "emailLink";
                    break;
                default:
                    throw new IllegalStateException("Unknown method: ".concat(str));
            }
            if (arrayList.contains(str)) {
                arrayList2.add(0, str);
            }
        }
        // A successful lookup that found methods but none that are configured fails the task with
        // ParcelableHolder code 3 instead of returning an empty list.
        if (task.isSuccessful() && arrayList2.isEmpty() && !list.isEmpty()) {
            return Tasks.forException(new ParcelableHolder(3));
        }
        reorder("password", arrayList2, true);
        reorder("google.com", arrayList2, true);
        reorder("emailLink", arrayList2, false);
        return Tasks.forResult(arrayList2);
    }

    @Override
    public final String toString() {
        // Only tag 12, a wrapped ContentInfo, gets a custom description.
        switch (this.type) {
            case 12:
                return "ContentInfoCompat{" + (ContentInfo) this.delegate + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public final int getSource() {
        return ((ContentInfo) this.delegate).getSource();
    }

    @Override
    public final int getFlags() {
        return ((ContentInfo) this.delegate).getFlags();
    }

    /**
     * The page-listener callbacks here are intentional no-ops.
     */
    @Override
    public void onScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f) {
    }

    /**
     * The style-based pick is loaded from resources and cached under a key built with the resource
     * id, file name and style. The native handle is then read reflectively from Typeface's
     * native_instance field. A nonzero handle is mapped to the family entry in the delegate map,
     * which requires the no-argument constructor. If reflection fails, the failure is logged, the
     * handle stays 0 and nothing is stored, though the typeface is still returned.
     */
    public Typeface createFromFontInfo(Context context, FontFamilyEntry fontInfo, Resources resources, int i) {
        FontFileEntry entry = (FontFileEntry) findBestMatch(fontInfo.entries, i, new StyleAdapter(this, 7));
        if (entry == null) {
            return null;
        }
        Typeface typeface = TypefaceCache.impl.createFromResources(context, resources, entry.resourceId, entry.fileName, i);
        if (typeface != null) {
            TypefaceCache.cache.put(TypefaceCache.createKey(resources, entry.resourceId, entry.fileName, 0, i), typeface);
        }
        long j = 0;
        if (typeface != null) {
            try {
                Field declaredField = Typeface.class.getDeclaredField("native_instance");
                declaredField.setAccessible(true);
                j = ((Number) declaredField.get(typeface)).longValue();
            } catch (NoSuchFieldException | IllegalAccessException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            }
        }
        if (j != 0) {
            ((ConcurrentHashMap) this.delegate).put(Long.valueOf(j), fontInfo);
        }
        return typeface;
    }

    /**
     * An empty array returns null without opening anything. An IOException while opening or
     * reading also yields null, and the stream is handed to closeQuietly in every case.
     */
    public Typeface createFromProviderWithFutures(Context context, ProviderFont[] fontInfoArr, int i) {
        InputStream inputStream = null;
        if (fontInfoArr.length < 1) {
            return null;
        }
        ProviderFont selectBestFont = selectBestFont(i, fontInfoArr);
        try {
            inputStream = context.getContentResolver().openInputStream(selectBestFont.uri);
            return createFromStream(context, inputStream);
        } catch (IOException unused) {
            return null;
        } finally {
            ViewBindings.closeQuietly(inputStream);
        }
    }

    /**
     * The temp file is deleted in the finally block on every path once it exists, including
     * success, because the typeface has already been created from it. A failed copy or a
     * RuntimeException from loading returns null.
     */
    public Typeface createFromStream(Context context, InputStream inputStream) {
        File file = ViewBindings.getTempFile(context);
        if (file == null) {
            return null;
        }
        try {
            if (!ViewBindings.copyToFile(file, inputStream)) {
                return null;
            }
            return Typeface.createFromFile(file.getPath());
        } catch (RuntimeException unused) {
            return null;
        } finally {
            file.delete();
        }
    }

    /**
     * Same temp-file pattern as createFromStream, copying the raw resource with id i instead; str
     * and i2 are not used here.
     */
    public Typeface createFromResources(Context context, Resources resources, int i, String str, int i2) {
        File file = ViewBindings.getTempFile(context);
        if (file == null) {
            return null;
        }
        try {
            if (!ViewBindings.copyToFile(file, resources, i)) {
                return null;
            }
            return Typeface.createFromFile(file.getPath());
        } catch (RuntimeException unused) {
            return null;
        } finally {
            file.delete();
        }
    }

    /**
     * A new holder wrapping this one with tag 9 serves as the StyleReader, so weights and italic
     * flags are read from ProviderFont fields.
     */
    public ProviderFont selectBestFont(int i, ProviderFont[] fonts) {
        return (ProviderFont) findBestMatch(fonts, i, new CompatHolder(this, 9));
    }

    /**
     * Tag 16 with a ContentSource delegate.
     */
    public CompatHolder(ContentSource source) {
        this.type = 16;
        this.delegate = source;
    }
}
