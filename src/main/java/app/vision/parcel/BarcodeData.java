/*
 * Combines a SummaryRecord, raw and display strings, three record arrays and a string array,
 * written as fields 2 through 8. BarcodeRecord stores one as field 14. The element types are set
 * by the declarations: phones holds PhoneRecord, emails holds AddressRecord and addresses holds
 * LanguageSet, and these types decide which writeToParcel runs for each element.
 */
package app.vision.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import app.common.ParcelableBase;
import app.creator.ParcelCreator;
import app.parcel.BillingConfig;

public final class BarcodeData extends ParcelableBase {
    @RecentlyNonNull
    public static final Parcelable.Creator<BarcodeData> CREATOR = new ParcelCreator(8);

    public final SummaryRecord summary;

    public final String rawValue;

    public final String displayValue;

    public final PhoneRecord[] phones;

    public final AddressRecord[] emails;

    public final String[] urls;

    public final LanguageSet[] addresses;

    public BarcodeData(
            SummaryRecord summary,
            String rawValue,
            String displayValue,
            PhoneRecord[] phones,
            AddressRecord[] emails,
            String[] urls,
            LanguageSet[] addresses) {
        this.summary = summary;
        this.rawValue = rawValue;
        this.displayValue = displayValue;
        this.phones = phones;
        this.emails = emails;
        this.urls = urls;
        this.addresses = addresses;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = BillingConfig.beginHeader(20293, dest);
        BillingConfig.writeParcelable(dest, 2, this.summary, flags, false);
        BillingConfig.writeString(dest, 3, this.rawValue, false);
        BillingConfig.writeString(dest, 4, this.displayValue, false);
        // Arrays of records go through writeParcelableArray. It takes the flags but, unlike the
        // single-object writeParcelable, has no trailing boolean argument.
        BillingConfig.writeParcelableArray(dest, 5, this.phones, flags);
        BillingConfig.writeParcelableArray(dest, 6, this.emails, flags);
        BillingConfig.writeStringArray(dest, 7, this.urls, false);
        BillingConfig.writeParcelableArray(dest, 8, this.addresses, flags);
        BillingConfig.endHeader(header, dest);
    }
}
