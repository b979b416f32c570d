package app.signup

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What a customer entered to sign up for the wallet; only the e-mail so far. */
@Parcelize
data class UserInput(val email: String) : Parcelable
