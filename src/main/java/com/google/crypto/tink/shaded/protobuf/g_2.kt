package com.google.crypto.tink.shaded.protobuf

import androidx.compose.runtime.Composer
import app.dordevik.screens.PaneScreens
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane

/** Composable helpers of the project, parked under a library package name by the shrinker. */
object g_2 {
    /** The manual-entry success pane. */
    @JvmStatic
    fun o(changed: Int, composer: Composer) = PaneScreens.Screen(Pane.MANUAL_ENTRY_SUCCESS)

    /** The unexpected-error pane. */
    @JvmStatic
    fun q(changed: Int, composer: Composer) = PaneScreens.Screen(Pane.UNEXPECTED_ERROR)
}
