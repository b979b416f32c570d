package app.checkout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** How the wallet is set up for a merchant; only the merchant's name so far. */
@Parcelize
data class LinkConfiguration(val merchantName: String) : Parcelable
