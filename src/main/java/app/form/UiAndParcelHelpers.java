/*
 * Reads safe-parcel data field by field: the caller reads each header int and passes it to the
 * typed readers, which check or use the size it carries and leave the parcel at the next field.
 * readObjectHeader bounds the object, and enforceDataPosition checks that reading ended exactly
 * there. The remaining helpers serve the UI: a state flow, a remembered sheet state, a mapped
 * flow, and wrappers that call pane screens and form composables.
 */
package app.form;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.function.Function;

/**
 * Static helpers shared by the UI and the parcel code. The parcel half reads the safe-parcel layout: an object header
 * (field id 20293 and the object's size), then fields, each a header int whose low 16 bits are the field id and whose
 * high 16 bits are the field's size, or 0xFFFF with the size in the int that follows.
 */
public final class UiAndParcelHelpers {
    private UiAndParcelHelpers() {
    }

    public static int readFieldSize(Parcel parcel, int header) {
        // Must be called straight after the header is read, since the long form consumes the next
        // int; 0x00080003 gives 8, while 0xFFFF0003 reads the size from the parcel.
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
    }

    /** Reads the object header and returns the position where the object ends. */
    public static int readObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = readFieldSize(parcel, header);
        // The object's content starts after its size, wherever the long or short form left the
        // position.
        int start = parcel.dataPosition();
        if ((header & 0xFFFF) != 20293) {
            throw new BadParcelableException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        // end < start catches a negative size or an int overflow; with start 8, size 100 and
        // dataSize 60, end is 108, past the data, and the call throws.
        if (end < start || end > parcel.dataSize()) {
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static void enforceDataPosition(Parcel parcel, int end) {
        // Any mismatch throws, whether the reader stopped short or overran.
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }

    public static void skipField(Parcel parcel, int header) {
        int size = readFieldSize(parcel, header);
        // Jumps over the field's bytes by its size without reading them, so a field with no reader
        // can still be passed over.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static void validateFieldSize(Parcel parcel, int header, int expected) {
        int size = readFieldSize(parcel, header);
        // A fixed-size field must declare exactly that size: 4 for int and boolean, 8 for long.
        if (size != expected) {
            throw new BadParcelableException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")");
        }
    }

    public static int readIntField(Parcel parcel, int header) {
        validateFieldSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static long readLongField(Parcel parcel, int header) {
        validateFieldSize(parcel, header, 8);
        return parcel.readLong();
    }

    public static boolean readBooleanField(Parcel parcel, int header) {
        validateFieldSize(parcel, header, 4);
        // Any non-zero int reads as true.
        return parcel.readInt() != 0;
    }

    /** Reads a sized field with read; a zero-sized field is null. The position ends after the field either way. */
    private static <T> T readSized(Parcel parcel, int header, Function<Parcel, T> read) {
        int size = readFieldSize(parcel, header);
        int start = parcel.dataPosition();
        // A zero size returns null with the position already past the header, at the next field.
        if (size == 0) {
            return null;
        }
        T value = read.apply(parcel);
        // Repositions by the declared size rather than by what read consumed, so a reader that
        // takes fewer bytes still leaves the parcel at the next field; for a 24-byte field whose
        // read takes 20, the last 4 are skipped.
        parcel.setDataPosition(start + size);
        return value;
    }

    public static String readStringField(Parcel parcel, int header) {
        return readSized(parcel, header, Parcel::readString);
    }

    public static <T> T readParcelableField(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return readSized(parcel, header, creator::createFromParcel);
    }

    public static IBinder readBinderField(Parcel parcel, int header) {
        return readSized(parcel, header, Parcel::readStrongBinder);
    }

    public static Bundle readBundleField(Parcel parcel, int header) {
        return readSized(parcel, header, Parcel::readBundle);
    }

    public static byte[] readByteArrayField(Parcel parcel, int header) {
        return readSized(parcel, header, Parcel::createByteArray);
    }

    public static int[] readIntArrayField(Parcel parcel, int header) {
        return readSized(parcel, header, Parcel::createIntArray);
    }

    public static String[] readStringArrayField(Parcel parcel, int header) {
        return readSized(parcel, header, Parcel::createStringArray);
    }

    public static ArrayList<Integer> readIntListField(Parcel parcel, int header) {
        return readSized(parcel, header, p -> {
            // The list is stored as a count followed by that many ints.
            int count = p.readInt();
            ArrayList<Integer> value = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                value.add(p.readInt());
            }
            return value;
        });
    }

    public static <T> T[] readTypedArrayField(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return readSized(parcel, header, p -> p.createTypedArray(creator));
    }

    public static <T> ArrayList<T> readTypedListField(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return readSized(parcel, header, p -> p.createTypedArrayList(creator));
    }

    /** A state flow that starts at value. */
    public static kotlinx.coroutines.flow.MutableStateFlow flowOfValue(Object value) {
        return kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(value);
    }

    /** rememberModalSheetState: the sheet's state, made shown on the first pass and kept after it. */
    public static d9.q_2 rememberModalSheetState(kotlin.jvm.functions.Function1 confirmValueChange, S.q_2 composer, int changed, int defaults) {
        Object state = composer.G();
        // A new d9.q_2 is made from confirmValueChange and handed to composer.a0 only when
        // composer.G() gives runtime.EmptySentinel.INSTANCE; any other value is cast and returned
        // as it is.
        if (state == runtime.EmptySentinel.INSTANCE) {
            state = new d9.q_2(confirmValueChange);
            composer.a0(state);
        }
        return (d9.q_2) state;
    }

    /** A flow of what transform makes of each value of flow. */
    public static kotlinx.coroutines.flow.Flow transformFlow(kotlinx.coroutines.flow.Flow flow, kotlin.jvm.functions.Function1 transform) {
        // mapLatest passes each value to transform and cancels the work for a value still pending
        // when a newer one arrives.
        return kotlinx.coroutines.flow.FlowKt.mapLatest(flow, (value, continuation) -> transform.invoke(value));
    }

    /** The institution picker (also the reset pane's screen). */
    public static void institutionPicker(int changed, androidx.compose.runtime.Composer composer) {
        app.dordevik.screens.PaneScreens.INSTANCE.InstitutionPicker(com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane.INSTITUTION_PICKER);
    }

    /** The error pane. */
    public static void errorPane(androidx.navigation.NavBackStackEntry entry, androidx.compose.runtime.Composer composer, int changed) {
        app.dordevik.screens.PaneScreens.INSTANCE.Error();
    }

    /** A section's item row (SectionRows.Row), in its compiled default form. */
    public static void sectionRow(boolean enabled, SectionItem item, androidx.compose.ui.Modifier modifier, java.util.Set<?> selected, SectionListener listener,
            androidx.compose.runtime.Composer composer, int changed, int defaults) {
        SectionRows.INSTANCE.Row(enabled, item, modifier, selected, listener);
    }

    /** A text field element of a form, unless hidden (see FormFieldsKt.SectionFieldContent). */
    public static void renderFormField(boolean enabled, OtpState field, e0.o_2 modifier, java.util.Set hidden, FieldValue lastTextFieldIdentifier,
            androidx.compose.runtime.Composer composer, int changed, int defaults) {
        FormFieldsKt.SectionFieldContent(enabled, field, modifier, hidden);
    }

    /** A chip: its label over its text, or its hint while the text is empty; a tap runs onClick (see FormFieldsKt.Chip). */
    public static void chip(float elevation, int maxLines, String text, app.style.FieldStyle style, String hint, boolean enabled, boolean readOnly,
            boolean singleLine, String label, e0.o_2 modifier, kotlin.jvm.functions.Function0 onClick, androidx.compose.runtime.Composer composer,
            int changed) {
        FormFieldsKt.Chip(text, hint, enabled, label, modifier, onClick);
    }
}
