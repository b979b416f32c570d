/*
 * Compose helpers for text, back handling and flow panes. HTML becomes an annotated string that
 * keeps only its bold runs. The back handler remembers one BackCallback per activity; the callback
 * adds itself to the dispatcher when remembered and removes itself when forgotten, and each
 * composition refreshes its enabled flag and action. The remaining helpers resolve texts against
 * the current context, build panes, dim disabled titles to half alpha, and show content only when
 * visible.
 */
package com.google.crypto.tink.shaded.protobuf

import android.graphics.Typeface
import android.text.Html
import android.text.style.StyleSpan
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.FontWeight
import androidx.compose.ui.text.SpanStyle
import app.dordevik.screens.PaneScreens
import app.text.DisplayText
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import geometry.Offsets
import strings.ResolvableString

/** Composable helpers of the project. */

object g_2 {
    /** HTML as an annotated string: its text, with its bold spans kept as bold span styles. */
    @JvmStatic
    fun r(html: String, imageGetter: Any?, linkStyle: Any?, composer: runtime.Composer, changed: Int, mask: Int): AnnotatedString {
        // Legacy mode parses the HTML into a Spanned; only its StyleSpans are read below, so links
        // and all other spans are dropped.
        val spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        // A span counts as bold when its style has the BOLD bit. BOLD (1) and BOLD_ITALIC (3) both
        // pass and become FontWeight.Bold over the same start and end; ITALIC (2) does not.
        val bold = spanned.getSpans(0, spanned.length, StyleSpan::class.java).filter { it.style and Typeface.BOLD != 0 }
            .map { AnnotatedString.Range(SpanStyle(FontWeight.Bold), spanned.getSpanStart(it), spanned.getSpanEnd(it)) }
        // The ranges were taken from this same Spanned, so their offsets fit its plain text.
        return AnnotatedString(spanned.toString(), bold)
    }

    /** Size(width, height), packed */
    @JvmStatic
    fun p(width: Float, height: Float): Long = Offsets.of(width, height)

    /** BackHandler(enabled, onBack): while in the composition, the activity's back press runs onBack (bit 0 of defaults: enabled). */
    @JvmStatic
    fun c(enabled: Boolean, onBack: () -> Any?, composer: Composer, changed: Int, defaults: Int) {
        // Outside a ComponentActivity context, nothing is registered.
        val activity = LocalContext.current as? ComponentActivity ?: return
        // The callback is updated in place on each composition, so the dispatcher keeps a single
        // registration.
        remember(activity) { BackCallback(activity) }.also {
            // Bit 0 of defaults overrides enabled: defaults 1 with enabled false still handles
            // back.
            it.isEnabled = defaults and 1 != 0 || enabled
            // A back press runs the lambda from the latest composition.
            it.onBack = onBack
        }
    }

    /** A text as the composition's context resolves it. */
    @JvmStatic
    fun I(text: DisplayText, composer: Composer) = text.resolve(LocalContext.current)

    /**
     * Starts enabled; it is on the dispatcher only between onRemembered and onForgotten.
     */
    private class BackCallback(val activity: ComponentActivity) : OnBackPressedCallback(true), RememberObserver {
        var onBack: () -> Any? = {}

        override fun handleOnBackPressed() {
            onBack()
        }

        override fun onRemembered() = activity.onBackPressedDispatcher.addCallback(this)

        override fun onForgotten() = remove()
    }

    /** The manual-entry success pane. */
    @JvmStatic
    fun o(changed: Int, composer: Composer) = PaneScreens.Connected(Pane.MANUAL_ENTRY_SUCCESS)

    /** The unexpected-error pane. */
    @JvmStatic
    fun q(changed: Int, composer: Composer) = PaneScreens.UnexpectedError()

    /** The text of [string] in the composition's context. */
    @JvmStatic
    fun I(string: ResolvableString, composer: Composer): String = app.form.resolve(string)

    /** A form section's title, dimmed while disabled; its focused colour is not drawn. */
    @JvmStatic
    fun m(text: String, modifier: Modifier?, enabled: Boolean, focused: Boolean, composer: Composer, changed: Int, defaults: Int) =
        Text(text, (modifier ?: Modifier).alpha(if (enabled) 1f else 0.5f))

    /** [content], shown only while [visible]. */
    @JvmStatic
    fun j(visible: Boolean, content: Function2<Any?, Any?, Any?>, composer: Composer, changed: Int) {
        // When not visible, the content is never called and adds nothing to the composition.
        if (visible) content(composer, 0)
    }
}
