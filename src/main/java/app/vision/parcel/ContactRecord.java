/*
 * Groups five strings with two FormatInfo values and writes them as fields 2 through 8. The
 * FormatInfo values are written through writeParcelable, so each one runs its own writeToParcel,
 * with its own header, nested inside this record's header. BarcodeRecord holds one ContactRecord
 * as its field 13.
 */
package app.vision.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import app.common.ParcelableBase;
import app.creator.ParcelCreator;
import app.parcel.BillingConfig;

public final class ContactRecord extends ParcelableBase {
    @RecentlyNonNull
    public static final Parcelable.Creator<ContactRecord> CREATOR = new ParcelCreator(9);

    public final String title;

    public final String firstName;

    public final String lastName;

    public final String organization;

    public final String phone;

    public final FormatInfo homeAddress;

    public final FormatInfo workAddress;

    public ContactRecord(
            String title,
            String firstName,
            String lastName,
            String organization,
            String phone,
            FormatInfo homeAddress,
            FormatInfo workAddress) {
        this.title = title;
        this.firstName = firstName;
        this.lastName = lastName;
        this.organization = organization;
        this.phone = phone;
        this.homeAddress = homeAddress;
        this.workAddress = workAddress;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = BillingConfig.beginHeader(20293, dest);
        BillingConfig.writeString(dest, 2, this.title, false);
        BillingConfig.writeString(dest, 3, this.firstName, false);
        BillingConfig.writeString(dest, 4, this.lastName, false);
        BillingConfig.writeString(dest, 5, this.organization, false);
        BillingConfig.writeString(dest, 6, this.phone, false);
        // The caller's flags are passed on, so the nested FormatInfo writes see the same flags as
        // the outer write.
        BillingConfig.writeParcelable(dest, 7, this.homeAddress, flags, false);
        BillingConfig.writeParcelable(dest, 8, this.workAddress, flags, false);
        BillingConfig.endHeader(header, dest);
    }
}
