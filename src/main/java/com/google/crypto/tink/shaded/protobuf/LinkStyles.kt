/*
 * Keeps the wallet's button height and returns one shared default of 48 for every composer,
 * whatever it is, along with a link text tagged LinkText for tests.
 */
package com.google.crypto.tink.shaded.protobuf

import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import runtime.ComposeRecorder

/** The wallet's styles (dp as floats). */
class LinkStyles(@JvmField val buttonHeight: Float) {
    companion object {
        private val DEFAULT = LinkStyles(48f)

        @JvmStatic
        fun current(composer: ComposeRecorder) = DEFAULT

        @JvmStatic
        fun linkText(text: String, composer: ComposeRecorder, changed: Int) = Text(text, Modifier.testTag("LinkText"))
    }
}
