/*
 * Writes fields into a Parcel in the safe-parcel layout, where each field is a header int carrying
 * its id and size, followed by its bytes. Typed writers reserve a size slot with beginObject,
 * write the value with the platform Parcel writer, then patch the slot with finishObject, so a
 * size never has to be known beforehand. Calls must pair up: every beginObject is closed by
 * finishObject with the position it returned, and inner fields close before the object around
 * them.
 */
package app.form;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes the safe-parcel layout that UiAndParcelHelpers reads: beginObject opens an object, writeHeader writes a field
 * header of a known size, the typed writers wrap their value in a field whose size is filled in afterwards, and
 * finishObject closes the object. A null value writes no field.
 */
public final class SafeParcelWriter {
    private SafeParcelWriter() {
    }

    /** Writes the header of field id with its size: in the header's high 16 bits, or after it when too large. */
    public static void writeHeader(Parcel parcel, int id, int size) {
        // A size of 0xFFFF or more takes the long form, because 0xFFFF in the high bits marks that
        // the size follows in the next int; size 8 for id 3 gives the single int 0x00080003.
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    /** Opens field (or object) id with a size to be filled by finishObject; returns where its content starts. */
    public static int beginObject(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        // Placeholder for the size; finishObject finds it four bytes before the position returned
        // below.
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Closes what beginObject opened at start by writing its size. */
    public static void finishObject(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // Steps back onto the placeholder, writes the content length, then returns to the end so
        // later writes append; start 8 and end 28 store 20.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        // A null writes nothing at all, so the reader sees the field as absent rather than empty.
        if (value != null) {
            int start = beginObject(parcel, id);
            parcel.writeString(value);
            finishObject(parcel, start);
        }
    }

    public static void writeBinder(Parcel parcel, int id, IBinder value) {
        if (value != null) {
            int start = beginObject(parcel, id);
            parcel.writeStrongBinder(value);
            finishObject(parcel, start);
        }
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value) {
        if (value != null) {
            int start = beginObject(parcel, id);
            parcel.writeBundle(value);
            finishObject(parcel, start);
        }
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value != null) {
            int start = beginObject(parcel, id);
            value.writeToParcel(parcel, flags);
            finishObject(parcel, start);
        }
    }

    public static <T extends Parcelable> void writeTypedArray(Parcel parcel, int id, T[] value, int flags) {
        if (value != null) {
            int start = beginObject(parcel, id);
            parcel.writeTypedArray(value, flags);
            finishObject(parcel, start);
        }
    }

    /** The account picker pane. */
    public static void accountPicker(int changed, androidx.compose.runtime.Composer composer) {
        app.dordevik.screens.PaneScreens.INSTANCE.AccountPicker();
    }

    /** The wallet's account picker pane. */
    public static void walletAccountPicker(int changed, androidx.compose.runtime.Composer composer) {
        app.dordevik.screens.PaneScreens.INSTANCE.WalletAccountPicker();
    }
}
