package com.google.crypto.tink.shaded.protobuf

import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow
import runtime.StateValue

/** Composable helpers of the project. */
object h0_2 {
    /** The flow's value as a state that follows it (collectAsState, compiled form). */
    @JvmStatic
    fun y(flow: StateFlow<*>, composer: Composer, changed: Int): StateValue<*> = flow.collectAsState() as StateValue<*>

    /** The drawable a resource id names. */
    @JvmStatic
    fun E(context: android.content.Context, id: Int): android.graphics.drawable.Drawable? =
        androidx.core.content.ContextCompat.getDrawable(context, id)

    /** The exit pane, a sheet over the pane it leaves. */
    @JvmStatic
    fun i(changed: Int, composer: Composer) = app.dordevik.screens.PaneScreens.Exit()

    /** The pane verifying a bank account saved to the wallet. */
    @JvmStatic
    fun l(changed: Int, composer: Composer) = app.dordevik.screens.PaneScreens.SaveVerification()

    /** A saved payment method's row, clickable while the list is enabled. */
    @JvmStatic
    fun t(row: app.paymentsheet.PaymentMethodRow, enabled: Boolean, composer: Composer, changed: Int) =
        androidx.compose.material.TextButton({}, androidx.compose.ui.Modifier, enabled) { androidx.compose.material.Text(row.label) }

    /** A compact list: the text [itemText] gives for each item, in a column; its style is not drawn. */
    @JvmStatic
    fun b(style: app.payment.ui.ListConfig?, items: List<*>, itemText: (Any?) -> Any?, composer: Composer, changed: Int) =
        androidx.compose.foundation.layout.Column { for (item in items) androidx.compose.material.Text(itemText(item) as String) }

    /** The raw value of a Duration of [value] units (the stdlib's toDuration, compiled form). */
    @JvmStatic
    fun P(value: Long, unit: sa.c_2): Long = java.util.concurrent.TimeUnit.valueOf(unit.name).toNanos(value)
}
