package app.ui.locals

import androidx.compose.runtime.staticCompositionLocalOf

/** The composition locals of the library's screens. */
object CompositionLocals {
    /** Whether the screens run inside the library's own sheet; they do unless a host says otherwise. */
    @JvmField
    val defaultLocal = staticCompositionLocalOf { true }
}
