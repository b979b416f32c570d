/*
 * Drives SwitchingLambda through its many constructor shapes and checks what each one shows and
 * which callbacks it fires. Every lambda is composed into one shared Column by show, and texts
 * reads back all node texts in composition order. Callbacks append to the shared got list, so each
 * test checks both which callbacks ran and their order. The last test runs FormActivity under
 * Robolectric and reads the result extra it sets before finishing.
 */
package app.ui.lambda

import android.content.Intent
import androidx.activity.compose.contentTree
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import app.addresselement.AddressDetail
import app.addresselement.AddressItem
import app.checkout.CheckoutField
import app.dialogs.DialogState
import app.dordevik.screens.FieldModel
import app.dordevik.screens.ScreenModel
import app.errors.ErrorState
import app.fields.FieldSpec
import app.form.*
import app.links.LinkSpec
import app.mandate.MandateState
import app.navigation.DismissHandler
import app.pickers.PickerState
import app.prompt.PromptState
import app.sheet.SheetModel
import com.stripe.android.paymentelement.embedded.form.FormActivity
import compose.ComposeTree
import dordevik.bank.BankState
import dordevik.ui.FcOptions
import form.FormCancelled
import form.FormCompleted
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payments.BankAccountSource

@RunWith(RobolectricTestRunner::class)
class SwitchingLambdaTest {
    /**
     * JUnit builds a fresh instance for each test method, so this list starts empty in every test.
     */
    private val got = mutableListOf<Any?>()
    /**
     * Records only that a no-argument callback ran, as the marker "called".
     */
    private val call = { got += "called" }
    /**
     * Records whatever value a one-argument callback receives, null included, so tests can check
     * the exact payload.
     */
    private val tell = { value: Any? -> got += value }

    /**
     * Each lambda is invoked with the current composer and 0 inside the same Column, so their
     * nodes end up as siblings in argument order.
     */
    private fun show(vararg branches: SwitchingLambda) = ComposeTree { Column { branches.forEach { it(currentComposer, 0) } } }

    /**
     * mapNotNull skips nodes without text, so layout-only nodes never appear in the list.
     */
    private fun texts(tree: ComposeTree) = tree.root.all().mapNotNull { it.text }

    @Test
    fun sheetsHideThroughTheirStateBeforeTellingTheirListener() {
        val model = SheetModel("Shipping", listOf("Standard"))
        // This sheet gets a DismissHandler that records "dismissed"; the initial texts list the
        // title, the one option and the close button, in that order.
        val shown = show(SwitchingLambda(model, d9.q_2 { true }, DismissHandler { got += "dismissed" }, 0, 0))
        assertEquals(listOf("Shipping", "Standard", "Close"), texts(shown))
        shown.click("sheet_close")
        // After the close click the sheet node is gone from the tree, so the sheet hid itself.
        assertNull(shown.root.find { it.testTag == "sheet" })
        // This sheet differs only in the lambda's result (false instead of true) and in its
        // trailing number, and it gets the plain call callback.
        val kept = show(SwitchingLambda(model, d9.q_2 { false }, call, 0, 1))
        kept.click("sheet_close")
        kept.find("sheet")
        // Only "dismissed" is recorded: the first sheet's handler ran once, and the kept sheet's
        // call never ran.
        assertEquals(listOf("dismissed"), got)
    }

