/*
 * Drives FormViewModel through its StateCollector kinds, the ClickHandler and ItemClickAction
 * callbacks, and a set of composable content lambdas rendered in a ComposeTree under Robolectric.
 * The view model is built from stub functions, so each derived state field records the input that
 * produced it. This lets the tests trace which collector kind recomputed which field.
 */
package app.payment.ui

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.details.InputDetails
import app.model.InputModel
import app.options.OptionItem
import app.payment.actions.ActionDispatcher
import app.payment.actions.OpenRequested
import app.payment.actions.OptionSelected
import compose.ComposeTree
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payment.parcel.ParcelData

@RunWith(RobolectricTestRunner::class)
class FormCollectorsTest {
    /**
     * Implements both interfaces, so one stub can stand in for the model and the details while
     * keeping the input it was made from.
     */
    private class Found(val input: String) : InputModel, InputDetails

    private var refreshes = 0
    /**
     * In order: a refresh counter, the model, the item list of the input and its reverse, and the
     * details.
     */
    private val viewModel = FormViewModel({ refreshes++ }, { Found(it) }, { listOf(it, it.reversed()) }, { Found("details of $it") }, Dispatchers.IO)
    private val none = Modifier as e0.o_2

    /**
     * Each emit builds a new collector for the given kind and waits for it to finish.
     */
    private fun emit(kind: Int, value: Any?) = runBlocking { StateCollector(viewModel, kind).emit(value) }

    @Test
    fun eachCollectorKindUpdatesItsPartOfTheState() {
        val parcel = object : ParcelData {}
        emit(2, parcel)
        emit(3, true)
        // Kind 1 sets the input and recomputes the model, items and details from it: 42 gives the
        // items 42 and 24.
        emit(1, "42")
        val state = viewModel.state.value
        assertEquals("42", state.input)
        assertEquals("42", (state.model as Found).input)
        assertEquals(listOf("42", "24"), state.items)
        assertEquals("details of 42", (state.details as Found).input)
        assertSame(parcel, state.parcelData)
        assertEquals(true, state.flag)
        // Turning the flag off leaves the parcel data in place.
        emit(3, false)
        assertEquals(false, viewModel.state.value.flag)
        assertSame(parcel, viewModel.state.value.parcelData)
        // Kind 0 ignores its value and triggers exactly one refresh.
        emit(0, "ignored")
        assertEquals(1, refreshes)
        // Puts 7 in as the input with the derived fields cleared, so kind 4 has something to
        // rebuild.
        viewModel.state.value = StateHolder.copy(viewModel.state.value, "7", null, null, null, false, null, 510)
        emit(4, null)
        assertEquals("7", (viewModel.state.value.model as Found).input)
        // Kind 4 rebuilds the model and items from the stored input, and 7 reversed is still 7.
        assertEquals(listOf("7", "7"), viewModel.state.value.items)
    }

    @Test
    fun aClickDispatchesItsEvent() {
        val events = mutableListOf<Any>()
        val open = mutableStateOf(true)
        // Closes the open state and sends DISMISS.
        ClickHandler(0, open, ScreenController { events += it }).invoke()
        // Sends the chosen option's id.
        ClickHandler(1, ActionDispatcher { events += it }, OptionItem("visa", "Visa")).invoke()
        val requested = mutableStateOf(false)
        val handler = ClickHandler({ event: OpenRequested -> events += event }, requested as S.Y_2<*>)
        handler.invoke()
        // The second click adds nothing; only one OpenRequested appears in the expected events.
        handler.invoke()
        // Passes the item at index 1.
        ItemClickAction(1, { item: Any? -> events += item!! }, listOf("first", "second")).invoke()
        assertEquals(false, open.value)
        assertEquals(listOf(ScreenEvent.DISMISS, OptionSelected("visa"), OpenRequested, "second"), events)
    }

    @Test
    fun theRestartLambdasShowTheirComposables() {
        val events = mutableListOf<Any?>()
        val tree = ComposeTree(RuntimeEnvironment.getApplication()) {
            ChipContent(0f, 1, "", null, "Choose a bank", true, true, true, "Bank", none, { events += "chip" }, 0).invoke(currentComposer, 0)
            SectionContent(listOf(OptionItem("a", "Checking"), OptionItem("b", "Savings")), 1, true, null, { events += it }, null, none, null, 0)
                .invoke(currentComposer, 0)
            ToggleContent("Jane", "Name", Modifier.testTag("name") as e0.o_2, { events += it }, null, true, false, null, null, null, null, null, 0, 0).invoke(currentComposer, 0)
            // The three kinds render the buttons tagged update_close, update_remove and
            // update_save, which are clicked below.
            for (kind in 0..2) TextFieldContent2({ events += it }, 0, kind).invoke(currentComposer, 0)
            ConditionalContent(false, a0.c_2(1, TintedIconContent(1, 0L, true), false), 0).invoke(currentComposer, 0)
            ConditionalContent(0x7f11014a, 0, none, true).invoke(currentComposer, 0)
            ListContent(true, null, listOf("x", "y"), { (it as String).uppercase() }, 2).invoke(currentComposer, 0)
            ListContent(false, null, listOf("x", "y"), { it }, 2).invoke(currentComposer, 0)
        }
        tree.clickText("Choose a bank")
        tree.clickText("Checking")
        tree.typeText("name", "!")
        for (tag in listOf("update_close", "update_remove", "update_save")) tree.click(tag)
        // The section's item is compared by its class only.
        assertEquals(listOf("chip", OptionItem::class, "Jane!", ScreenEvent.DISMISS, ScreenEvent.REMOVE, ScreenEvent.SAVE),
            events.map { if (it is OptionItem) it::class else it })
        // Visible texts in tree order, with empty ones dropped.
        assertEquals(listOf("Bank", "Choose a bank", "Checking", "Savings", "Name", "Jane", "Close", "Remove", "Save", "Name", "X", "Y", "2"),
            tree.root.all().mapNotNull { it.text?.takeIf { text -> text.isNotEmpty() } })
    }
}
