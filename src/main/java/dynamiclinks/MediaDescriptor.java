/*
 * Parcelable value for a link: a package name, the link, a minimum version, a timestamp, optional
 * extras and a fallback Uri. Only writing is shown here; reading goes through the CREATOR. Fields
 * are written under ids 1 to 6 inside one header block.
 */
package dynamiclinks;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcelio.ParcelWriter;

import com.google.android.material.timepicker.f_2;

public final class MediaDescriptor extends safeparcel.ParcelableBase {
    public static final Parcelable.Creator<MediaDescriptor> CREATOR = new f_2(23);
    public final String packageName;
    public final String link;
    public final int minVersion;
    /**
     * Unlike the other fields, timestamp and extras are not final and may change after
     * construction.
     */
    public long timestamp;
    public Bundle extras = null;
    public final Uri fallbackUri;

    public MediaDescriptor(String packageName, String link, int minVersion, long timestamp, Bundle bundle, Uri uri) {
        this.packageName = packageName;
        this.link = link;
        this.minVersion = minVersion;
        this.timestamp = timestamp;
        this.extras = bundle;
        this.fallbackUri = uri;
    }

    public final Bundle getExtrasOrEmpty() {
        Bundle bundle = this.extras;
        // Gives a fresh empty Bundle when extras is null, without storing it, so each call on a
        // null field returns a new object.
        return bundle == null ? new Bundle() : bundle;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value from beginHeader must be passed to finishHeader after the last field so that
        // the block is closed.
        int header = ParcelWriter.beginHeader(20293, parcel);
        ParcelWriter.writeString(parcel, 1, this.packageName, false);
        ParcelWriter.writeString(parcel, 2, this.link, false);
        ParcelWriter.writeInt(parcel, 3, this.minVersion);
        ParcelWriter.writeLong(parcel, 4, this.timestamp);
        // Uses the null-safe getter, so a descriptor without extras is written with an empty
        // bundle rather than none.
        ParcelWriter.writeBundle(parcel, 5, getExtrasOrEmpty(), false);
        ParcelWriter.writeParcelable(parcel, 6, this.fallbackUri, flags, false);
        ParcelWriter.finishHeader(header, parcel);
    }
}
