/*
 * Runs one of twenty small mapping branches on its input, picked by the integer kind fixed at
 * construction; kinds outside 0 to 19 return the input unchanged. Most branches cast with as, so
 * an input of the wrong type throws ClassCastException, while the as? checks yield null or false
 * instead.
 */
package app.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.common.Holder
import app.form.UiAndParcelHelpers
import app.navigation.DetailScreen
import app.navigation.EntryScreen
import app.navigation.Screen
import app.payment.PaymentDependency
import app.payment.ui.ContentTransitions
import app.payment.ui.ItemEntry
import app.payment.ui.ScreenOptions
import app.paymentsheet.SavedSelection
import app.paymentsheet.Selection
import app.settings.FeatureState
import app.state.Section
import app.state.SectionContent
import kotlinx.serialization.json.JsonBuilder

// Several small function bodies in one class; `kind` selects which one runs.
class ScreenMapper(@JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * Ignores the dependency and always builds the kind-14 mapper, whose branch just returns Unit.
     */
    constructor(dependency: PaymentDependency) : this(14)

    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> {
            o as SemanticsPropertyReceiver
            K0.u_2.a(o)
            Unit
        }
        1 -> (o as ScreenUiState).copy(holder = Holder(null))
        2 -> {
            o as JsonBuilder
            // Decoding skips unknown keys, and with explicitNulls off, null properties are left
            // out of encoded output.
            o.ignoreUnknownKeys = true
            o.explicitNulls = false
            Unit
        }
        3 -> o as? kotlinx.coroutines.Job
        4 -> {
            o as JsonBuilder
            o.ignoreUnknownKeys = true
            Unit
        }
        5 -> Unit
        6 -> o as? EntryScreen != null
        7 -> {
            o as SemanticsPropertyReceiver
            K0.r_2.j.a(o, K0.e_2(1))
            Unit
        }
        8 -> {
            o as SemanticsPropertyReceiver
            o[K0.r_2.m] = Unit
            Unit
        }
        9 -> ContentTransitions.DEFAULT
        10 -> o as Int
        11 -> {
            o as Selection
            // A selection that is not a SavedSelection gives null here, and listOfNotNull drops
            // null parts, so id a alone yields "a" and a saved method b yields "a-b".
            val saved: SavedSelection? = o as? SavedSelection
            // Key made of the selection id and, when present, the saved payment method id.
            listOfNotNull(o.id(), saved?.paymentMethod?.id).joinToString("-")
        }
        12 -> (o as ItemEntry).value
        13 -> Unit
        14 -> Unit
        // Null input gives false; otherwise true when HEADER has primary or secondary content.
        15 -> o as SectionContent? != null && ((o as SectionContent).primaryContent(Section.HEADER) != null || (o as SectionContent).secondaryContent(Section.HEADER) != null)
        16 -> o as? DetailScreen != null
        17 -> (o as FeatureState).value
        // Passes the screen's state flow to transformFlow with a kind-19 mapper, which reduces a
        // ScreenOptions value to its enabled flag.
        18 -> UiAndParcelHelpers.transformFlow((o as Screen).state(), ScreenMapper(19))
        19 -> o as? ScreenOptions != null && (o as ScreenOptions).enabled
        else -> o
    }
}
