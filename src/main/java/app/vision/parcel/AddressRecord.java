/*
 * Holds an int kind together with address line, city and zip strings, written as fields 2 through
 * 5. It is the type of BarcodeRecord's field 7 and the element type of BarcodeData's emails array.
 */
package app.vision.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import app.common.ParcelableBase;
import app.creator.ParcelCreator;
import app.parcel.BillingConfig;

public final class AddressRecord extends ParcelableBase {
    @RecentlyNonNull
    public static final Parcelable.Creator<AddressRecord> CREATOR = new ParcelCreator(10);

    public final int kind;

    public final String addressLine;

    public final String city;

    public final String zip;

    public AddressRecord(int kind, String addressLine, String city, String zip) {
        this.kind = kind;
        this.addressLine = addressLine;
        this.city = city;
        this.zip = zip;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = BillingConfig.beginHeader(20293, dest);
        // The int field comes first as field 2, and the three strings follow as fields 3 to 5 in
        // declaration order.
        BillingConfig.writeInt(dest, 2, this.kind);
        BillingConfig.writeString(dest, 3, this.addressLine, false);
        BillingConfig.writeString(dest, 4, this.city, false);
        BillingConfig.writeString(dest, 5, this.zip, false);
        BillingConfig.endHeader(header, dest);
    }
}
