// Stand-in: Compose UI's SemanticsPropertyReceiver (j_2) and the heading() property setter (u_2.a) under their short
// names.
package K0

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

typealias j_2 = SemanticsPropertyReceiver

object u_2 {
    @JvmStatic
    fun a(receiver: SemanticsPropertyReceiver) {
        receiver["Heading"] = Unit
    }
}
