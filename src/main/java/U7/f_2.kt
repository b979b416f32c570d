package U7

import android.os.Parcelable

/** What collecting a bank account does next: open the bank-connection sheet (e_2), or finish with its result (d_2). */
sealed class f_2

/** The sheet for the session: publishable key a, client secret b, account c, and what the sheet is opened for (d). */
class e_2(val a: String, val b: String, val c: String?, val d: Any?) : f_2()

class d_2(val a: Parcelable) : f_2()
