/*
 * Gathers small Compose helpers: a fixed icon alignment and size, a remembered map of sheet-entry
 * states, painters by resource id, and strings resolved through the local Context.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext

/** The retained entry of a bottom sheet (a NavBackStackEntry), typed as produceState holds it. */
typealias SheetLayout = Any

object Alignments {
    val iconAlignment = androidx.compose.ui.Alignment.Center
}

/** A payment-method icon's size in dp. */
object ButtonDimens {
    const val iconHeight = 16f
    const val iconWidth = 24f
}

object ComposeUtils {
    /** rememberSaveableStateHolder: the states of the sheet's entries, kept by key while the sheet lives. */
    fun rememberSheetHandle(composer: Composer): MutableMap<Any, Any?> = androidx.compose.runtime.remember { HashMap() }

    /** painterResource */
    fun painterFor(id: Int, composer: Composer, changed: Int) = Painter(id)
}

object ResourceText {
    /** stringResource */
    fun stringFor(id: Int, composer: Composer): String = composer.consume(LocalContext).getString(id)
}
