package com.stripe.android.paymentsheet.paymentdatacollection.polling

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import polling.PollingModel

/** Polls an intent's status while it is processing; m is its view model. */
class PollingActivity : ComponentActivity() {
    @JvmField
    val m: Lazy<PollingModel> = lazy { ViewModelProvider(this)[PollingModel::class.java] }
}
