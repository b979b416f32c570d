package X2

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** What a view model of the SDK's host channel is made from: the application. */
class e_2(@JvmField val application: Application)

/** The base of the view models behind the SDK's host channel: the channel and how to reach the SDK. */
open class f_2(application: Application, val channel: D5.j_2, val sdkAccessor: Function0<*>) : AndroidViewModel(application)
