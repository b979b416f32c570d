/*
 * Runs a screen's work as a coroutine and folds its progress into a view model's state. execute
 * folds in Loading, runs the block, then folds in Success or Fail through the caller's reducer.
 * PaneState is one such state, and its fold tracks loading, value and error. masked picks the
 * current or the given value for copies made with a defaults mask; masked(2, 1, current, given)
 * returns current.
 */
package execution

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** A screen's view model whose state the steps of its blocks are folded into. */
abstract class StatefulViewModel(initial: Any?) : ViewModel() {
    /**
     * Holds a value of any type, so a reducer passed to execute must accept it and return a value
     * of the same kind.
     */
    val state = MutableStateFlow(initial)
}

/** A step of a block run for a screen: Loading while it runs, then its value or its failure. */
sealed interface Async

data object Loading : Async

data class Success(val value: Any?) : Async

data class Fail(val error: Throwable) : Async

object Executions {
    /** Runs block in the view model's scope, folding Loading and then its outcome into the state with reducer. */
    @JvmStatic
    fun execute(viewModel: StatefulViewModel, block: suspend (CoroutineScope) -> Any?, reducer: (Any?, Async) -> Any?): Job =
        viewModel.viewModelScope.launch {
            // Loading is folded in before the block starts, so the screen can show progress at
            // once.
            viewModel.state.update { reducer(it, Loading) }
            val step = try {
                Success(block(this))
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a cleared view model stops the coroutine
                // instead of recording a Fail.
                throw e
            } catch (e: Exception) {
                // Only Exception is caught here; an Error escapes the launched coroutine.
                Fail(e)
            }
            // The outcome is folded into whatever state is current at that moment, not into the
            // state seen at Loading.
            viewModel.state.update { reducer(it, step) }
        }
}

/** A copy's field under a defaults mask: the current value where the field's bit is set, else the given one. */
fun <T> masked(mask: Int, bit: Int, current: T, given: T): T = if (mask and (1 shl bit) != 0) current else given

/** The state of a screen that runs one call: its input, whether the call runs, what it gave and how it failed. */
data class PaneState(val input: Any?, val loading: Boolean = false, val value: Any? = null, val error: Throwable? = null) {
    /** Folds a step in, the value taken from a success with pick. */
    fun fold(step: Async, pick: (Any?) -> Any?) = when (step) {
        // Loading clears any earlier error but keeps the last value; a failure also keeps the last
        // value.
        Loading -> copy(loading = true, error = null)
        is Success -> copy(loading = false, value = pick(step.value))
        is Fail -> copy(loading = false, error = step.error)
    }
}
