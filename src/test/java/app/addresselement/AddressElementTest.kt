/*
 * Robolectric tests of the address element's autocomplete flow. start seeds Places with four fixed
 * places, three in the US and one in GB, launches AddressElementActivity prefilled with only a
 * country, and captures its Compose tree. search opens the search field and types a query, idling
 * the main looper after each step so that recomposition and results land before the assertions.
 * bold reads which substrings of a suggestion carry span styles, and result reads the LabelBundle
 * the activity set as its result.
 */
package app.addresselement

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.activity.compose.contentTree
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.RuntimeEnvironment
import com.google.android.libraries.places.api.Place
import com.google.android.libraries.places.api.Places
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import compose.ComposeTree
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payment.model.Address

@RunWith(RobolectricTestRunner::class)
class AddressElementTest {
    private lateinit var activity: AddressElementActivity
    private lateinit var tree: ComposeTree

    private fun start(country: String) {
        val context = RuntimeEnvironment.getApplication()
        Places.initialize(context, listOf(Place("p1", "123 Main Street", "San Francisco", "CA", "94107", "US"),
            Place("p2", "456 Main Avenue", "Austin", "TX", "78701", "US"), Place("p3", "Bay Road 2b", "Austin", "TX", "78702", "US"),
            Place("p4", "10 Downing Street", "London", null, "SW1A 2AA", "GB")))
        // Address's arguments run city, country, line1, line2, postal code, state, so only the
        // country is prefilled.
        val intent = Intent(context, AddressElementActivity::class.java)
            .putExtra(AddressElementActivity.EXTRA_PREFILL, AddressPrefill(Address(null, country, null, null, null, null)))
        activity = Robolectric.buildActivity(AddressElementActivity::class.java, intent).setup().get()
        tree = contentTree(activity)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun search(query: String) {
        tree.click("AddressSearch")
        idle()
        tree.typeText("AutocompleteTextField", query)
        idle()
    }

    /**
     * Each span style of the text's AnnotatedString is mapped back to the characters it covers, so
     * the list holds the bolded words in span order.
     */
    private fun bold(text: String) = (tree.findText(text).semantics["Text"] as AnnotatedString).let { a ->
        a.spanStyles.map { a.text.substring(it.start, it.end) }
    }

    private fun result() = shadowOf(activity).resultIntent?.getParcelableExtra<LabelBundle>(ResultBundle.EXTRA_RESULT)

    @Test
    fun searchingPickingAndSavingReturnsTheAddress() {
        start("US")
        println(tree.dump())
        search("Main")
        println(tree.dump())
        assertTrue(tree.find("AutocompleteTextField").focused)
        assertEquals(listOf("Main"), bold("123 Main Street"))
        // The outer find only asserts that p2 is listed; the compared line is p2's city, state,
        // postal code and country, joined as the secondary text.
        assertEquals("Austin, TX 78701, US", tree.findText("456 Main Avenue").let { tree.findText("Austin, TX 78701, US").text })
        tree.find("AutocompleteAttributionDrawable")
        tree.clickText("123 Main Street")
        idle()
        assertEquals(listOf("123 Main Street", "San Francisco", "CA", "94107"),
            listOf("AddressLine1", "Locality", "AdministrativeArea", "PostalCode").map { tree.find(it).text })
        tree.click("PRIMARY_BUTTON_TEST_TAG")
        idle()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Picking p1 and saving returns its fields with line2 null, since Place has no second
        // line.
        assertEquals(LabelBundle.Succeeded(Address("San Francisco", "US", "123 Main Street", null, "94107", "CA")), result())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aBlankQueryShowsNothingAndOneMatchingNothingOnlyTheAttribution() {
        start("US")
        search(" ")
        // A blank query lists no suggestions and no attribution, whereas a query that matches
        // nothing still shows the attribution.
        assertNull(tree.root.find { it.text == "123 Main Street" || it.testTag == "AutocompleteAttributionDrawable" })
        tree.typeText("AutocompleteTextField", "zzz")
        idle()
        assertNull(tree.root.find { it.text?.contains("Main") == true })
        tree.find("AutocompleteAttributionDrawable")
    }

    @Test
    fun eachQueryWordIsBoldedOnceAndTheTagsItAddsAreNotSearched() {
        start("US")
        search("Bay b")
        // In Bay Road 2b each query word gets exactly one span, and repeating Main in the later
        // query still bolds it only once.
        assertEquals(listOf("Bay", "b"), bold("Bay Road 2b"))
        tree.clickText("Bay Road 2b")
        idle()
        search("Main Main")
        assertEquals(listOf("Main"), bold("456 Main Avenue"))
    }

    @Test
    fun theSearchKeepsToTheCountryAndGoingBackToTypeKeepsTheForm() {
        start("GB")
        tree.find("Locality")
        assertTrue(tree.root.find { it.testTag == "AdministrativeArea" } == null)
        tree.findText("Post town")
        assertEquals(listOf("AddressLine1", "AddressLine2", "Locality"), AddressElementScreens.rulesFor("XX").fields.map { it.line.name })
        search("Street")
        assertEquals(listOf("Street"), bold("10 Downing Street"))
        // Results are limited to the prefilled country, so the US places never show for GB.
        assertNull(tree.root.find { it.text == "123 Main Street" })
        tree.click("AddressManualEntry")
        idle()
        assertEquals("", tree.find("AddressLine1").text)
        tree.click("PRIMARY_BUTTON_TEST_TAG")
        idle()
        tree.findText("Address line 1 is required")
        assertFalse(activity.isFinishing)
        tree.clickText("Close")
        idle()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertEquals(LabelBundle.Canceled, result())
    }
}
