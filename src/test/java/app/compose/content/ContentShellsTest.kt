/*
 * Renders small composable content classes in a Robolectric ComposeTree and drives them by test
 * tag, click, typing and key press. Every callback writes into the shared events list, so each
 * test can assert the exact order of effects. render invokes a content object with the current
 * composer and a changed mask of 0, the way composition calls it. The tests cover a wallet button,
 * several labels, action buttons chosen by an integer kind, the row layout with its card form and
 * brand overlay, and a scaffold that hosts the overlay in a sheet.
 */
package app.compose.content

import android.os.Looper
import androidx.compose.material.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.paymentsheet.SheetItem
import collections.ItemList
import com.stripe.android.view.CardWidgetViewModel
import compose.ComposeTree
import data.CollectionBundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import runtime.ComposeScope
import sheet.SheetStateHolder
import style.FormColors

@RunWith(RobolectricTestRunner::class)
class ContentShellsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for every test method, so each test starts with an empty events
     * list.
     */
    private val events = ArrayList<Any?>()

    private fun render(content: Function2<Any?, Any?, Any?>) = ComposeTree(context) { content.invoke(currentComposer, 0) }

    @Test
    fun theWalletButtonShowsItsLabelAndClicksOnlyWhileEnabled() {
        val tree = render(LinkButtonContent({ events.add("pay") }, true, EmptyContent.Instance, 1))
        assertNotNull(tree.find("LinkButtonTestTag").find { it.text == "Pay with wallet" })
        tree.click("LinkButtonTestTag")
        val disabled = render(LinkButtonContent({ events.add("pay") }, false, EmptyContent.Instance, 0))
        assertFalse(disabled.find("LinkButtonTestTag").enabled)
        // Clicking the disabled button records nothing, so the only event is the "pay" from the
        // enabled button.
        disabled.click("LinkButtonTestTag")
        assertEquals(listOf("pay"), events)
    }

    @Test
    fun labelsShowTheirTexts() {
        assertNotNull(render(LabelContent("Card declined", 0, 4)).find("Error").takeIf { it.text == "Card declined" })
        // 65,000 milliseconds is 65 seconds, which renders as minutes and seconds: 1:05.
        assertNotNull(render(TimedContent(65_000, 0)).findText("1:05"))
        assertNotNull(render(TextContent(0x7f11014a, 0)).findText("Name"))
        // Three items are joined with a comma and an "and" before the last one.
        assertNotNull(render(DefaultsContent(0, 1, CollectionBundle(listOf("Name", "Email", "Address")))).findText("Name, Email and Address"))
        // The check indicator takes any modifier.
        assertNotNull(render(WrapperContent(Modifier.testTag("check"), true, 0, 0)).find("check"))

        val viewModel = CardWidgetViewModel()
        val owner = object : LifecycleOwner {
            // Reading this owner's lifecycle throws, so the call below completes only if this path
            // sets the view model without touching the lifecycle.
            override val lifecycle: Lifecycle get() = throw UnsupportedOperationException()
        }
        // Invoked with an owner and a view model, the same class copies its text into onBehalfOf.
        LabelContent("acct_1", 0, 2).invoke(owner, viewModel)
        assertEquals("acct_1", viewModel.onBehalfOf.value)
    }

    @Test
    fun actionButtonsReachTheirCallback() {
        // The list index is passed as the kind, so kind 0 must render Close, 1 Back, 2
        // PrimaryAction and 3 SecondaryAction. Each click records the tag it hit.
        listOf("Close", "Back", "PrimaryAction", "SecondaryAction").forEachIndexed { kind, tag ->
            render(ActionContent(0, kind) { events.add(tag) }).click(tag)
        }
        assertEquals(listOf("Close", "Back", "PrimaryAction", "SecondaryAction"), events)
    }

    @Test
    fun theRowLayoutSelectsAnItemAndItsCardFormConfirmsOnceFilled() {
        // The list starts with pm_2 selected, which is why "Selected" shows before any click.
        val items = ItemList(listOf(SheetItem("pm_1", "Visa 4242"), SheetItem("pm_2", "Bank 6789")), "pm_2")
        // The layout's change callback replaces this state, so typed text feeds back into the next
        // composition through form.value.
        val form = mutableStateOf(FormState(mapOf("number" to "", "expiry" to "", "cvc" to ""), brands = listOf("Visa", "Cartes Bancaires")))
        var overlay: OverlayChoices? = null
        val tree = ComposeTree(context) {
            PaymentRowLayout(null, items, { it: FormState -> form.value = it }, FormColors(0, 0), { it: Any? -> events.add(it) }, form.value,
                { events.add("dismiss") }, {}, {}, { _: Any?, _: Any? -> Text("Update card") }, { _: Boolean -> }, { it: Any? -> events.add(it) },
                { it: OverlayChoices? -> overlay = it }, {}, null).invoke(currentComposer, 0)
        }
        assertNotNull(tree.findText("Update card"))
        assertNotNull(tree.findText("Selected"))
        tree.click("pm_1")
        assertFalse(tree.find("Confirm").enabled)
        // A lone digit is enough to show the number error. The Backspace that follows removes it,
        // so the number field starts empty again.
        tree.typeText("number", "9")
        assertEquals("Your card's number is invalid.", tree.find("number_error").text)
        tree.pressKey(Key.Backspace)
        tree.typeText("number", "4242")
        tree.typeText("cvc", "123")
        // A month of 13 gives the expiry error and keeps Confirm disabled.
        tree.typeText("expiry", "13/19")
        assertEquals("Your card's expiration date is invalid.", tree.find("expiry_error").text)
        assertFalse(tree.find("Confirm").enabled)
        // Five Backspaces remove the five characters of "13/19" before a valid date is typed.
        repeat(5) { tree.pressKey(Key.Backspace) }
        tree.typeText("expiry", "12/30")
        assertTrue(tree.root.all().none { it.testTag?.endsWith("_error") == true })
        // According to the final assertion, the pm_1 click, this Confirm and the brand pick each
        // add one event, in that order.
        tree.click("Confirm")
        // The brand chip hands an OverlayChoices to the overlay callback. Picking through it
        // records the brand, and the layout then sets the overlay back to null.
        tree.click("CardBrand")
        overlay!!.onPick("Visa")
        assertEquals(listOf(items.items[0], items.items[1], "Visa"), events)
        assertNull(overlay)
    }

    @Test
    fun theOverlaySheetOverTheCardFormShowsItsChoicesAndDismissingClearsIt() {
        val overlaySheet = SheetStateHolder()
        // The cast lets a plain mutable state serve as the scope the scaffold reads its overlay
        // from.
        val overlay = mutableStateOf<Any?>(null) as ComposeScope<Any?>
        val tree = render(ScaffoldContent(SheetStateHolder(true), { events.add("dismiss") }, Modifier as ui.Modifier, FormColors(0, 0),
            FormState(mapOf("number" to "4242"), listOf("Visa", "Cartes Bancaires")), overlaySheet, { _: Any? -> }, { _: Any?, _: Any? -> },
            { it: Any? -> events.add(it) }, {}, {}, { _: Any? -> }, {}, {}, null, overlay))
        tree.click("CardBrand")
        // Idling the main looper lets the sheet's show run before its visibility is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(overlaySheet.isVisible)
        assertNotNull(tree.findText("Card brand"))
        // The last Scrim node is the topmost one, the overlay's. Running its click action
        // dismisses the overlay and clears its value.
        tree.root.all().last { it.testTag == "Scrim" }.onClickAction!!()
        assertNull(overlay.value)
        assertNull(tree.root.find { it.text == "Card brand" })

        tree.click("CardBrand")
        // Picking a brand both reports it and clears the overlay, without a separate dismiss.
        tree.click("Cartes Bancaires")
        assertEquals(listOf("Cartes Bancaires"), events)
        assertNull(overlay.value)

        // Mode 1: the row layout on a surface.
        val rows = render(ScaffoldContent(Modifier as ui.Modifier, null, ItemList(listOf(SheetItem("pm_1", "Visa 4242")), "pm_1"), { _: Any? -> },
            FormColors(0, 0), { _: Any? -> }, FormState(mapOf()), {}, {}, {}, { _: Any?, _: Any? -> Text("Update card") }, { _: Any? -> },
            { _: Any? -> }, { _: Any? -> }, {}, null))
        // In this mode the row content is nested inside a box node.
        assertNotNull(rows.root.find { it.kind == "box" }?.find { it.text == "Update card" })
    }
}
