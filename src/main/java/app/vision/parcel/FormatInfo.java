/*
 * Carries six integers, a bold flag and a label, and writes them as numbered fields 2 through 9 in
 * declaration order. ContactRecord embeds two instances, as its fields 7 and 8. All fields are
 * final and set only in the constructor, so an instance does not change after it is built.
 */
package app.vision.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import app.common.ParcelableBase;
import app.creator.ParcelCreator;
import app.parcel.BillingConfig;

public final class FormatInfo extends ParcelableBase {
    @RecentlyNonNull
    public static final Parcelable.Creator<FormatInfo> CREATOR = new ParcelCreator(7);

    public final int rowStart;

    public final int rowEnd;

    public final int colStart;

    public final int colEnd;

    public final int width;

    public final int height;

    public final boolean isBold;

    public final String label;

    public FormatInfo(
            int rowStart,
            int rowEnd,
            int colStart,
            int colEnd,
            int width,
            int height,
            boolean isBold,
            String label) {
        this.rowStart = rowStart;
        this.rowEnd = rowEnd;
        this.colStart = colStart;
        this.colEnd = colEnd;
        this.width = width;
        this.height = height;
        this.isBold = isBold;
        this.label = label;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Each write call tags its value with an explicit field number, and the numbers rise by
        // one in the same order as the field declarations.
        int header = BillingConfig.beginHeader(20293, dest);
        BillingConfig.writeInt(dest, 2, this.rowStart);
        BillingConfig.writeInt(dest, 3, this.rowEnd);
        BillingConfig.writeInt(dest, 4, this.colStart);
        BillingConfig.writeInt(dest, 5, this.colEnd);
        BillingConfig.writeInt(dest, 6, this.width);
        BillingConfig.writeInt(dest, 7, this.height);
        BillingConfig.writeBoolean(dest, 8, this.isBold);
        // The label is the only reference-typed field here. The primitives before it are written
        // without the trailing boolean argument that the string write takes.
        BillingConfig.writeString(dest, 9, this.label, false);
        BillingConfig.endHeader(header, dest);
    }
}
