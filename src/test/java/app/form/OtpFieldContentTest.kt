/*
 * Renders the one-time-code text field with and without its label and supporting text, and checks
 * the layout order and the round trip of typed text. The field's value lives in a mutableStateOf.
 * The change callback writes back into that state, so typing recomposes the tree with the new
 * text. Taps on the supporting text are recorded in tapped.
 */
package app.form

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.TextFieldValue
import compose.ComposeTree
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import padding.ContentPadding

@RunWith(RobolectricTestRunner::class)
class OtpFieldContentTest {
    private val value = mutableStateOf(TextFieldValue(""))
    /**
     * Collects whatever the last callback is handed; clicking the supporting text should add the
     * SupportingTextContent instance itself.
     */
    private val tapped = ArrayList<Any?>()

    private fun render(label: String?, supporting: SupportingTextContent?) = ComposeTree(RuntimeEnvironment.getApplication()) {
        // The change callback casts to TextFieldValue and stores it, which is what lets typeText
        // reach value.value.
        OtpFieldContent(value.value, { value.value = it as TextFieldValue }, Modifier.testTag("field") as e0.o_2, true, label,
            supporting, false, "hint", null, null, null, null, ContentPadding(), true, "Number", false, true, { tapped.add(it) })
            .invoke(currentComposer, 0)
    }

    @Test
    fun showsLabelPlaceholderAndSupportingTextAndTypingReachesTheState() {
        val supporting = SupportingTextContent("We text a code")
        val tree = render("Phone", supporting)
        // The column is found as the node whose children include the field.
        val column = tree.find("field").let { field -> tree.root.find { field in it.children } }!!
        assertEquals(listOf("text", "field", "button"), column.children.map { it.kind })
        assertEquals("Phone", column.children[0].text)
        assertEquals("We text a code", tree.find("supporting_text").children.single().text)
        // While the field is empty, it shows "Number →" as its only child; once text is typed,
        // that child goes away.
        assertEquals("Number →", tree.find("field").children.single().text)
        tree.typeText("field", "555")
        assertEquals(TextFieldValue("555"), value.value)
        assertEquals("555", tree.find("field").text)
        assertEquals(emptyList<Any>(), tree.find("field").children)
        tree.click("supporting_text")
        assertEquals(listOf(supporting), tapped)
    }

    @Test
    fun withoutLabelOrSupportingTextOnlyTheFieldIsDrawn() {
        val tree = render(null, null)
        val column = tree.find("field").let { field -> tree.root.find { field in it.children } }!!
        assertEquals(listOf("field"), column.children.map { it.kind })
    }
}
