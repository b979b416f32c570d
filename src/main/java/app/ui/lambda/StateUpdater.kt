/*
 * Packs many small state callbacks into one function object. The kind, fixed at construction,
 * picks which branch each call runs. Branches either write the shared state, return a negated flag
 * read from it, or act on an action state; assignment branches return Unit.
 */
package app.ui.lambda

import K0.j_2
import K0.r_2
import K0.t_2

import N.n1_2

import android.content.res.Resources

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

import app.payment.ui.ActionState

import app.ui.form.FormState

import app.ui.locals.CompositionLocals

import app.ui.sheet.SheetStatus
import app.ui.sheet.SheetUiState

import app.ui.state.ViewState

import j0.s_2

internal class StateUpdater(
    private val state: MutableState<Any?>,
    private val kind: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> { state.value = p1 }
        1 -> !(state.value as ViewState<Any>).isLoading
        2 -> !(state.value as FormState).isComplete
        3 -> { state.value = p1 }
        4 -> !(state.value as Boolean)
        5 -> !(state.value as Boolean)
        6 -> { state.value = p1 }
        7 -> {
            // reads the static holder; the value is not used
            CompositionLocals.defaultLocal
            state.value = p1
        }
        // Converts a pixel height to dp by dividing by the system density; for example, 300 px at
        // density 2.0 gives 150 dp.
        8 -> { state.value = Dp((p1 as IntSize).height / Resources.getSystem().displayMetrics.density) }
        9 -> { state.value = true }
        10 -> { state.value = (p1 as s_2).b() }
        11 -> { state.value = (p1 as s_2).b() }
        12 -> { state.value = (p1 as s_2).b() }
        13 -> { state.value = (p1 as s_2).b() }
        14 -> { state.value = (p1 as s_2).b() }
        15 -> { state.value = true }
        16 -> { state.value = true }
        // Returns false only when the argument is Hidden and the sheet status is Active.
        17 -> p1 != n1_2.Hidden || (state.value as SheetUiState).status != SheetStatus.Active
        18 -> { state.value = Dp((p1 as IntSize).height / Resources.getSystem().displayMetrics.density) }
        19 -> {
            val receiver = p1 as j_2
            t_2.f(receiver, 0)
            val value = state.value as ActionState?
            if (value == null || !value.enabled) {
                receiver.h(r_2.i, Unit)
            }
            Unit
        }
        20 -> {
            (state.value as ActionState?)?.onClick?.invoke()
            Unit
        }
        else -> {
            // Sets the flag only when the argument is exactly zero; any other float leaves the
            // state unchanged.
            if (p1 as Float == 0f) {
                state.value = true
            }
            Unit
        }
    }
}
