/*
 * Routes broadcast intents to one of several owners through a single receiver class, using the
 * kind field to decide how to cast and use the target object. Kinds 0 to 6 refresh an item,
 * forward a changed access token, finish or refresh a custom-tab activity, update a like view,
 * refresh billing, or start a sync once connectivity changes. Any other kind keeps a volume value
 * in step with the music stream. The kind and the target must be chosen together, because
 * onReceive casts the target by kind alone. Kind 6 also registers itself for connectivity changes,
 * and it unregisters itself and clears its target after the first useful broadcast.
 */
package app.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;
import android.os.Build;
import android.util.Log;

import com.facebook.CustomTabActivity;
import com.facebook.CustomTabMainActivity;
import com.facebook.share.widget.LikeView;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashSet;

import billing.BillingRefresher;
import sync.SyncController;
import util.KtUtils;
import volume.VolumeViewModel;

public final class AppBroadcastReceiver extends BroadcastReceiver {
    public AppBroadcastReceiver(com.facebook.g_2 tokenTracker) {
        this(tokenTracker, 1);
    }

    public AppBroadcastReceiver(LikeView likeView) {
        this(likeView, 4);
    }

    /**
     * The kind must match the runtime type of the target. For example, kind 2 with an object that
     * is not a CustomTabActivity throws ClassCastException on the first broadcast, not here.
     */
    public AppBroadcastReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Pairs with registerConnectivityReceiver, which also casts the target to SyncController.
     */
    public AppBroadcastReceiver(SyncController syncController) {
        this.kind = 6;
        this.target = syncController;
    }

    @Override
    public final void onReceive(Context context, Intent aIntent) {
        switch (this.kind) {
            case 0:
                ((FacebookParcelableItem)this.target).refresh();
                return;
            case 1:
                // Only the token-changed action is handled, and only the new token from the extras
                // is passed to the tracker; any other action falls through to return.
                if ("com.facebook.sdk.ACTION_CURRENT_ACCESS_TOKEN_CHANGED".equals(aIntent.getAction())) {
                    int trackerValue = com.facebook.g_2.d;
                    HashSet sdkSet = com.facebook.p_2.a;
                    com.facebook.a_2 oldToken = (com.facebook.a_2) aIntent.getParcelableExtra("com.facebook.sdk.EXTRA_OLD_ACCESS_TOKEN");
                    com.facebook.a_2 newToken = (com.facebook.a_2) aIntent.getParcelableExtra("com.facebook.sdk.EXTRA_NEW_ACCESS_TOKEN");
                    ((com.facebook.g_2) this.target).a(newToken);
                }
                return;
            case 2:
                ((CustomTabActivity)this.target).finish();
                return;
            case 3: {
                // Builds an explicit intent aimed at the same activity class and copies the URL
                // extra from the incoming broadcast. Together with the flags below, an existing
                // instance of the activity gets the intent through onNewIntent instead of a second
                // copy being stacked.
                Intent refreshIntent = new Intent((CustomTabMainActivity)this.target, CustomTabMainActivity.class);
                int activityValue = CustomTabMainActivity.c;
                refreshIntent.setAction("CustomTabMainActivity.action_refresh");
                refreshIntent.putExtra("CustomTabMainActivity.extra_url", aIntent.getStringExtra("CustomTabMainActivity.extra_url"));
                // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
                refreshIntent.addFlags(603979776);
                ((CustomTabMainActivity)this.target).startActivity(refreshIntent);
                return;
            }
            case 4: {
                String action = aIntent.getAction();
                BaseBundle extras = aIntent.getExtras();
                String objectId;
                // Respond when no object id is given or it matches this view's object
                boolean shouldRespond = extras == null
                        || KtUtils.isNullOrEmpty(objectId = extras.getString("com.facebook.sdk.LikeActionController.OBJECT_ID"))
                        || KtUtils.areObjectsEqual(((LikeView)this.target).a, objectId);
                // objectId is assigned only when extras exist. The equality check runs only when
                // that id is non-empty, so a broadcast with no id reaches every like view.
                if (shouldRespond) {
                    LikeView likeView = (LikeView)this.target;
                    // UPDATED refreshes the view. DID_RESET first calls b with the view's own a
                    // and b fields and then refreshes. DID_ERROR only reads a static value.
                    if ("com.facebook.sdk.LikeActionController.UPDATED".equals(action)) {
                        int viewValue = LikeView.r;
                        likeView.d();
                    } else if ("com.facebook.sdk.LikeActionController.DID_ERROR".equals(action)) {
                        int viewValue = LikeView.r;
                    } else if ("com.facebook.sdk.LikeActionController.DID_RESET".equals(action)) {
                        likeView.b(likeView.a, likeView.b);
                        likeView.d();
                    }
                }
                return;
            }
            case 5:
                // A sticky broadcast replayed at registration time is skipped, so the refresh runs
                // only for broadcasts sent after the receiver was registered.
                if (!this.isInitialStickyBroadcast()) {
                    aIntent.getAction();
                    BillingRefresher.refresh((BillingRefresher) this.target);
                }
                return;
            case 6: {
                SyncController syncController = (SyncController) this.target;
                // A null target means this one-shot receiver has already fired. The receiver
                // unregisters itself and clears the target so later deliveries do nothing.
                if (syncController != null && syncController.isEnabled()) {
                    // Level 3 is Log.DEBUG, so the message is written only when debug logging is
                    // enabled for the "FirebaseMessaging" tag.
                    if (Log.isLoggable("FirebaseMessaging", 3) || (Build.VERSION.SDK_INT == 23 && Log.isLoggable("FirebaseMessaging", 3))) {
                        Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.");
                    }
                    FirebaseMessaging.b(syncController, 0L);
                    syncController.messaging.b.unregisterReceiver(this);
                    this.target = null;
                }
                return;
            }
            default:
                // Stream type 3 is the music stream
                if (aIntent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", 1) == 3) {
                    int streamVolume = aIntent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 0);
                    if (((Integer) ((VolumeViewModel) this.target).volume.getValue()).intValue() != streamVolume) {
                        ((VolumeViewModel) this.target).volume.setValue(streamVolume);
                    }
                }
                return;
        }
    }

    /**
     * Only valid when the target is a SyncController (kind 6). The receiver is registered on the
     * same object, messaging.b, that onReceive later unregisters it from.
     */
    public final void registerConnectivityReceiver() {
        boolean debugLogging = Log.isLoggable("FirebaseMessaging", 3)
                || (Build.VERSION.SDK_INT == 23 && Log.isLoggable("FirebaseMessaging", 3));
        if (debugLogging) {
            Log.d("FirebaseMessaging", "Connectivity change received registered");
        }
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        ((SyncController) this.target).messaging.b.registerReceiver(this, filter);
    }

    /**
     * Picks the branch in onReceive and tells it how to cast the target.
     */
    public int kind;

    /**
     * Kind 6 sets this to null after it fires, so it is not final.
     */
    public Object target;
}
