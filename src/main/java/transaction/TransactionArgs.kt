package transaction

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The 3-D Secure transaction a challenge belongs to, and the payment intent it authenticates. */
@Parcelize
data class TransactionArgs(val transactionId: String, val intentId: String) : Parcelable
