/*
 * A single-method interface, letting a lambda stand in as composable content.
 */
package app.compose.content

import androidx.compose.runtime.Composer

/** Composes a piece of content. */
fun interface ContentComposer {
    fun compose(composer: Composer, changed: Int)
}
