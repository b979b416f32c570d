// Stand-in: the Compose runtime's states, their factory and policy, the composer and the effect scopes under the
// readable renames of package state.
package state

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.mutableStateOf

typealias MutableValueState = MutableState<Any?>
typealias MutableValue = MutableState<Any?>
typealias SnapshotValue = MutableState<Boolean>
typealias ProducedValue = ProduceStateScope<Any?>
typealias UiComposer = androidx.compose.runtime.Composer
typealias EffectScope = DisposableEffectScope

object StateFactory {
    /** mutableStateOf(value, policy): the stand-in's states always compare by equals. */
    fun <T> mutableValue(value: T, policy: Any): MutableState<T> = mutableStateOf(value)
}

object StatePolicies {
    /** structuralEqualityPolicy() */
    val structural: Any = "structural"
}
