/*
 * Parcels a flag and then a pane's enum name; its creator, a MultiTypeCreator cast to c_2, must
 * read them back in that order. Renaming a Pane constant changes the string that is written.
 */
package p6

import android.os.Parcel
import android.os.Parcelable
import app.parcel.writeFlag
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest
import payment.parcel.MultiTypeCreator

/** A flag and the pane it goes with; the pane travels by name. */
data class c_2(val j: Boolean, val k: FinancialConnectionsSessionManifest.Pane) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFlag(j)
        dest.writeString(k.name)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiTypeCreator(23) as Parcelable.Creator<c_2>
    }
}
