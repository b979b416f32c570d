/*
 * Renders two form sections stacked in a Compose Column under the caller's modifier.
 */
package app.sectionviews

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.form.PaymentSection
import app.form.SectionState

object SectionViews {
    /** Two sections, one over the other. */
    @JvmStatic
    fun section(first: SectionState, second: SectionState, modifier: Modifier, composer: Composer, changed: Int) = Column(modifier) {
        // Each child gets changed 0, so the caller's change flags are not passed down.
        PaymentSection(first, composer, 0)
        PaymentSection(second, composer, 0)
    }
}
