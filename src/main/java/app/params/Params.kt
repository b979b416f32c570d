/*
 * Gives each navigation parameter a parcel form. writeToParcel puts the fields in a fixed order,
 * and each CREATOR is a ParcelableFactory whose kind number selects the reader. A parcel is read
 * back in the order it was written, so each writer's order has to match what its kind's reader
 * takes. The single-string parameters write just one string, which may be null.
 */
package app.params

import android.os.Parcel
import android.os.Parcelable
import app.model.PartyDetails
import app.parcel.writeInline
import app.state.ParcelableFactory

/** Parameters of one string each; ParcelableFactory kinds 3-6 and 8 read them. */
data class IdParam(val value: String?) : Parcelable {
    override fun describeContents() = 0

    /**
     * writeString takes null as well as text, so the value needs no presence int before it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(value)

    companion object {
        // The cast is unchecked, so only the kind number ties the factory to this class. A kind
        // that builds another type would not fail at this line.
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ParcelableFactory(3) as Parcelable.Creator<IdParam>
    }
}

data class CodeParam(val value: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(value)

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ParcelableFactory(4) as Parcelable.Creator<CodeParam>
    }
}

data class TokenParam(val value: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(value)

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ParcelableFactory(5) as Parcelable.Creator<TokenParam>
    }
}

data class KeyParam(val value: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(value)

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ParcelableFactory(6) as Parcelable.Creator<KeyParam>
    }
}

data class LabelParam(val value: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(value)

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ParcelableFactory(8) as Parcelable.Creator<LabelParam>
    }
}

/** Contact details: an optional party, two strings, another optional party (kind 7). */
data class ContactDetails(val from: PartyDetails?, val name: String?, val email: String?, val to: PartyDetails?) : Parcelable {
    override fun describeContents() = 0

    /**
     * For example, no sender, name "A", email "b" and a recipient are written as int 0, "A", "b",
     * int 1, then the recipient's own fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInline(from, flags)
        dest.writeString(name)
        dest.writeString(email)
        dest.writeInline(to, flags)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ParcelableFactory(7) as Parcelable.Creator<ContactDetails>
    }
}

/** The same as ContactDetails with a note after it (kind 9). */
data class ContactDetailsWithNote(val from: PartyDetails?, val name: String?, val email: String?, val to: PartyDetails?, val note: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes exactly the ContactDetails layout first and the note last, so kind 9's layout is
        // kind 7's followed by one more string.
        ContactDetails(from, name, email, to).writeToParcel(dest, flags)
        dest.writeString(note)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ParcelableFactory(9) as Parcelable.Creator<ContactDetailsWithNote>
    }
}