    @Test
    fun theFormMergeStoresTheEntriesAndTellsTheLinkedFieldWhetherAllIsUnchanged() {
        val email = FieldIdentifier("email")
        val values = FormValues(mutableMapOf(), false)
        val link = LinkedField(FieldIdentifier("save"), object : ValueController {
            override fun onValueChange(text: String) { got += text }
        })
        // The initial map is the baseline that isUnchanged is measured against.
        val merge = SwitchingLambda(values, link, mapOf(FieldIdentifier.primaryField to "Jane", email to "j@x.test"))
        // The email differs from the baseline, so values gets the new address, isUnchanged turns
        // false, and the linked controller receives "false".
        merge("Jane", listOf(email to FieldEntry("j@y.test")))
        assertEquals(mapOf(FieldIdentifier.primaryField to "Jane", email to "j@y.test"), values.values)
        assertFalse(values.isUnchanged)
        // The email returns to its baseline value, so isUnchanged turns true and the controller
        // receives "true"; a null first argument does not clear the stored primary value.
        merge(null, listOf(email to FieldEntry("j@x.test")))
        assertTrue(values.isUnchanged)
        // The linked controller gets the unchanged flag as text through onValueChange, once per
        // merge.
        assertEquals(listOf("false", "true"), got)
        val unlinked = FormValues(mutableMapOf(email to "a"), true)
        // With no link and no baseline, the merge returns null and still sets isUnchanged to
        // false, even though it started true.
        assertNull(SwitchingLambda(unlinked, null, null)(null, emptyList<Any>()))
        assertFalse(unlinked.isUnchanged)
    }

    @Test
    fun addressPiecesShowTheirValuesAndPickWhatIsClicked() {
        val states = AddressItem("state", listOf("CA", "NY"))
        val inner = composable.ComposableBlock(1, { _: Any?, _: Any? -> Text("inside", Modifier.testTag("inside")) }, true)
        // Four branches share one tree: a wrapper around the inner block, a state list marked with
        // the detail "NY", a link with its label, and the same state list with an option callback.
        val tree = show(SwitchingLambda(Modifier, e0.e_2("center"), inner, 0, 11),
            SwitchingLambda(states, AddressDetail("NY"), 1, 0, 12),
            SwitchingLambda(LinkSpec("https://maps.example/1"), app.addresselement.AddressOption { got += it }, "Open map", 0, 13),
            SwitchingLambda(states, app.addresselement.AddressOption { got += it }, 0, 0, 14))
        tree.find("inside")
        // The check mark is the second child of the row at index 1, which is "NY", the value the
        // detail names.
        assertEquals("✓", tree.find("state_1").children[1].text)
        tree.click("link")
        tree.click("state_0")
        // The link click reports its URL and the row click reports that row's value, in click
        // order.
        assertEquals(listOf("https://maps.example/1", "CA"), got)
    }

    @Test
    fun formViewsAndControlsTellTheirCallbacks() {
        val controller = elements.DropdownController(androidx.appcompat.widget.j1_2(listOf("Visa", "Mastercard"), null), "Mastercard")
        val tree = show(SwitchingLambda(FieldModel("iban", ""), tell, Modifier, 0, 17),
            SwitchingLambda(ScreenModel("Name", "J"), Modifier, tell, 0, 18),
            SwitchingLambda(Modifier, true, call, 0, 19),
            SwitchingLambda(PickerState(listOf("US", "FR"), "US"), tell, call, 0, 20),
            SwitchingLambda(ChoiceSpec("Network"), controller, object : app.images.ImageLoader {}, 0, 21),
            SwitchingLambda(FieldSpec("Card"), "Scan", call, 0, 26),
            SwitchingLambda("Saved cards", "Edit", call, 0, 28),
            SwitchingLambda(textfields.FieldConfig(4), tell, Modifier, 0, 27))
        // The picker and the dropdown both append a check mark to their selected entry.
        assertTrue(texts(tree).containsAll(listOf("US ✓", "Network", "Visa", "Mastercard ✓", "☑")))
        tree.typeText("iban", "DE89")
        tree.typeText("Name", "o")
        tree.click("toggle")
        tree.click("pick_FR")
        tree.click("Card_action")
        tree.click("titled_action")
        tree.typeText("field_4", "a@b.test")
        assertEquals("a@b.test", tree.find("field_4").text)
        // Trace: the IBAN field reports the typed "DE89"; typing "o" into the field holding "J"
        // reports the whole text "Jo"; the toggle, the card action and the titled action report
        // only "called"; the picker reports "FR".
        assertEquals(listOf("DE89", "Jo", "called", "FR", "called", "called", "a@b.test"), got)
    }

