/*
 * Click handler that opens one of two apps named by its owning PromoFragment: kind 0 targets
 * videoPackage and any other kind targets musicPackage. Both branches take the same steps, asking
 * the PackageManager obtained from owner.requireActivity() for the package's launch intent, falling back to a
 * store page, and passing the resulting intent to owner.startActivity.
 */
package promo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final  class StoreLinkClickListener implements View.OnClickListener {
    public final int kind;
    public final PromoFragment owner;

    public StoreLinkClickListener(PromoFragment promoFragment, int i) {
        this.kind = i;
        this.owner = promoFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = PromoFragment.defaultValue;
                Intrinsics.checkNotNull(this.owner, "this$0");
                PackageManager packageManager = this.owner.requireActivity().getPackageManager();
                String videoPackage = this.owner.videoPackage;
                // getLaunchIntentForPackage returns null when the package has no launchable
                // activity, for example when it is not installed, and that null is what selects
                // the store fallback.
                Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(videoPackage);
                if (launchIntentForPackage != null) {
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, set on both paths so the target
                    // activity starts in its own task.
                    launchIntentForPackage.addFlags(268435456);
                } else {
                    launchIntentForPackage = new Intent("android.intent.action.VIEW");
                    launchIntentForPackage.addFlags(268435456);
                    launchIntentForPackage.setData(Uri.parse("market://details?id=" + videoPackage));
                }

                try {
                    this.owner.startActivity(launchIntentForPackage);
                } catch (ActivityNotFoundException e) {
                    // Neither the app nor a store handler is available; nothing to open.
                }
                return;
            default:
                int j = PromoFragment.defaultValue;
                Intrinsics.checkNotNull(this.owner, "this$0");
                PackageManager packageManager1 = this.owner.requireActivity().getPackageManager();
                String musicPackage = this.owner.musicPackage;
                Intent launchIntentForPackage1 = packageManager1.getLaunchIntentForPackage(musicPackage);
                if (launchIntentForPackage1 != null) {
                    launchIntentForPackage1.addFlags(268435456);
                } else {
                    launchIntentForPackage1 = new Intent("android.intent.action.VIEW");
                    launchIntentForPackage1.addFlags(268435456);
                    launchIntentForPackage1.setData(Uri.parse("market://details?id=" + musicPackage));
                }//end else

                try {
                    this.owner.startActivity(launchIntentForPackage1);
                } catch (ActivityNotFoundException e) {
                    // Neither the app nor a store handler is available; nothing to open.
                }
        }
    }
}
