/*
 * Renders PaymentFormContent in a ComposeTree and checks it by test tag. It checks that the masked
 * number, CVC and expiry show, that typing and brand clicks reach the callbacks, that the expiry
 * follows the option state, and that a form error is placed before the card. Both callbacks given
 * to PaymentFormContent append to the shared changes list, so one assertion checks the order and
 * the values of every change.
 */
package app.payment.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import app.form.CardOption
import app.form.FormError
import compose.ComposeTree
import model.PaymentMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payment.model.CardBrand

@RunWith(RobolectricTestRunner::class)
class PaymentFormContentTest {
    private val card = PaymentMethod("pm_1", "card", "cus_1", CardBrand.Visa, "4242")
    private val changes = mutableListOf<Any?>()
    private val fields = CardFieldState(CardBrand.Visa, listOf(CardBrand.Visa, CardBrand.MasterCard), true, "12 / 30")

    private fun form(options: MutableState<Set<CardOption>>?, error: FormError? = null) = ComposeTree {
        // The option state is passed through as given; with null, the expiry is disabled, as the
        // third test shows.
        PaymentFormContent(error, UpdateCardLayout(card, "•••"), fields, 16, { changes += it }, mutableStateOf(Dp(0f)), options, { changes += it })
            .Render()
    }

    @Test
    fun itShowsTheCardsFieldsAndTheExpiryIsDisabledWhenTheOptionsRestrictIt() {
        val options = mutableStateOf(emptySet<CardOption>())
        val tree = form(options)
        assertEquals("••••••••••••4242", tree.find("update_payment_method_number").text)
        assertEquals("•••", tree.find("update_payment_method_cvc").text)
        assertEquals("12 / 30", tree.find("update_payment_method_expiry_date").text)
        assertTrue(tree.find("update_payment_method_expiry_date").enabled)
        // The callback gets the whole new text, "12 / 30" plus "1", so the first change is "12 /
        // 301" and the MasterCard click comes after it.
        tree.typeText("update_payment_method_expiry_date", "1")
        tree.click("brand_mastercard")
        assertEquals(listOf<Any?>("12 / 301", CardBrand.MasterCard), changes)
        // Visa stays selected after the click, because the brand shown comes from fields and the
        // callback only records the change.
        assertEquals(true, tree.find("brand_visa").semantics["selected"])
        // Setting the state after rendering recomposes the tree, and the restricted option turns
        // the expiry off.
        options.value = setOf(CardOption.restricted)
        assertFalse(tree.find("update_payment_method_expiry_date").enabled)
        assertTrue(tree.root.all().none { it.testTag == "update_payment_method_error" })
    }

    @Test
    fun aRefusedExpiryShowsItsErrorAndCannotBeSaved() {
        val expired = CardFieldState(CardBrand.Visa, listOf(CardBrand.Visa), true, "13 / 19")
        val tree = ComposeTree { PaymentFormContent(null, UpdateCardLayout(card, "•••"), expired, 16, {}, mutableStateOf(Dp(0f)), null, {}).Render() }
        assertEquals("Your card's expiration date is invalid.", tree.find("expiry_error").text)
        assertFalse(expired.isExpiryValid)
        assertTrue(fields.isExpiryValid)
        // "12 / 3" has a one-digit year and fails validation, even with no brand and an empty
        // brand list.
        assertFalse(CardFieldState(null, emptyList(), true, "12 / 3").isExpiryValid)
    }

    @Test
    fun withoutOptionStateTheExpiryIsDisabledAndAnErrorGoesAboveTheCard() {
        val tree = form(null, FormError("Your card was declined."))
        assertFalse(tree.find("update_payment_method_expiry_date").enabled)
        // Each node is reduced to its text or else its tag, so indexOf gives the order in which
        // nodes appear in the tree.
        val texts = tree.root.all().mapNotNull { it.text ?: it.testTag }
        assertTrue(texts.indexOf("Your card was declined.") < texts.indexOf("••••••••••••4242"))
    }
}
