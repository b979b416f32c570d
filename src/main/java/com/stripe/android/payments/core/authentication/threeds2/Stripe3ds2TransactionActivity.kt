package com.stripe.android.payments.core.authentication.threeds2

import androidx.activity.ComponentActivity

/** Runs a 3-D Secure 2 challenge; its results are handled in its lifecycle scope. */
class Stripe3ds2TransactionActivity : ComponentActivity() {
    val results = ArrayList<Any>()
}
