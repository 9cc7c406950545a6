/*
 * Stores first-name and last-name strings and writes them as fields 2 and 3. BarcodeRecord holds
 * one in its personName field, which is field 11. The shape is the same as UrlRecord: two strings
 * and no primitives.
 */
package app.vision.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import app.common.ParcelableBase;
import app.creator.ParcelCreator;
import app.parcel.BillingConfig;

public final class NameRecord extends ParcelableBase {
    @RecentlyNonNull
    public static final Parcelable.Creator<NameRecord> CREATOR = new ParcelCreator(17);

    public final String firstName;

    public final String lastName;

    public NameRecord(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = BillingConfig.beginHeader(20293, dest);
        BillingConfig.writeString(dest, 2, this.firstName, false);
        BillingConfig.writeString(dest, 3, this.lastName, false);
        BillingConfig.endHeader(header, dest);
    }
}
