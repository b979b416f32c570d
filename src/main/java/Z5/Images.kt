/*
 * Fallbacks for an image that fails to load: e_2 draws a box tagged image_fallback with its label
 * as text, and h_2.a draws nothing.
 */
package Z5

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** An image's size while shown (j) or not (k). */
class o_2(@JvmField val j: Float, @JvmField val k: Float)

/** What shows in place of an image that cannot load: its label, if any (e_2), or nothing (h_2.a). */
class e_2(private val sizes: o_2, private val label: String?) : (Any?, Any?) -> Any? {
    /**
     * A null label gives an empty text, not a missing one.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? = Box(Modifier.testTag("image_fallback")) { Text(label.orEmpty()) }
}

object h_2 {
    @JvmField
    val a: (Any?, Any?) -> Any? = { _, _ -> Unit }
}
