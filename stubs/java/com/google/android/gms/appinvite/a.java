// Stand-in for Google's app invites (AppInviteInvitation.IntentBuilder, play-services-appinvite) under the old app's shrunk names: builds the intent.
package com.google.android.gms.appinvite;

import android.content.Intent;
import android.net.Uri;

public final class a {
    /**
     * Texts are stored unchecked; Google's IntentBuilder throws on a message or call-to-action
     * text outside its length limits.
     */
    public static final class a_2 {
        private final Intent intent = new Intent("com.google.android.gms.appinvite.ACTION_APP_INVITE");

        public a_2(String title) {
            intent.setPackage("com.google.android.gms");
            intent.putExtra("com.google.android.gms.appinvite.TITLE", title);
        }

        public a_2 a(String message) {
            intent.putExtra("com.google.android.gms.appinvite.MESSAGE", message);
            return this;
        }

        public a_2 a(Uri customImage) {
            intent.putExtra("com.google.android.gms.appinvite.CUSTOM_IMAGE", customImage);
            return this;
        }

        public a_2 b(String callToActionText) {
            intent.putExtra("com.google.android.gms.appinvite.CALL_TO_ACTION_TEXT", callToActionText);
            return this;
        }

        public Intent a() {
            return intent;
        }
    }
}
