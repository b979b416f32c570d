/*
 * Renders ScreenContentLambda and ItemListLambda composables inside a ComposeTree built on the
 * application context, invoking each lambda directly with the current composer. It checks the
 * nodes they emit, their texts, and the callbacks their clicks reach. The overloads differ only in
 * their argument lists: a section list with an action row, an image with a fallback, a focusable
 * input with a form, and item rows for entries and accounts. WebViewLambda is invoked with the
 * context outside composition and returns a real WebView, which is inspected through its
 * Robolectric shadow.
 */
package dordevik.ui

import android.webkit.WebView
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester
import app.form.Section
import app.form.SectionItem
import app.form.SectionListener
import app.form.FieldText
import compose.ComposeTree
import L5.FormEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaneLambdasTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * An empty implementation, handed to every ItemListLambda call as its item scope argument.
     */
    private val itemScope = object : D.d_2 {}

    @Test
    fun aSectionListsItsItemsSelectedFirstWithDividersBetweenAndAnActionRow() {
        val chosen = ArrayList<String>()
        var actions = 0
        val section = Section(listOf(SectionItem("a1", "Checking"), SectionItem("a2", "Savings"), SectionItem("a3", "Credit")))
        val tree = ComposeTree(context) {
            // a3 is in the selected set, so Credit comes first with a check mark and the other
            // items keep their order, with a divider between each pair of the three.
            ScreenContentLambda(section, setOf("a3"), true, SectionListener { chosen += it.id }).invoke(currentComposer, 0)
            ScreenContentLambda(true, { actions++ }, "Checking", "····6789", 2).invoke(currentComposer, 0)
        }
        val texts = tree.root.all().mapNotNull { it.text }
        // The last text is a string resource, looked up here by id so the test does not depend on
        // its wording.
        assertEquals(listOf("✓ Credit", "Checking", "Savings", "Checking", "····6789", context.getString(2131820911)), texts)
        assertEquals(2, tree.root.all().count { it.kind == "divider" })
        tree.click("a1")
        assertEquals(listOf("a1"), chosen)
        tree.clickText(context.getString(2131820911))
        assertEquals(1, actions)
    }

    @Test
    fun imagesFallBackToTheBankIconAndTheirLabel() {
        val sizes = Z5.o_2(36f, 24f)
        val tree = ComposeTree(context) {
            // With a URL, the image node carries that URL. With none, the node shows the drawable
            // and puts the label inside the image_fallback node.
            ScreenContentLambda(true, sizes, "https://bank.test/logo.png", "First Bank", 0).invoke(currentComposer, 0)
            ScreenContentLambda(false, sizes, null, "First Bank", 0).invoke(currentComposer, 0)
        }
        assertEquals(listOf("https://bank.test/logo.png", "drawable:2131165629"), tree.root.all().filter { it.kind == "image" }.map { it.text })
        assertEquals("First Bank", tree.find("image_fallback").children.single().text)
    }

    @Test
    fun aFocusableFieldAndAFormSendTheirEvents() {
        val focused = mutableStateOf<Any?>(false)
        val value = FieldText(mutableStateOf("12"))
        val requester = FocusRequester()
        val events = ArrayList<Any?>()
        val tree = ComposeTree(context) {
            ScreenContentLambda(requester, true, value, focused as S.Y_2<*>).invoke(currentComposer, 0)
            ScreenContentLambda(false, { e: Any? -> events += e }, "1234", q8.FieldState("Too short", "Enter manually"), 4).invoke(currentComposer, 0)
        }
        // Requesting focus writes true into the shared focused state.
        requester.requestFocus()
        assertEquals(true, focused.value)
        assertEquals(6, tree.focused!!.semantics["ImeAction"])
        tree.typeText("input", "3")
        // Typing appends to the existing text, so 12 becomes 123 in the FieldText's state.
        assertEquals("123", value.value.value)
        assertEquals("Too short", tree.find("field_error").text)
        assertEquals(false, tree.find("primary").enabled)
        tree.typeText("field", "5")
        tree.click("secondary")
        // Typing 5 after 1234 sends the whole new value, followed by the event from the secondary
        // click.
        assertEquals(listOf(FormEvent.Changed("12345"), FormEvent.Clicked(14)), events)
    }

    @Test
    fun listsOfEntriesAndAccountsAndAWebView() {
        val clicked = ArrayList<Any?>()
        val entries = listOf(z6.h0_2(z6.j2_2(z6.U_2("Data shared", z6.U_2.Icon("https://bank.test/i.png")))), z6.k0_2("Read the **terms** [here](https://bank.test/terms)"))
        val accounts = listOf(K6.ConnectedAccount("acct_1", "Checking", "6789"))
        val tree = ComposeTree(context) {
            for (i in entries.indices) ItemListLambda(0, { clicked += it }, entries).invoke(itemScope, i, currentComposer, 0)
            ItemListLambda(1, { clicked += it }, accounts).invoke(itemScope, 0, currentComposer, 0)
        }
        // Markdown markup is removed from the displayed text, and an account row joins its name
        // with the masked last four digits.
        assertEquals(listOf("Data shared", "https://bank.test/i.png", "Read the terms here", "Checking ····6789"),
            tree.root.all().mapNotNull { it.text })
        tree.clickText("Read the terms here")
        tree.click("acct_1")
        // Clicking the link sends its URL, and clicking an account row sends the account id.
        assertEquals(listOf("https://bank.test/terms", "acct_1"), clicked)
        val web = WebViewLambda("<p>Terms</p>", false, 0, 0).invoke(context) as WebView
        assertEquals("<p>Terms</p>", shadowOf(web).lastLoadDataWithBaseURL.data)
        assertEquals(false, web.isVerticalScrollBarEnabled)
    }
}
