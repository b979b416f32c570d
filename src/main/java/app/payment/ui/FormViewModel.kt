/*
 * Keeps a form's state as one immutable StateHolder in a state flow and replaces it whole on each
 * change. StateHolder.copy builds the next holder field by field under a bit mask. ReloadTask
 * feeds the current input through the model lookup, the items lookup and the details resolver,
 * then writes a copy holding their answers.
 */
package app.payment.ui

import app.details.InputDetails
import app.lookup.InputLookup
import app.model.InputModel
import app.refresh.RefreshAction
import app.resolve.DetailsResolver
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import payment.parcel.ParcelData

/**
 * A form's view model: its state, which the collectors of its flows (StateCollector) write, the lookups its input
 * goes through, the refresh, and the dispatcher reloads run on.
 */
class FormViewModel(
    @JvmField val refreshAction: RefreshAction,
    @JvmField val modelLookup: InputLookup,
    @JvmField val itemsLookup: InputLookup,
    @JvmField val detailsResolver: DetailsResolver,
    @JvmField val dispatcher: CoroutineContext,
) {
    /**
     * Starts with all defaults: empty input, no model, no items, no parcel data, flag false and no
     * details.
     */
    @JvmField
    val state = MutableStateFlow(StateHolder())
}

/** A form's state: the input and what its lookups found for it, the parcel data it was given, and a flag. */
class StateHolder(
    val input: String = "",
    val model: InputModel? = null,
    val items: List<*> = emptyList<Any?>(),
    val parcelData: ParcelData? = null,
    val flag: Boolean = false,
    val details: InputDetails? = null,
) {
    /**
     * Where a bit is clear the argument is taken as it is, so input and items must then be
     * non-null or the !! throws. Where a bit is set the argument is ignored.
     */
    companion object {
        /**
         * A copy of [holder]; a cleared bit of [mask] takes the argument, a set one keeps the holder's value. The bits
         * number the state's fields: 0 input, 2 model, 3 items, 4 parcel data, 5 flag, 8 details.
         */
        @JvmStatic
        fun copy(holder: StateHolder, input: String?, model: InputModel?, items: List<*>?, parcelData: ParcelData?, flag: Boolean,
                 details: InputDetails?, mask: Int) = StateHolder(
            if (mask and 1 == 0) input!! else holder.input,
            if (mask and 4 == 0) model else holder.model,
            if (mask and 8 == 0) items!! else holder.items,
            if (mask and 16 == 0) parcelData else holder.parcelData,
            if (mask and 32 == 0) flag else holder.flag,
            if (mask and 256 == 0) details else holder.details,
        )
    }
}

/** Looks the form's current input up again, on the dispatcher withContext gives it. */
class ReloadTask(private val viewModel: FormViewModel, completion: Continuation<*>?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // The input is read once before the lookups, so all three answer for the same text.
        val input = viewModel.state.value.input
        // Mask 242 sets bits 1, 4, 5, 6 and 7. Input, model, items and details therefore take the
        // new values, while parcel data and flag keep the holder's, so the null and false passed
        // for them are ignored.
        viewModel.state.value = StateHolder.copy(viewModel.state.value, input, viewModel.modelLookup.invoke(input) as InputModel?,
            viewModel.itemsLookup.invoke(input) as List<*>, null, false, viewModel.detailsResolver.invoke(input), 242)
        return Unit
    }
}

/** A value the payment UI passes where nothing is to be shown. */
interface UiValue

/** Takes the events of the update-card screen. */
fun interface ScreenController {
    fun onEvent(event: ScreenEvent)
}

/** What the user asks of the update-card screen: to close it, to remove the card, to save the changes. */
enum class ScreenEvent { DISMISS, REMOVE, SAVE }

/** The style of a compact list; inert, as nothing is drawn. */
interface ListConfig
