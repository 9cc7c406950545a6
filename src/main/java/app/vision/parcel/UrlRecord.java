/*
 * Holds a title string and a url string, written as fields 2 and 3. BarcodeRecord carries one as
 * field 9. Both strings use writeString with the same false argument as the string fields in the
 * sibling records.
 */
package app.vision.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import app.common.ParcelableBase;
import app.creator.ParcelCreator;
import app.parcel.BillingConfig;

public final class UrlRecord extends ParcelableBase {
    @RecentlyNonNull
    public static final Parcelable.Creator<UrlRecord> CREATOR = new ParcelCreator(14);

    public final String title;

    public final String url;

    public UrlRecord(String title, String url) {
        this.title = title;
        this.url = url;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = BillingConfig.beginHeader(20293, dest);
        BillingConfig.writeString(dest, 2, this.title, false);
        BillingConfig.writeString(dest, 3, this.url, false);
        BillingConfig.endHeader(header, dest);
    }
}
