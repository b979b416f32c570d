/*
 * Hand-written Parcelable states: two singleton states, an error wrapper and a request record.
 * Each writes its own data and takes its CREATOR from a shared MultiParcelCreator picked by number
 * and cast to its type. Reading a parcel has to consume values in the same order they are written
 * here.
 */
package shoppay

import android.os.Parcel
import android.os.Parcelable
import app.paymentsheet.ClientIdentity
import app.parcel.MultiParcelCreator

/** The shared success state; it writes one int that its reader skips. */
object SuccessState : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes one int, 1; the object has no fields of its own.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    /**
     * The cast is unchecked, so a creator of the wrong type shows up only when a created value is
     * used.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR = MultiParcelCreator(12) as Parcelable.Creator<SuccessState>
}

object IdleState : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR = MultiParcelCreator(13) as Parcelable.Creator<IdleState>
}

/** A failure; the error travels serialized. */
data class ErrorWrapper(val error: Throwable) : Parcelable {
    override fun describeContents() = 0

    /**
     * writeSerializable needs the throwable and everything it references to be serializable;
     * otherwise writing fails at runtime.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(error)

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiParcelCreator(14) as Parcelable.Creator<ErrorWrapper>
    }
}

/** A request: the client's identity inline, then five strings in constructor order. */
data class RequestInfo(val identity: ClientIdentity, val first: String, val second: String, val third: String, val fourth: String, val fifth: String) : Parcelable {
    override fun describeContents() = 0

    /**
     * The identity's fields come first, so a reader must consume them before any string. All five
     * values are plain strings, so reading two of them in the wrong order swaps them without any
     * error.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        identity.writeToParcel(dest, flags)
        listOf(first, second, third, fourth, fifth).forEach(dest::writeString)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiParcelCreator(15) as Parcelable.Creator<RequestInfo>
    }
}
