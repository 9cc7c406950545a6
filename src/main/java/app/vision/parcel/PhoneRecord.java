/*
 * Pairs an int type with a number string, written as fields 2 and 3. BarcodeRecord holds a single
 * instance as field 8, and BarcodeData holds an array of them as field 5.
 */
package app.vision.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import app.common.ParcelableBase;
import app.creator.ParcelCreator;
import app.parcel.BillingConfig;

public final class PhoneRecord extends ParcelableBase {
    @RecentlyNonNull
    public static final Parcelable.Creator<PhoneRecord> CREATOR = new ParcelCreator(15);

    public final int type;

    public final String number;

    public PhoneRecord(int type, String number) {
        this.type = type;
        this.number = number;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = BillingConfig.beginHeader(20293, dest);
        BillingConfig.writeInt(dest, 2, this.type);
        BillingConfig.writeString(dest, 3, this.number, false);
        BillingConfig.endHeader(header, dest);
    }
}
