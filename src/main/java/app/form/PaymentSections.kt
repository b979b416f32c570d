/*
 * Small payment-screen composables and the state holders they read. Each draws its state as plain
 * text under a fixed tag, payment_header, payment_title, payment_section or payment_options.
 * TitleState only holds a Source, whose current() may return null. isDarkTheme masks uiMode to its
 * night bits before comparing with UI_MODE_NIGHT_YES.
 */
package app.form

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag

data class HeaderInfo(val title: String)

/** A payment screen's title, as its source has it now. */
class TitleState(val content: Source) {
    fun interface Source {
        fun current(): HeaderInfo?
    }
}

/** A section of a payment screen: its heading and lines. */
data class SectionState(val heading: String, val lines: List<String>)

/** The payment options offered, by label. */
data class OptionsState(val labels: List<String>)

fun PaymentHeader(title: String, composer: Composer, changed: Int) = Text(title, Modifier.testTag("payment_header"))

fun PaymentTitle(title: String, composer: Composer, changed: Int) = Text(title, Modifier.testTag("payment_title"))

fun PaymentSection(state: SectionState, composer: Composer, changed: Int) = Column(Modifier.testTag("payment_section")) {
    /**
     * The heading comes first, then each line in list order; an empty lines list shows the heading
     * alone.
     */
    Text(state.heading)
    state.lines.forEach { Text(it) }
}

fun PaymentOptionsList(state: OptionsState, composer: Composer, changed: Int) = Column(Modifier.testTag("payment_options")) {
    // An empty labels list draws an empty column that still carries its tag.
    state.labels.forEach { Text(it) }
}

/** A payment method's icon (its alignment inert on the stand-in). */
fun PaymentMethodIcon(iconRes: Int, description: String?, alignment: Any?, modifier: Modifier, composer: Composer, changed: Int) =
    androidx.compose.material.Icon(Painter(iconRes), description, modifier)

/** Whether the screen shows in the dark theme: the configuration's night mode. */
fun isDarkTheme(composer: Composer) =
    composer.consume(androidx.compose.ui.platform.LocalContext).resources.configuration.uiMode and
        /**
         * The infix and binds tighter than ==, so uiMode is masked before the comparison;
         * comparing the whole uiMode would fail whenever its type bits are set.
         */
        android.content.res.Configuration.UI_MODE_NIGHT_MASK == android.content.res.Configuration.UI_MODE_NIGHT_YES
