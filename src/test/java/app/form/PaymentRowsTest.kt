/*
 * Renders saved-card rows, section headers and list items in a compose tree and checks their text,
 * their selection state and their click callbacks. In the card test, the selected index lives in a
 * mutableIntStateOf. The row's callback writes a tapped index into that state, which recomposes
 * the rows with the new selection. The second test draws several pieces in one tree and checks
 * which clicks reach the shared clicks list. It also checks the document order of all text nodes.
 */
package app.form

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import compose.ComposeTree
import model.PaymentMethod
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payment.model.CardBrand
import paymentsheet.PaymentSheetParams
import strings.CollectionBundle

@RunWith(RobolectricTestRunner::class)
class PaymentRowsTest {
    /**
     * The plain Modifier is used as the modifier argument everywhere.
     */
    private val none = Modifier as e0.o_2
    private val cards = listOf(PaymentMethod("pm_1", "card", "cus_1", CardBrand.Visa, "4242"),
        PaymentMethod("pm_2", "card", "cus_1", CardBrand.MasterCard, "4444"))

    private fun tree(content: @Composable () -> Unit) = ComposeTree(RuntimeEnvironment.getApplication(), content)

    /**
     * Gathers the test tags of every node marked selected and of its descendants, so one selected
     * row yields just its own tag.
     */
    private fun ComposeTree.selected() = root.all().filter { it.semantics["selected"] == true }.flatMap { it.all() }.mapNotNull { it.testTag }

    @Test
    fun twoSavedCardsShowBrandAndLastFourAndATapSelectsOne() {
        val selected = mutableIntStateOf(0)
        val tree = tree {
            // The callback given to PaymentSheetParams stores the tapped row's index, so a tap on
            // the second card sets 1.
            ComposableCallback(cards, selected.intValue, true, null, none, PaymentSheetParams { selected.intValue = it }, 0).invoke(currentComposer, 0)
        }
        // The label joins the brand, four bullets and the last four digits.
        assertEquals("Visa •••• 4242", tree.find("SAVED_pm_1").children.single().text)
        assertEquals("MasterCard •••• 4444", tree.find("SAVED_pm_2").children.single().text)
        assertEquals(listOf("SAVED_pm_1"), tree.selected())
        tree.click("SAVED_pm_2")
        assertEquals(1, selected.intValue)
        assertEquals(listOf("SAVED_pm_2"), tree.selected())
    }

    @Test
    fun sectionsRowsAndHeadersShowTheirContent() {
        val clicks = mutableListOf<Any?>()
        val tree = tree {
            // The bank section's content is built with a click that records "add", and "bank" is
            // its test tag.
            ComposableCallback(CollectionBundle(0x7f1101ff), "bank", none, true, a0.h_2.b(1, PrefixContent("Add a bank account", null, true, 0L, true,
                { clicks += "add" }, 0), currentComposer), 0, 0).invoke(currentComposer, 0)
            ComposableCallback(false, "Saved cards", null, 0, "SAVED_x", { clicks.add(it) }, 0).invoke(currentComposer, 0)
            ComposableCallback(0, "Payment methods", icons.FormIcon(1, "Edit"), false, none, null, 0).invoke(currentComposer, 0)
            dordevik.bank.BankVisibilityContent.content(object : androidx.compose.animation.AnimatedVisibilityScope {})
            DetailsItemLambda(none, null, true, 0L, null, a0.h_2.b(2, ComposableCallback(0, "Wallet", icons.FormIcon(1, "Edit"), true, none, null, 0),
                currentComposer), 0, 0).invoke(currentComposer, 0)
        }
        assertEquals("Bank account", tree.find("bank").children.first().text)
        // A progress node tagged SECTION_PROGRESS is drawn among these pieces.
        assertEquals("progress", tree.find("SECTION_PROGRESS").kind)
        tree.clickText("Add a bank account")
        tree.click("SAVED_x")
        // Clicking SAVED_x adds nothing here, so only the bank row's "add" is recorded.
        assertEquals(listOf("add"), clicks)
        // Lists every text node in tree order, including the section title from the resource
        // bundle and the "Edit" icon text.
        assertEquals(listOf("Bank account", "Add a bank account", "Saved cards", "Payment methods", "Wallet", "Edit"),
            tree.root.all().mapNotNull { it.text })
    }
}
