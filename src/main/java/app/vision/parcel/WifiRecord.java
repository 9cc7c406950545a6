/*
 * Holds ssid and password strings and an int encryption value, written as fields 2, 3 and 4.
 * BarcodeRecord carries one as field 10. The field numbers follow declaration order, so the int is
 * written last even though it is the only primitive.
 */
package app.vision.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import app.common.ParcelableBase;
import app.creator.ParcelCreator;
import app.parcel.BillingConfig;

public final class WifiRecord extends ParcelableBase {
    @RecentlyNonNull
    public static final Parcelable.Creator<WifiRecord> CREATOR = new ParcelCreator(16);

    public final String ssid;

    public final String password;

    public final int encryption;

    public WifiRecord(String ssid, String password, int encryption) {
        this.ssid = ssid;
        this.password = password;
        this.encryption = encryption;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = BillingConfig.beginHeader(20293, dest);
        BillingConfig.writeString(dest, 2, this.ssid, false);
        BillingConfig.writeString(dest, 3, this.password, false);
        BillingConfig.writeInt(dest, 4, this.encryption);
        BillingConfig.endHeader(header, dest);
    }
}
