/*
 * Writes safe-parcel objects by hand with SafeParcelWriter and reads them back through the
 * creators, each picked by a case number. An object is a header, then fields each tagged with an
 * id and a byte size, closed by finishObject. This layout lets a reader skip unknown ids, leave
 * absent fields at their defaults and reject sizes that do not fit a field. The position is reset
 * to 0 before each read, because writing leaves it at the end.
 */
package app.parcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import app.form.SafeParcelWriter;
import app.location.CallerInfo;
import app.parcel.creators.PaymentData;
import app.state.ParcelableFactory;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import payment.parcel.MultiTypeCreator;

/** The safe-parcel models, written with SafeParcelWriter and read back through the creators. */
@RunWith(RobolectricTestRunner.class)
public class SafeParcelTest {

    /**
     * The size 4 tells the reader how many bytes follow, so it must match the int written next.
     */
    private static void intField(Parcel parcel, int id, int value) {
        SafeParcelWriter.writeHeader(parcel, id, 4);
        parcel.writeInt(value);
    }

    @Test
    public void readsACoordinateAndSkipsUnknownFields() {
        Parcel parcel = Parcel.obtain();
        // This header value opens every well-formed object here; the rejection test uses a
        // different one.
        int start = SafeParcelWriter.beginObject(parcel, 20293);
        intField(parcel, 1, 99);
        SafeParcelWriter.writeHeader(parcel, 2, 8);
        parcel.writeDouble(52.5);
        // Id 40 sits between fields 2 and 3 and is skipped by its size, so field 3 is still read.
        SafeParcelWriter.writeString(parcel, 40, "a field no reader knows");
        SafeParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeDouble(13.4);
        SafeParcelWriter.finishObject(parcel, start);
        // A trailing int placed outside the object.
        parcel.writeInt(7);
        parcel.setDataPosition(0);

        LatLng point = (LatLng) new MultiParcelCreator(11).createFromParcel(parcel);
        assertEquals(52.5, point.latitude, 0);
        assertEquals(13.4, point.longitude, 0);
        assertEquals("the reader stops at the object's end", 7, parcel.readInt());

        // newArray gives a typed array of the requested length, not a plain Object array.
        Object[] array = new MultiParcelCreator(11).newArray(2);
        assertTrue(array instanceof LatLng[]);
        assertEquals(2, array.length);
        assertTrue(new ParcelableFactory(20).newArray(0) instanceof app.blob.EncodedData[]);
        assertTrue(new MultiTypeCreator(3).newArray(1) instanceof l3.j_2[]);
    }

    @Test
    public void absentFieldsKeepTheirDefaults() {
        Parcel parcel = Parcel.obtain();
        int start = SafeParcelWriter.beginObject(parcel, 20293);
        // Only fields 1 and 3 are written; every other value must come from the model's defaults.
        intField(parcel, 1, 100);
        SafeParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeLong(5000L);
        SafeParcelWriter.finishObject(parcel, start);
        parcel.setDataPosition(0);

        LocationRequest request = (LocationRequest) new MultiParcelCreator(2).createFromParcel(parcel);
        assertEquals(100, request.getPriority());
        assertEquals(5000L, request.getIntervalMs());
        assertEquals(3600000L, request.getMinUpdateIntervalMs());
        assertEquals(Integer.MAX_VALUE, request.getNumUpdates());
        assertTrue(request.getWorkSource() != null);

        parcel = Parcel.obtain();
        // An object with no fields at all.
        SafeParcelWriter.finishObject(parcel, SafeParcelWriter.beginObject(parcel, 20293));
        parcel.setDataPosition(0);
        PaymentData data = (PaymentData) new MultiParcelCreator(29).createFromParcel(parcel);
        // With nothing written, email is requested by default and card is not.
        assertTrue(data.isEmailRequested());
        assertFalse(data.isCardRequested());
        assertNull(data.getGoogleTransactionId());
    }

    @Test
    public void rejectsABadHeaderOrFieldSize() {
        Parcel parcel = Parcel.obtain();
        // A header value other than the expected one, with no fields.
        int start = SafeParcelWriter.beginObject(parcel, 12);
        SafeParcelWriter.finishObject(parcel, start);
        parcel.setDataPosition(0);
        assertThrows(BadParcelableException.class, () -> new MultiParcelCreator(11).createFromParcel(parcel));

        Parcel shortField = Parcel.obtain();
        start = SafeParcelWriter.beginObject(shortField, 20293);
        // Field 2 is the latitude, read as a double, so a declared size of 4 instead of 8 is
        // rejected.
        intField(shortField, 2, 1);
        SafeParcelWriter.finishObject(shortField, start);
        shortField.setDataPosition(0);
        assertThrows(BadParcelableException.class, () -> new MultiParcelCreator(11).createFromParcel(shortField));
    }

    @Test
    public void readsACallerChainInConstructorOrder() {
        // Fields 1, 3 and 6 land in the first, second and fourth constructor arguments, and field
        // 7 in the sixth.
        Parcel parcel = Parcel.obtain();
        int start = SafeParcelWriter.beginObject(parcel, 20293);
        intField(parcel, 1, 2);
        SafeParcelWriter.writeString(parcel, 3, "child");
        // The id 7 header wraps the inner object, which carries its own object header.
        int parent = SafeParcelWriter.beginObject(parcel, 7);
        int inner = SafeParcelWriter.beginObject(parcel, 20293);
        intField(parcel, 1, 1);
        SafeParcelWriter.writeString(parcel, 6, "root");
        SafeParcelWriter.finishObject(parcel, inner);
        // Objects close innermost first, so each size covers its nested content.
        SafeParcelWriter.finishObject(parcel, parent);
        SafeParcelWriter.finishObject(parcel, start);
        parcel.setDataPosition(0);

        CallerInfo caller = (CallerInfo) new ParcelableFactory(13).createFromParcel(parcel);
        assertEquals(new CallerInfo(2, "child", null, null, null, new CallerInfo(1, null, null, "root", null, null)), caller);
    }

    @Test
    public void writeParamsWritesWhatTypeTenReads() {
        Bundle extras = new Bundle();
        extras.putString("key", "value");
        Scope[] scopes = {new Scope("email"), new Scope("profile")};
        Feature[] features = {new Feature("location", 2L)};
        // The null fifth argument reads back as null, while the null tenth is not written and
        // reads back as the class default.
        l3.e_2 request = new l3.e_2(6, 12451000, 3, "app.example", null, scopes, extras, new Account("me", "example"),
                features, null, true, 7, false, "tag");
        Parcel parcel = Parcel.obtain();
        // writeParams writes the fields that case 10 of the same creator reads back.
        MultiTypeCreator.writeParams(request, parcel, 0);
        parcel.setDataPosition(0);

        l3.e_2 read = (l3.e_2) new MultiTypeCreator(10).createFromParcel(parcel);
        assertEquals(6, read.getJ());
        assertEquals(12451000, read.getK());
        assertEquals(3, read.getL());
        assertEquals("app.example", read.getM());
        assertNull(read.getN());
        assertArrayEquals(scopes, read.getO());
        assertEquals("value", read.getP().getString("key"));
        assertEquals(new Account("me", "example"), read.getQ());
        assertArrayEquals(features, read.getR());
        assertArrayEquals("an absent field 11 keeps the default", l3.e_2.y, read.getS());
        assertTrue(read.getT());
        assertEquals(7, read.getU());
        assertFalse(read.getV());
        assertEquals("tag", read.getW());
        // The reader used exactly what writeParams wrote, with nothing left over.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
    }
}
