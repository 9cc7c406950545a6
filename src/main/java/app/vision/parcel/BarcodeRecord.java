/*
 * Describes one detected barcode: its format, raw and display values, value type, corner points,
 * raw bytes and an inversion flag, plus one slot for each structured payload type. writeToParcel
 * writes all sixteen values as fields 2 through 17, and each nested record writes itself through
 * its own writeToParcel via writeParcelable. FrameDetector gets an array of these from its
 * detector and keys them by the hash of rawValue.
 */
package app.vision.parcel;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import app.common.ParcelableBase;
import app.creator.ParcelCreator;
import app.parcel.BillingConfig;

public final class BarcodeRecord extends ParcelableBase {
    @RecentlyNonNull
    public static final Parcelable.Creator<BarcodeRecord> CREATOR = new ParcelCreator(6);

    public final int format;

    public final String rawValue;

    public final String displayValue;

    public final int valueType;

    public final Point[] cornerPoints;

    public final AddressRecord address;

    public final PhoneRecord phone;

    public final UrlRecord url;

    public final WifiRecord wifi;

    public final NameRecord personName;

    public final GeoPoint geoPoint;

    public final ContactRecord contactInfo;

    public final BarcodeData parsedData;

    public final CalendarEventRecord calendarEvent;

    public final byte[] rawBytes;

    public final boolean isInverted;

    /**
     * The assignments below follow a different order from the parameter list, but each parameter
     * goes to the field of the same name, so the order has no effect.
     */
    public BarcodeRecord(
            int format,
            String rawValue,
            String displayValue,
            int valueType,
            Point[] cornerPoints,
            AddressRecord address,
            PhoneRecord phone,
            UrlRecord url,
            WifiRecord wifi,
            NameRecord personName,
            GeoPoint geoPoint,
            ContactRecord contactInfo,
            BarcodeData parsedData,
            CalendarEventRecord calendarEvent,
            byte[] rawBytes,
            boolean isInverted) {
        this.format = format;
        this.rawValue = rawValue;
        this.rawBytes = rawBytes;
        this.displayValue = displayValue;
        this.valueType = valueType;
        this.cornerPoints = cornerPoints;
        this.isInverted = isInverted;
        this.address = address;
        this.phone = phone;
        this.url = url;
        this.wifi = wifi;
        this.personName = personName;
        this.geoPoint = geoPoint;
        this.contactInfo = contactInfo;
        this.parsedData = parsedData;
        this.calendarEvent = calendarEvent;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = BillingConfig.beginHeader(20293, dest);
        BillingConfig.writeInt(dest, 2, this.format);
        BillingConfig.writeString(dest, 3, this.rawValue, false);
        BillingConfig.writeString(dest, 4, this.displayValue, false);
        BillingConfig.writeInt(dest, 5, this.valueType);
        // android.graphics.Point implements Parcelable, so the corner points use the same array
        // helper as the record arrays in BarcodeData.
        BillingConfig.writeParcelableArray(dest, 6, this.cornerPoints, flags);
        BillingConfig.writeParcelable(dest, 7, this.address, flags, false);
        BillingConfig.writeParcelable(dest, 8, this.phone, flags, false);
        BillingConfig.writeParcelable(dest, 9, this.url, flags, false);
        BillingConfig.writeParcelable(dest, 10, this.wifi, flags, false);
        BillingConfig.writeParcelable(dest, 11, this.personName, flags, false);
        BillingConfig.writeParcelable(dest, 12, this.geoPoint, flags, false);
        BillingConfig.writeParcelable(dest, 13, this.contactInfo, flags, false);
        // BarcodeData nests arrays of further records, so this single field can write several
        // levels of nested headers.
        BillingConfig.writeParcelable(dest, 14, this.parsedData, flags, false);
        BillingConfig.writeParcelable(dest, 15, this.calendarEvent, flags, false);
        // After the nested objects come the raw bytes as field 16 and the inversion flag as field
        // 17, the last field before the header is closed.
        BillingConfig.writeByteArray(dest, 16, this.rawBytes, false);
        BillingConfig.writeBoolean(dest, 17, this.isInverted);
        BillingConfig.endHeader(header, dest);
    }
}
