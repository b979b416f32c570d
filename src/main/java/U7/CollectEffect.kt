/*
 * Two effect shapes: OpenSheet needs both keys as strings but allows a null account c, and Finish
 * carries any Parcelable.
 */
package U7

import android.os.Parcelable

/** What collecting a bank account does next: open the bank-connection sheet (OpenSheet), or finish with its result (Finish). */
sealed class CollectEffect

/** The sheet for the session: publishable key a, client secret b, account c, and what the sheet is opened for (d). */
class OpenSheet(val a: String, val b: String, val c: String?, val d: Any?) : CollectEffect()

class Finish(val result: Parcelable) : CollectEffect()
