/*
 * Parcelable wrapper for one string, written as field id 2 inside a single header block; no field
 * 1 is written.
 */
package dynamiclinks;

import android.os.Parcel;
import android.os.Parcelable;

import parcelio.ParcelWriter;

import com.google.android.material.timepicker.f_2;

public final class TextPayload extends safeparcel.ParcelableBase {
    public static final Parcelable.Creator<TextPayload> CREATOR = new f_2(25);
    public final String code;

    public TextPayload(String code) {
        this.code = code;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(20293, parcel);
        ParcelWriter.writeString(parcel, 2, this.code, false);
        ParcelWriter.finishHeader(header, parcel);
    }
}
