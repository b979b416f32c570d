/*
 * Parcelable financial-connections models whose CREATORs are ParcelableFactory kinds 25 to 29, so
 * each writeToParcel fixes the field order its kind has to read. Nullable nested values go through
 * writeInline and booleans through writeFlag. Enums travel as their names, so a reader rebuilds
 * them by name and renaming a constant changes what is written.
 */
package app.financial

import android.os.Parcel
import android.os.Parcelable
import app.parcel.writeFlag
import app.parcel.writeInline
import app.state.ParcelableFactory
import com.stripe.android.financialconnections.model.Balance
import com.stripe.android.financialconnections.model.BalanceRefresh

/**
 * Wraps a session id that may be null, and Parcel.writeString records the null itself.
 */
data class SessionReference(val id: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(id)

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ParcelableFactory(25) as Parcelable.Creator<SessionReference>
    }
}

/** An authorization: its id and the institution, if any. */
data class AuthIntent(val id: String?, val institution: AccountInstitution?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The institution follows the id, so a reader takes the string before the inline value.
        dest.writeInline(institution, flags)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ParcelableFactory(26) as Parcelable.Creator<AuthIntent>
    }
}

/** An account balance: the amount, the amounts by key, the type and its cash or credit part. */
data class AccountBalance(val amount: Int, val amounts: Map<String?, Int>, val type: Balance.Type, val cash: CashBalance?, val credit: CreditBalance?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(amount)
        // The size goes first so the reader knows how many pairs follow; each pair is a
        // possibly-null key string, then an int. For example, amount 5 with {"a"=1} writes 5, 1,
        // "a", 1.
        dest.writeInt(amounts.size)
        amounts.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeInt(value)
        }
        // Only the constant's name is stored, so the reader needs Balance.Type to still have that
        // name.
        dest.writeString(type.name)
        // Cash comes before credit, and both go inline, which may hold null.
        dest.writeInline(cash, flags)
        dest.writeInline(credit, flags)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ParcelableFactory(27) as Parcelable.Creator<AccountBalance>
    }
}

/** How a balance refresh stands: its status, if known, and a count. */
data class BalanceRefreshInfo(val status: BalanceRefresh.BalanceRefreshStatus?, val count: Int) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 or 1 tells the reader whether a status string follows, which separates null
        // from a status. A null status with count 3 writes two ints: 0, then 3.
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(status.name)
        }
        dest.writeInt(count)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ParcelableFactory(28) as Parcelable.Creator<BalanceRefreshInfo>
    }
}

/** A contact's session: four strings and a flag. */
data class ContactSession(val id: String?, val email: String?, val phone: String?, val name: String?, val verified: Boolean) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The four strings go in declaration order (id, email, phone, name), and any of them may
        // be null.
        listOf(id, email, phone, name).forEach(dest::writeString)
        // The verified flag is written last, after all four strings.
        dest.writeFlag(verified)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ParcelableFactory(29) as Parcelable.Creator<ContactSession>
    }
}
