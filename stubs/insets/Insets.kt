// Stand-ins for AndroidX core's OnApplyWindowInsetsListener and WindowInsetsCompat under readable renames: the
// insets are reduced to the top system-window inset and whether they were consumed. WindowInsetsCompat keeps that
// state in an implementation object (impl); here the snapshot is its own.
package insets

import android.view.View

fun interface InsetsListener {
    fun onApplyInsets(view: View?, w: InsetsSnapshot): InsetsSnapshot
}

data class InsetsSnapshot(private val top: Int, private val consumed: Boolean = false) {
    val impl: InsetsSnapshot get() = this

    fun topInset() = top

    fun isConsumed() = consumed

    /** The insets with the top one used up by whoever applies them. */
    fun consumeTop() = InsetsSnapshot(0, true)
}
