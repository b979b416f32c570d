/*
 * Launches FormActivity under Robolectric with a payment method type and a billing configuration
 * in its intent, drives its Compose content through a ComposeTree, and reads the result intent
 * once confirm is clicked. start sets the activity up and idles the main looper before it takes
 * the content tree, so the first frame and its queued work have already run. idle is called again
 * after typing, because errors, the card brand and the confirm state settle on the main looper.
 * result pairs the parcelable FormResult with the serializable map of submitted values.
 */
package com.stripe.android.paymentelement.embedded.form

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.activity.compose.contentTree
import billing.BillingConfiguration
import billing.CollectionMode
import compose.ComposeTree
import form.FormCompleted
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FormActivityTest {
    private fun start(type: String, configuration: BillingConfiguration = BillingConfiguration()): Pair<Activity, ComposeTree> {
        val intent = Intent(RuntimeEnvironment.getApplication(), FormActivity::class.java)
            .putExtra(FormActivity.EXTRA_PAYMENT_METHOD_TYPE, type).putExtra(FormActivity.EXTRA_CONFIGURATION, configuration)
        val activity = Robolectric.buildActivity(FormActivity::class.java, intent).setup().get()
        idle()
        return activity to contentTree(activity)
    }

    /**
     * Runs every task queued on the main looper, so state posted by typing is visible before the
     * next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Suppress("DEPRECATION")
    private fun Activity.result() = shadowOf(this).resultIntent.let { it.getParcelableExtra<form.FormResult>(FormActivity.EXTRA_RESULT) to it.getSerializableExtra(FormActivity.EXTRA_VALUES) }

    @Test
    fun aCardFormChecksItsFieldsAndConfirmReturnsWhatWasTyped() {
        // Setting name collection to Always is what puts the Full name field in the form and
        // billing_details[name] in the values.
        val (activity, tree) = start("card", BillingConfiguration(name = CollectionMode.Always))
        assertFalse(tree.find("embedded_confirm").enabled)
        tree.click("Card number")
        tree.click("Expiration date")
        // Card number was focused and left empty when focus moved to the expiration date, and that
        // is when its required error appears.
        assertEquals("This field is required.", tree.find("Card number_error").text)
        // Month 13 makes this expiry invalid, which keeps confirm disabled below even after every
        // other field is filled.
        tree.typeText("Expiration date", "13/19")
        tree.typeText("Card number", "4242 4242 4242 4242")
        idle()
        assertEquals("Your card's expiration date is invalid.", tree.find("Expiration date_error").text)
        assertEquals("visa", tree.find("card_brand").text)
        tree.typeText("Full name", "Jane Doe")
        tree.typeText("CVC", "123")
        idle()
        assertFalse(tree.find("embedded_confirm").enabled)
        tree.click("Expiration date")
        // Four backspaces remove the digits of the invalid expiry before the valid one is typed.
        repeat(4) { tree.pressKey(androidx.compose.ui.input.key.Key.Backspace) }
        tree.typeText("Expiration date", "1230")
        idle()
        tree.click("embedded_confirm")
        // Confirming with every field valid finishes the activity with its result already set.
        assertTrue(activity.isFinishing)
        // Values are stored without formatting: the spaced card number comes back as 16 digits and
        // the expiry as 1230.
        assertEquals(FormCompleted(null, true) to hashMapOf("billing_details[name]" to "Jane Doe", "card[number]" to "4242424242424242",
            "card[expiry]" to "1230", "card[cvc]" to "123"), activity.result())
    }

    @Test
    fun aBankRedirectFormTakesTheNameAndTheBankChosenInItsList() {
        val (activity, tree) = start("ideal")
        tree.typeText("Full name", "Jan")
        // Clicking the bank that is shown opens the list, and choosing Rabobank closes it, which
        // the missing ING entry confirms; the bank is submitted as its lowercase code.
        tree.clickText("ABN AMRO")
        tree.clickText("Rabobank")
        assertTrue(tree.root.all().none { it.text == "ING" })
        idle()
        tree.click("embedded_confirm")
        assertEquals(FormCompleted(null, true) to hashMapOf("billing_details[name]" to "Jan", "ideal[bank]" to "rabobank"), activity.result())
    }
}
