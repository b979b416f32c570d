/*
 * Compose wrappers tagged for tests: a section Box tagged Section, and a sheet row tagged with its
 * item's id and labelled with the item's label.
 */
package com.google.crypto.tink.shaded.protobuf

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.paymentsheet.SheetItem
import runtime.ComposeRecorder

/** The project's sections and sheet rows. */
object SectionWidgets {
    /** A section around its content, which is left out while the section is disabled. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun section(enabled: Boolean, content: Function2<*, *, *>, composer: ComposeRecorder, changed: Int) = Box(Modifier.testTag("Section")) {
        // The content is called with the current composer and 0 only when enabled; while disabled,
        // the Box stays empty but keeps its tag.
        if (enabled) (content as Function2<Any?, Any?, Any?>).invoke(currentComposer, 0)
    }

    @JvmStatic
    fun itemRow(item: SheetItem, enabled: Boolean, composer: ComposeRecorder, changed: Int) = Row(Modifier.testTag(item.id)) {
        // The click does nothing; enabled only decides whether the button accepts it.
        TextButton(onClick = {}, enabled = enabled) { Text(item.label) }
    }
}
