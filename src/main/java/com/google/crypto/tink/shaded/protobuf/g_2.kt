package com.google.crypto.tink.shaded.protobuf

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.text.DisplayText
import geometry.Offsets

/** Composable helpers of the project, parked under a library package name by the shrinker. */
object g_2 {
    /** Size(width, height), packed */
    @JvmStatic
    fun p(width: Float, height: Float): Long = Offsets.of(width, height)

    /** BackHandler(enabled, onBack): while in the composition, the activity's back press runs onBack (bit 0 of defaults: enabled). */
    @JvmStatic
    fun c(enabled: Boolean, onBack: () -> Any?, composer: Composer, changed: Int, defaults: Int) {
        val activity = LocalContext.current as? ComponentActivity ?: return
        remember(activity) { BackCallback(activity) }.also {
            it.isEnabled = defaults and 1 != 0 || enabled
            it.onBack = onBack
        }
    }

    /** A text as the composition's context resolves it. */
    @JvmStatic
    fun I(text: DisplayText, composer: Composer) = text.resolve(LocalContext.current)

    private class BackCallback(val activity: ComponentActivity) : OnBackPressedCallback(true), RememberObserver {
        var onBack: () -> Any? = {}

        override fun handleOnBackPressed() {
            onBack()
        }

        override fun onRemembered() = activity.onBackPressedDispatcher.addCallback(this)

        override fun onForgotten() = remove()
    }
}
