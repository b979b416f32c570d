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

    /** The drawable a resource id names. */
    @JvmStatic
    fun E(context: android.content.Context, id: Int): android.graphics.drawable.Drawable? =
        androidx.core.content.ContextCompat.getDrawable(context, id)
}
