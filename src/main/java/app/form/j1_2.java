package app.form;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes the safe-parcel layout that UiAndParcelHelpers reads: h0 opens an object, k0 writes a field header of a known
 * size, the typed writers wrap their value in a field whose size is filled in afterwards, and i0 closes the object.
 * A null value writes no field.
 */
public final class j1_2 {
    private j1_2() {
    }

    /** Writes the header of field id with its size: in the header's high 16 bits, or after it when too large. */
    public static void k0(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    /** Opens field (or object) id with a size to be filled by i0; returns where its content starts. */
    public static int h0(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Closes what h0 opened at start by writing its size. */
    public static void i0(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void d0(Parcel parcel, int id, String value) {
        if (value != null) {
            int start = h0(parcel, id);
            parcel.writeString(value);
            i0(parcel, start);
        }
    }

    public static void Z(Parcel parcel, int id, IBinder value) {
        if (value != null) {
            int start = h0(parcel, id);
            parcel.writeStrongBinder(value);
            i0(parcel, start);
        }
    }

    public static void X(Parcel parcel, int id, Bundle value) {
        if (value != null) {
            int start = h0(parcel, id);
            parcel.writeBundle(value);
            i0(parcel, start);
        }
    }

    public static void c0(Parcel parcel, int id, Parcelable value, int flags) {
        if (value != null) {
            int start = h0(parcel, id);
            value.writeToParcel(parcel, flags);
            i0(parcel, start);
        }
    }

    public static <T extends Parcelable> void f0(Parcel parcel, int id, T[] value, int flags) {
        if (value != null) {
            int start = h0(parcel, id);
            parcel.writeTypedArray(value, flags);
            i0(parcel, start);
        }
    }

    /** The account picker pane. */
    public static void m(int changed, androidx.compose.runtime.Composer composer) {
        app.dordevik.screens.PaneScreens.INSTANCE.AccountPicker();
    }

    /** The wallet's account picker pane. */
    public static void g(int changed, androidx.compose.runtime.Composer composer) {
        app.dordevik.screens.PaneScreens.INSTANCE.WalletAccountPicker();
    }
}