    @Test
    fun screensWithTwoActionsRunTheOneClicked() {
        // One saved account, already selected, plus an error message, so the bank screen has a
        // row, a selection and an error to show.
        val bank = BankState(savedPaymentMethods = listOf(BankAccountSource("pm_1", false, "First Bank", "6789")), selectedId = "pm_1", error = "Failed")
        val tree = show(SwitchingLambda(PromptState("Approve", "Open your bank app", "OK", "Cancel"), call, { got += "prompt" }, 0, 4),
            SwitchingLambda(ErrorState("Timed out"), call, { got += "error" }, 0, 5),
            SwitchingLambda(DialogState("Remove card?", "It ends in 4242", "Remove", "Keep"), call, { got += "dialog" }, 0, 22),
            SwitchingLambda(bank, call, { got += "bank" }, 0, 24))
        // The bank row joins the bank name with the masked last four digits.
        assertTrue(texts(tree).containsAll(listOf("Approve", "Timed out", "It ends in 4242", "First Bank ····6789", "Failed")))
        // Each dismiss, close or remove runs the second lambda of its screen, never the first.
        listOf("prompt_dismiss", "error_close", "dialog_dismiss", "bank_remove").forEach(tree::click)
        tree.click("dialog_confirm")
        // Only the dialog's confirm button runs the first lambda, which is why "called" comes
        // last.
        assertEquals(listOf("prompt", "error", "dialog", "bank", "called"), got)
    }

    @Test
    fun listsFieldsAndGroupsShowWhatTheyAreGivenAndReportClicks() {
        val content = app.compose.content.ContentComposer { _, _ -> Text("card") }
        val half = composable.ComposableBlock(2, { _: Any?, _: Any? -> Text("top") }, true)
        val tree = show(SwitchingLambda(FcOptions("Instant", true), Painter(0), "First Bank", 0, 6),
            SwitchingLambda(content, Modifier.testTag("tile"), call, 0, 7),
            SwitchingLambda("Email", CheckoutField("j@x", "Invalid email"), tell, 0, 8),
            SwitchingLambda(tell, tell, tell, 0, 9),
            SwitchingLambda(half, half, Modifier, 0, 16),
            SwitchingLambda(Modifier, listOf("one", "two"), tell, 0, 23),
            SwitchingLambda(MandateState("I authorise debits", false), call, tell, 0, 25),
            SwitchingLambda(SectionState("Billing", listOf("Main St")), SectionState("Shipping", emptyList()), Modifier, 0, 29))
        assertTrue(texts(tree).containsAll(listOf("First Bank", "Instant", "card", "Invalid email", "I authorise debits", "Billing", "Main St", "Shipping")))
        // The same block is passed twice to one branch, so "top" appears exactly twice.
        assertEquals(2, texts(tree).count { it == "top" })
        // The mandate was built with false, so its continue button starts disabled.
        assertFalse(tree.find("mandate_continue").enabled)
        tree.click("tile")
        tree.typeText("Email", "m")
        tree.click("callback_2")
        tree.click("item_1")
        tree.click("mandate_accept")
        // Trace: the tile reports "called", typing "m" after "j@x" reports "j@xm", the callback
        // row reports its index 2, the list item reports its value "two", and accepting the
        // mandate reports true.
        assertEquals(listOf("called", "j@xm", 2, "two", true), got)
    }

    @Test
    fun theFormActivityFinishesCancelledOrCompletedFromItsButtons() {
        // A fresh activity is built for each button, because one activity can only finish once.
        val results = listOf("embedded_cancel", "embedded_confirm").map { button ->
            val activity = Robolectric.buildActivity(FormActivity::class.java, Intent(RuntimeEnvironment.getApplication(), FormActivity::class.java)).setup().get()
            contentTree(activity).click(button)
            assertTrue(activity.isFinishing)
            // The untyped getParcelableExtra is deprecated on newer Android levels, hence the
            // suppression.
            @Suppress("DEPRECATION")
            shadowOf(activity).resultIntent.getParcelableExtra<form.FormResult>(FormActivity.EXTRA_RESULT)
        }
        // Cancel yields FormCancelled; confirm yields FormCompleted with null and true.
        assertEquals(listOf(FormCancelled, FormCompleted(null, true)), results)
    }
}
