/*
 * Stores a latitude and longitude pair as doubles inside the same beginHeader and endHeader frame
 * as the other records. BarcodeRecord carries one as field 12.
 */
package app.vision.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import app.common.ParcelableBase;
import app.creator.ParcelCreator;
import app.parcel.BillingConfig;

public final class GeoPoint extends ParcelableBase {
    @RecentlyNonNull
    public static final Parcelable.Creator<GeoPoint> CREATOR = new ParcelCreator(13);

    public final double latitude;

    public final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = BillingConfig.beginHeader(20293, dest);
        // Field headers for ids 2 and 3, each with an eight-byte payload.
        dest.writeInt(524290);
        dest.writeDouble(this.latitude);
        dest.writeInt(524291);
        dest.writeDouble(this.longitude);
        BillingConfig.endHeader(header, dest);
    }
}
