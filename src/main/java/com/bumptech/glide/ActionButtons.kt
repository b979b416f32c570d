/*
 * Holds one composable: a text button labelled Close and tagged "Close" for tests, which runs the
 * given callback when clicked.
 */
package com.bumptech.glide

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import runtime.ComposeRecorder

/** The project's action buttons. */
object ActionButtons {
    /**
     * composer and changed are accepted but never read; only onClick affects the result.
     */
    @JvmStatic
    fun closeButton(onClick: Function0<*>, composer: ComposeRecorder, changed: Int) =
        TextButton(onClick = { onClick() }, Modifier.testTag("Close")) { Text("Close") }
}
