/*
 * Rebuilds many unrelated Parcelable types from a Parcel through one Parcelable.Creator whose
 * behaviour is picked by an integer fixed at construction. Both createFromParcel and newArray
 * switch on that same integer, so kinds 0 to 28 must map to the same type in both methods. Any
 * other value falls through to FallbackParcelable. Most kinds hand the Parcel to the type's own
 * Parcel constructor. Kinds 1, 3, 6, 10, 11 and 20 read their fields inline, so their read order
 * must match the order in which the data was written.
 */
package android.support.v4.media;

import android.content.Intent;
import android.content.IntentSender;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.MediaSessionCompat$QueueItem;
import android.support.v4.media.session.MediaSessionCompat$ResultReceiverWrapper;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.appcompat.widget.i0_2;
import androidx.recyclerview.widget.k1_2;
import androidx.recyclerview.widget.m1_2;
import androidx.recyclerview.widget.w_2;
import androidx.versionedparcelable.ParcelImpl;

import checks.ParcelChecks;

import com.facebook.e0_2;

import entries.FallbackParcelable;
import entries.ParcelableEntryA;
import entries.ParcelableEntryF;
import entries.ParcelableEntryH;
import entries.ParcelableEntryJ;
import entries.ParcelableEntryL;
import entries.ParcelableEntryM;

import result.IntentResult;
import result.IntentSenderRequest;

import state.ParcelableCompatState;

import za.s0_2;

public final class MediaParcelCreator implements Parcelable.Creator {

    // Selects which parcelable type this creator builds.
    public final int kind;

