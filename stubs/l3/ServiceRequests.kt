// Stands for the Play-services service-request models (client identity, method invocation, telemetry, account
// resolution, connection info, get-service request) under their short names: holders of the fields the project's
// safe-parcel reader passes and writeParams writes; the creators are the project's reader.
package l3

import android.accounts.Account
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Scope
import payment.parcel.MultiTypeCreator

data class c_2(val name: String?, val version: Int)

data class g_2(
    val method: Int, val resultStatus: Int, val connectionResult: Int, val startTimeMillis: Long, val endTimeMillis: Long,
    val callingModule: String?, val callingEntryPoint: String?, val serviceId: Int, val latencyMillis: Int,
) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiTypeCreator(4) as Parcelable.Creator<g_2>
    }
}

data class j_2(val apiVersion: Int, val invocations: List<g_2>?)

data class n_2(val version: Int, val account: Account?, val sessionId: Int, val signInAccount: GoogleSignInAccount?)

data class o_2(val version: Int, val accountAccessor: IBinder?, val connectionResult: ConnectionResult?, val saveDefaultAccount: Boolean, val fromCrossClientAuth: Boolean)

data class i_2(val version: Int, val methodInvocationTelemetryEnabled: Boolean, val methodTimingTelemetryEnabled: Boolean, val batchPeriodMillis: Int, val maxMethodInvocationsInBatch: Int) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiTypeCreator(7) as Parcelable.Creator<i_2>
    }
}

data class d_2(val rootConfig: i_2?, val methodInvocationTelemetryEnabled: Boolean, val methodTimingTelemetryEnabled: Boolean, val methodInvocationMethodKeyAllowlist: IntArray?, val maxMethodInvocationsLogged: Int, val methodInvocationMethodKeyDisallowlist: IntArray?) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiTypeCreator(9) as Parcelable.Creator<d_2>
    }
}

class y_2 {
    var j: Bundle? = null
    var k: Array<Feature>? = null
    var l = 0
    var m: d_2? = null
}

class e_2(
    val j: Int, val k: Int, val l: Int, val m: String?, val n: IBinder?, val o: Array<Scope>?, val p: Bundle?, val q: Account?,
    val r: Array<Feature>?, val s: Array<Feature>?, val t: Boolean, val u: Int, val v: Boolean, val w: String?,
) {
    companion object {
        @JvmField
        val x = arrayOf<Scope>()

        @JvmField
        val y = arrayOf<Feature>()
    }
}
