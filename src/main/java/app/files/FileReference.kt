/*
 * Two Parcelables whose CREATORs are MultiParcelCreator kinds 8 and 9, so the order in which these
 * write fields fixes what those kinds must read back.
 */
package app.files

import android.os.Parcel
import android.os.Parcelable
import app.parcel.MultiParcelCreator

/** A file: its label, then its id; MultiParcelCreator kind 8 reads them in that order. */
data class FileReference(val label: FileLabel, val id: String) : Parcelable {
    /**
     * Zero means no file descriptors are among the written values.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The label writes its own string inline, not through writeParcelable, so no class name
        // precedes it and the reader has to know that a FileLabel comes first.
        label.writeToParcel(dest, flags)
        dest.writeString(id)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiParcelCreator(8) as Parcelable.Creator<FileReference>
    }
}

/**
 * A file's display name, written as one possibly-null string.
 */
data class FileLabel(val name: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiParcelCreator(9) as Parcelable.Creator<FileLabel>
    }
}
