package com.google.crypto.tink.shaded.protobuf

import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow
import runtime.StateValue

/** Composable helpers of the project, parked under a library package name by the shrinker. */
object h0_2 {
    /** The flow's value as a state that follows it (collectAsState, compiled form). */
    @JvmStatic
    fun y(flow: StateFlow<*>, composer: Composer, changed: Int): StateValue<*> = flow.collectAsState() as StateValue<*>

    /** A compact list: the text [itemText] gives for each item, in a column; its style is not drawn. */
    @JvmStatic
    fun b(style: app.payment.ui.ListConfig?, items: List<*>, itemText: (Any?) -> Any?, composer: Composer, changed: Int) =
        androidx.compose.foundation.layout.Column { for (item in items) androidx.compose.material.Text(itemText(item) as String) }
}
