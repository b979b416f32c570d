/*
 * Drives form field classes in a ComposeTree and asserts both what renders and what state the
 * controllers keep. The classes are text field controllers, sections, dropdowns, labels,
 * selectable lists and an autocomplete editor. A rendered field is tagged with its label, and its
 * error text with the label plus "_error". Content classes are invoked the way composition calls
 * them, with the current composer and a changed mask.
 */
package app.form

import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import components.SelectionModel
import compose.ComposeTree
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import strings.CollectionBundle
import strings.DisplayText
import validation.ErrorState

@RunWith(RobolectricTestRunner::class)
class FormFieldsTest {
    /**
     * With the DIGITS spec, non-digit input is dropped, as the typing below shows.
     */
    private val zip = TextFieldController(TextFieldConfig(DisplayText("ZIP"), DigitInputSpec.DIGITS))
    private val name = TextFieldController(TextFieldConfig(DisplayText("Name")))
    /**
     * Optional, so leaving it empty shows no error.
     */
    private val nickname = TextFieldController(TextFieldConfig(DisplayText("Nickname"), optional = true))
    /**
     * The Modifier companion is cast to the type these constructors take and passed as an empty
     * modifier.
     */
    private val none = Modifier as e0.o_2

    private fun tree(content: @Composable () -> Unit) = ComposeTree(RuntimeEnvironment.getApplication(), content)

    /**
     * Builds a section field whose identifier and label are both id.
     */
    private fun field(id: String, controller: TextFieldController) = SectionField(FieldValue(id), DisplayText(id), controller)

    @Test
    fun aTextFieldKeepsWhatItsSpecTakesInItsController() {
        val states = mutableListOf<Boolean>()
        val tree = tree { ComposableCallback(true, zip, ErrorState { states += it.isValid }, 0, null, null, 0, 0).invoke(currentComposer, 0) }
        tree.typeText("ZIP", "94a1")
        // "94a1" keeps only its digits, giving "941".
        assertEquals("941", zip.fieldValue.value)
        tree.typeText("ZIP", "05x77")
        // Typed text is appended. "941" plus the digits 0577 would be seven digits, yet the field
        // ends at 94105, so digits after the fifth are dropped.
        assertEquals("94105", tree.find("ZIP").text)
        assertEquals("94105", zip.rawFieldValue.value)
        shadowOf(Looper.getMainLooper()).idle()
        // The callback reported invalid twice before the five-digit value made the field valid.
        assertEquals(listOf(false, false, true), states)
    }

    @Test
    fun aRequiredFieldLeftEmptyShowsItsErrorAndAnOptionalOneDoesNot() {
        // zip sits in a nested row but is listed in hiddenIdentifiers, so it never renders.
        val form = FormField(listOf(field("name", name), StateHolder(FieldValue("row"), listOf(field("nickname", nickname), field("zip", zip)))),
            hiddenIdentifiers = setOf(FieldValue("zip")))
        val tree = tree { ActionHandler(form, true, none, true, 0, 0).invoke(currentComposer, 0) }
        shadowOf(Looper.getMainLooper()).idle()
        // Once the looper idles, the first field has focus.
        assertEquals("Name", tree.focused?.testTag)
        assertTrue(tree.root.all().none { it.testTag == "ZIP" })
        // Leaving the empty required Name shows its error. The optional Nickname gets none.
        tree.click("Nickname")
        assertEquals("This field is required.", tree.find("Name_error").text)
        // Focusing Name again hides its error while it is being edited.
        tree.click("Name")
        assertTrue(tree.root.all().none { it.testTag == "Name_error" || it.testTag == "Nickname_error" })
        tree.typeText("Name", "Jane")
        tree.click("Nickname")
        assertTrue(tree.root.all().none { it.testTag == "Name_error" })
        (form.elements[0] as SectionField).setErrors(mapOf(FieldValue("name") to DisplayText("Not a name we know")))
        assertEquals("Not a name we know", tree.find("Name_error").text)
    }

    @Test
    fun aDropdownListsItsItemsAndSelectsOne() {
        val checking = MenuItem("checking", DisplayText("Checking"))
        val savings = MenuItem("savings", DisplayText("Savings"))
        val title = CollectionBundle(0x7f1100f0)
        val option = OptionState(FieldValue("account"), title, listOf(checking, savings))
        val tree = tree { ComposableCallback(true, option, emptySet<Any>(), null, none, 0, 0, 1).invoke(currentComposer, 0) }
        tree.findText("Select an account")
        assertTrue(tree.root.all().none { it.text == "Savings" })
        // The first click opens the menu from the current item. Clicking Savings then selects it
        // and closes the menu.
        tree.clickText("Checking")
        tree.clickText("Savings")
        assertEquals(DropdownItem(title, true, savings, arrayListOf(checking, savings)), option.state.value)
        // The state's toString uses the label Dropdown, not the class name.
        assertEquals("Dropdown(title=$title, hide=true, currentItem=$savings, items=[$checking, $savings])", option.state.value.toString())
        assertTrue(tree.root.all().none { it.text == "Checking" })
    }

