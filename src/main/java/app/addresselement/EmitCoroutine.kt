/*
 * When run, emits a NullableValue wrapping null into the view model's events flow.
 */
package app.addresselement

import kotlinx.coroutines.CoroutineScope

internal class EmitCoroutine(
    val viewModel: AutocompleteViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.events.emit(NullableValue(null))
    }
}