    /**
     * The kind is not range-checked, so a value such as -1 or 29 builds FallbackParcelable objects
     * and arrays rather than failing.
     */
    public MediaParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Reads from the Parcel's current position and consumes exactly the fields the chosen kind
     * expects, leaving the position at the next value.
     */
    @Override
    public Object createFromParcel(Parcel in) {
        switch (kind) {
            case 0: return new MediaBrowserCompat$MediaItem(in);
            case 1: {
                // Converts a platform MediaDescription, restoring the media URI kept in its extras.
                Object descObj = MediaDescription.CREATOR.createFromParcel(in);
                // A null platform description gives a null result instead of an empty compat
                // object.
                if (descObj == null) return null;
                MediaDescription desc = (MediaDescription) descObj;
                Bundle extras = desc.getExtras();
                Uri mediaUri = null;
                if (extras != null) {
                    ParcelChecks.prepareBundle(extras);
                    mediaUri = extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                }
                // mediaUri can only be non-null when extras was non-null, so the extras calls
                // below cannot hit a null bundle.
                if (mediaUri != null) {
                    // If the extras hold only the URI and the null-bundle flag, for example
                    // {MEDIA_URI, NULL_BUNDLE_FLAG}, size is 2 and the extras are dropped to null.
                    if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                            && extras.size() == 2) {
                        extras = null;
                    } else {
                        // Otherwise both marker keys are removed and any other entries stay, so
                        // {MEDIA_URI, "k"} leaves just {"k"}.
                        extras.remove("android.support.v4.media.description.MEDIA_URI");
                        extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                    }
                }
                // A URI found in the extras takes precedence over the platform description's own
                // media URI.
                Uri uri = (mediaUri != null) ? mediaUri : desc.getMediaUri();
                MediaDescriptionCompat compat = new MediaDescriptionCompat(
                        desc.getMediaId(),
                        desc.getTitle(),
                        desc.getSubtitle(),
                        desc.getDescription(),
                        desc.getIconBitmap(),
                        desc.getIconUri(),
                        extras,
                        uri
                );
                // Keeps the parsed platform object on the compat instance, alongside the copied
                // fields.
                compat.i = descObj;
                return compat;
            }
            case 2: return new MediaMetadataCompat(in);
            case 3: {
                // The rating style int is read before the float value, so the writer must use the
                // same order.
                int ratingStyle = in.readInt();
                float ratingValue = in.readFloat();
                return new RatingCompat(ratingStyle, ratingValue);
            }
            case 4: return new MediaSessionCompat$QueueItem(in);
            case 5: return new MediaSessionCompat$ResultReceiverWrapper(in);
            case 6: {
                // A null class loader makes the framework use its default loader. The token's
                // second argument is always null here.
                Parcelable binder = in.readParcelable(null);
                return new MediaSessionCompat$Token(binder, null);
            }
            case 7: return new ParcelableVolumeInfo(in);
            case 8: return new PlaybackStateCompat(in);
            case 9: return new android.support.v4.os.a_2(in);
            case 10: {
                s0_2.o(in, "parcel");
                int resultCode = in.readInt();
                // An int presence marker comes first: non-zero means an Intent follows, and zero
                // leaves data null with no Intent read.
                Intent data = in.readInt() != 0
                        ? Intent.CREATOR.createFromParcel(in)
                        : null;
                return new IntentResult(data, resultCode);
            }
            case 11: {
                s0_2.o(in, "inParcel");
                // The sender is read with IntentSender's loader and passed to s0_2.l before it is
                // cast.
                Parcelable senderParcelable = in.readParcelable(IntentSender.class.getClassLoader());
                s0_2.l(senderParcelable);
                IntentSender sender = (IntentSender) senderParcelable;
                Parcelable intentParcelable = in.readParcelable(Intent.class.getClassLoader());
                // Two ints are read in sequence and passed to the constructor in that same order,
                // so swapping these reads would swap the values.
                int flagsValues = in.readInt();
                int flags = in.readInt();
                return new IntentSenderRequest(sender, (Intent) intentParcelable, flagsValues, flags);
            }
            case 12: return new androidx.appcompat.widget.l_2(in);
            case 13: return new i0_2(in);
            case 14: return new ParcelableCompatState(in);
            case 15: return new w_2(in);
            case 16: return new k1_2(in);
            case 17: return new m1_2(in);
            case 18: return new ParcelImpl(in);
            case 19: return new com.facebook.a_2(in);
            case 20: {
                // Only three ints and four strings come from the Parcel. The remaining constructor
                // arguments are always false or null, so those values are not restored.
                int requestFlags = in.readInt();
                int loginFlags = in.readInt();
                int behavior = in.readInt();
                String appId = in.readString();
                String authId = in.readString();
                String nonce = in.readString();
                String state = in.readString();
                return new com.facebook.n_2(
                        requestFlags, loginFlags, behavior,
                        appId, authId, nonce, state,
                        false, null, null, null
                );
            }
            case 21: return new com.facebook.w_2(in);
            case 22: return new e0_2(in);
            case 23: return new ParcelableEntryA(in);
            case 24: return new ParcelableEntryF(in);
            case 25: return new ParcelableEntryH(in);
            case 26: return new ParcelableEntryJ(in);
            case 27: return new ParcelableEntryL(in);
            case 28: return new ParcelableEntryM(in);
            // Any kind without its own case, including negative values, is built as
            // FallbackParcelable.
            default: return new FallbackParcelable(in);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 0: return new MediaBrowserCompat$MediaItem[size];
            case 1: return new MediaDescriptionCompat[size];
            case 2: return new MediaMetadataCompat[size];
            case 3: return new RatingCompat[size];
            case 4: return new MediaSessionCompat$QueueItem[size];
            case 5: return new MediaSessionCompat$ResultReceiverWrapper[size];
            case 6: return new MediaSessionCompat$Token[size];
            case 7: return new ParcelableVolumeInfo[size];
            case 8: return new PlaybackStateCompat[size];
            case 9: return new android.support.v4.os.a_2[size];
            case 10: return new IntentResult[size];
            case 11: return new IntentSenderRequest[size];
            case 12: return new androidx.appcompat.widget.l_2[size];
            case 13: return new i0_2[size];
            case 14: return new ParcelableCompatState[size];
            case 15: return new w_2[size];
            case 16: return new k1_2[size];
            case 17: return new m1_2[size];
            case 18: return new ParcelImpl[size];
            case 19: return new com.facebook.a_2[size];
            case 20: return new com.facebook.n_2[size];
            case 21: return new com.facebook.w_2[size];
            case 22: return new e0_2[size];
            case 23: return new ParcelableEntryA[size];
            case 24: return new ParcelableEntryF[size];
            case 25: return new ParcelableEntryH[size];
            case 26: return new ParcelableEntryJ[size];
            case 27: return new ParcelableEntryL[size];
            case 28: return new ParcelableEntryM[size];
            default: return new FallbackParcelable[size];
        }
    }
}