    @Test
    fun labelsAndTextsShowTheirStrings() {
        // When hidden, the content still renders a node, but its text is empty.
        val hidden = tree { ContentFunction(0, "Total", true).invoke(currentComposer, 0) }
        val shown = tree {
            LabelContent(mutableStateOf(CollectionBundle(0x7f11014a)) as S.Y_2, 0).invoke(currentComposer, 0)
            TextLabelContent(DisplayText("Email"), 1).invoke(currentComposer, 0)
            ContentFunction(0, "Total", false).invoke(currentComposer, 0)
            ContentFunction(name, true).invoke(currentComposer, 0)
            // Only the pass with hidden set to false shows the hint, since the expected texts list
            // it once.
            for (hidden in listOf(false, true)) {
                ContentFunction(2, composables.ContentFactory.remember(1, TextFieldCallback("Hint", none, 0, 0), currentComposer as runtime.Composer), hidden)
                    .invoke(currentComposer, 0)
            }
            TextFieldCallback(0, none, "Too short").invoke(currentComposer, 0)
        }
        assertEquals("", hidden.root.children.single().text)
        // Empty texts become null here and are dropped, leaving only the visible strings.
        assertEquals(listOf("Name", "Email", "Total", "Name", "Hint", "Too short"), shown.root.all().mapNotNull { it.text?.ifEmpty { null } })
    }

    @Test
    fun aPlainFieldAndASelectableListReportWhatTheUserDoes() {
        val typed = mutableListOf<String>()
        val picked = mutableListOf<String>()
        val items = listOf(MenuItem("a", DisplayText("Alpha")), MenuItem("b", DisplayText("Beta")))
        val editing = mutableStateOf(false)
        val tree = tree {
            // The plain field reports typed text through its callback. Typing "SPRING" yields a
            // single entry.
            ComposeWrapper(Modifier.testTag("promo") as ui.UiModifier, true, false, "", "Promo code", null, null, { typed += it }, null, 0)
                .invoke(currentComposer, 0)
            // Clicking an item reports "pick" while editing is off and "edit" while it is on.
            // Flipping editing between clicks recomposes the list, and Add reports "add".
            ComposeWrapper(items, SelectionModel(items[1]), true, editing.value, { picked += "add" }, { picked += "pick " + (it as MenuItem).value },
                { picked += "edit " + (it as MenuItem).value }, null, null, 0).invoke(currentComposer, 0)
        }
        tree.findText("Promo code")
        tree.typeText("promo", "SPRING")
        tree.clickText("Alpha")
        editing.value = true
        tree.clickText("Beta")
        tree.clickText("Add")
        assertEquals(listOf("SPRING"), typed)
        assertEquals(listOf("pick a", "edit b", "add"), picked)
        // Only Beta is marked selected. The pick of Alpha was reported, but the selection model
        // stayed on its first item.
        assertEquals(listOf("Beta"), tree.root.all().filter { it.semantics["selected"] == true }.flatMap { it.all() }.mapNotNull { it.text })
    }

    @Test
    fun theAutocompleteEditorGetsTheFieldsText() {
        val texts = mutableListOf<String>()
        val editor = object : TextEditor {
            override fun handleEvent(event: events.EditorEvent) = Unit
            override fun setText(text: String) {
                texts += text
            }
            override fun getParsingHelper() = null
        }
        // Builds ExtendedDetails that connects the name field to the editor supplied by the
        // provider.
        val details = StateFactory(PairedInts(field("name", name)), emptyMap<Any, Any>(), EditorProvider { editor }, emptySet<Any>(), null, null,
            null, null, null, emptyMap<Any, Any>(), false).invoke() as ExtendedDetails
        name.onValueChange("10 Main St")
        // Pushes the field's current text into the editor's setText exactly once.
        FieldTextSetter(details, 1).invoke()
        assertEquals(listOf("10 Main St"), texts)
        // The serializer's serial name is the fully qualified class name.
        assertEquals("app.form.ItemCollection", SerializerHolder().serializer().descriptor.serialName)
    }

    @Test
    fun theUiComposeLambdasRunTheirComposables() {
        val clicks = mutableListOf<String>()
        val sheet = d9.q_2 { true }
        val tree = tree {
            ui.compose.ContentLambda(sheet, e0.l.a, 0f, { clicks += "dismissed" }, a0.c_2(1, TextFieldCallback("Choose a card", none, 0, 0), true), 0, 0)
                .invoke(currentComposer, 0)
            ui.compose.ProgressLambda(none, 0L, 0, 0).invoke(currentComposer, 0)
            ui.compose.TextFieldLambda("Visa", true, { clicks += "open" }, none, true, true, true, { clicks += "clear" }, 0, 0).invoke(currentComposer, 0)
            ui.compose.TextFieldLambda2("•••• 4242", 0L, null, false, true, true, 0).invoke(currentComposer, 0)
            ui.compose.ComposeSingletons.lambda.invoke(currentComposer, 0)
        }
        // The second root child holds the progress indicator as its only node.
        assertEquals("progress", tree.root.children[1].children.single().kind)
        tree.clickText("Visa")
        tree.clickText("Clear")
        tree.findText("•••• 4242")
        // SHEET_CLOSE runs the dismiss callback and removes the sheet's content.
        tree.click("SHEET_CLOSE")
        assertEquals(listOf("open", "clear", "dismissed"), clicks)
        assertTrue(tree.root.all().none { it.text == "Choose a card" })
        // A drawable with an intrinsic size of 24 by 16.
        val drawable = ui.compose.DrawableWrapper(android.graphics.drawable.ShapeDrawable().apply { intrinsicWidth = 24; intrinsicHeight = 16 })
        // Running the coroutine body with a no-op continuation sets the drawable's bounds to its
        // intrinsic size.
        ui.compose.DrawableBoundsCoroutine(drawable, null).invoke(null, kotlin.coroutines.Continuation<Any?>(kotlin.coroutines.EmptyCoroutineContext) {})
        assertEquals(android.graphics.Rect(0, 0, 24, 16), drawable.bounds)
    }
}
