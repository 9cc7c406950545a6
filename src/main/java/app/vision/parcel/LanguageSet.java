/*
 * Holds an int code and an array of language strings, and writes them to a Parcel as numbered
 * fields 2 and 3. BarcodeData keeps an array of these in its addresses field.
 */
package app.vision.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import app.common.ParcelableBase;
import app.creator.ParcelCreator;
import app.parcel.BillingConfig;

public final class LanguageSet extends ParcelableBase {
    @RecentlyNonNull
    public static final Parcelable.Creator<LanguageSet> CREATOR = new ParcelCreator(5);

    public final int code;

    public final String[] languages;

    public LanguageSet(int code, String[] languages) {
        this.code = code;
        this.languages = languages;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The value returned by beginHeader is passed to endHeader after the last field, so every
        // field write has to sit between those two calls.
        int header = BillingConfig.beginHeader(20293, dest);
        BillingConfig.writeInt(dest, 2, this.code);
        BillingConfig.writeStringArray(dest, 3, this.languages, false);
        BillingConfig.endHeader(header, dest);
    }
}
