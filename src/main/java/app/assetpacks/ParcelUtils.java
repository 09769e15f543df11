package app.assetpacks;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads transaction arguments as the AIDL writer writes them.
 */
final class ParcelUtils {

    private ParcelUtils() {}

    /** A parcelable is written as 0 for null, else 1 and then its fields. */
    static <T> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    /** Fails if the sender wrote more than was read. */
    static void ensureFullyRead(Parcel parcel) {
        int left = parcel.dataAvail();
        if (left > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }
}
