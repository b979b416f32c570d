package app.payment.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource

/** A text of the payment UI shown or greyed out. */
object ConditionalSection {
    /** The string resource [textId], dimmed while disabled. */
    @JvmStatic
    fun render(textId: Int, changed: Int, composer: Composer, modifier: Modifier?, enabled: Boolean) =
        Text(stringResource(textId), (modifier ?: Modifier).alpha(if (enabled) 1f else 0.5f))
}
