/*
 * Parcelable result holding a primary Uri, a fallback Uri and a list of other Uris, written as
 * field ids 1 to 3.
 */
package dynamiclinks;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import parcelio.ParcelWriter;

import com.google.android.material.timepicker.f_2;

import java.util.ArrayList;
import java.util.List;

public final class ShareLinks extends safeparcel.ParcelableBase implements app.session.LinkResult {
    public static final Parcelable.Creator<ShareLinks> CREATOR = new f_2(24);
    public final Uri primaryUri;
    public final Uri fallbackUri;
    public final List alternateUris;

    public ShareLinks(Uri primaryUri, Uri fallbackUri, ArrayList alternateUris) {
        this.primaryUri = primaryUri;
        this.fallbackUri = fallbackUri;
        // A null list becomes an empty one, so alternateUris is never null and writeList always
        // gets a list.
        this.alternateUris = alternateUris == null ? new ArrayList() : alternateUris;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        // The number returned here has to be passed to finishHeader after the three fields so that
        // the block is closed.
        int number = ParcelWriter.beginHeader(20293, out);
        ParcelWriter.writeParcelable(out, 1, this.primaryUri, flags, false);
        ParcelWriter.writeParcelable(out, 2, this.fallbackUri, flags, false);
        ParcelWriter.writeList(out, 3, this.alternateUris, false);
        ParcelWriter.finishHeader(number, out);
    }
}
