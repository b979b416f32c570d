// Stand-in for the Compose runtime's source-form API (Composable, Composer, remember, LaunchedEffect, composition
// locals, states, collectAsState). Without the Compose compiler plugin a composable is a plain function: it reaches
// the composer of the composition being built through currentComposer (compose.ComposerImpl keeps it per thread).
package androidx.compose.runtime

import compose.ComposeTree
import compose.ComposerImpl
import java.util.Collections
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.TYPE, AnnotationTarget.TYPE_PARAMETER, AnnotationTarget.PROPERTY_GETTER)
annotation class Composable

/** The composer under its real name; the short and renamed names (S.q_2, runtime.Composer, ...) extend it. */
interface Composer {
    /** Always false: the stand-in never skips, every pass runs all the content again. */
    val skipping: Boolean
    fun skipToGroupEnd()
    fun startReplaceGroup(key: Int)
    fun endReplaceGroup()
    fun endNode()
    fun rememberedValue(): Any?
    fun updateRememberedValue(value: Any?)
    fun changed(value: Any?): Boolean
    fun changed(value: Int): Boolean
    fun changed(value: Boolean): Boolean
    fun changedInstance(value: Any?): Boolean
    fun <T> consume(key: CompositionLocal<T>): T
    // The compiled node calls under their real names (app/ui/lambda/ComposableContent), on runtime.Composer's node
    // protocol; inserting is the extension in app.ui.lambda (runtime.Composer declares getInserting itself).
    val compoundKeyHash: Int get() = (this as runtime.Composer).keyHash

    val currentCompositionLocalMap: Any? get() = (this as runtime.Composer).localMap()

    fun startReusableNode() = (this as runtime.Composer).startNode()

    /**
     * The factory is ignored and no node is built; Compose's createNode inserts the node the
     * factory makes.
     */
    fun createNode(factory: Any?) {}

    fun useNode() {}

    fun startReplaceableGroup(key: Int) = startReplaceGroup(key)

    fun endReplaceableGroup() = endReplaceGroup()

    companion object {
        /** What rememberedValue gives for a slot not written yet. */
        @JvmField
        val Empty: Any = runtime.EmptySentinel.INSTANCE
    }
}

val currentComposer: Composer
    @Composable get() = ComposerImpl.current()

/** Keeps what the calculation gives in the calling group, keyed by the call site (the lambda's class). */
@Composable
fun <T> remember(calculation: () -> T): T = ComposerImpl.current().cache(calculation.javaClass, emptyArray(), calculation)

@Composable
fun <T> remember(key1: Any?, calculation: () -> T): T =
    ComposerImpl.current().cache(calculation.javaClass, arrayOf(key1), calculation)

/** A remembered value told when it enters the composition and when it leaves it. */
interface RememberObserver {
    // Compose's RememberObserver also declares onAbandoned, absent here.
    fun onRemembered()
    fun onForgotten()
}

/** Runs block in the composition's coroutine scope while key1 stays the same; a new key1 restarts it. */
@Composable
fun LaunchedEffect(key1: Any?, block: suspend CoroutineScope.() -> Unit) {
    val composer = ComposerImpl.current()
    composer.cache(block.javaClass, arrayOf(key1)) { LaunchedEffectImpl(composer.tree, block) }
}

private class LaunchedEffectImpl(val tree: ComposeTree, val block: suspend CoroutineScope.() -> Unit) : RememberObserver {
    private var job: Job? = null
    override fun onRemembered() {
        job = tree.scope.launch(block = block)
    }
    override fun onForgotten() {
        job?.cancel()
    }
}

abstract class CompositionLocal<T> internal constructor(internal val defaultFactory: () -> T) {
    val current: T
        @Composable get() = currentComposer.consume(this)
}

class ProvidableCompositionLocal<T> internal constructor(defaultFactory: () -> T) : CompositionLocal<T>(defaultFactory)

fun <T> staticCompositionLocalOf(defaultFactory: () -> T): ProvidableCompositionLocal<T> = ProvidableCompositionLocal(defaultFactory)

interface State<out T> {
    val value: T
}

interface MutableState<T> : State<T> {
    override var value: T
}

interface MutableIntState : MutableState<Int> {
    var intValue: Int
}

/** A state that remembers the compositions that read it and recomposes them when a write changes it. */
internal open class StateImpl<T>(private var current: T) : MutableState<T>, runtime.StateValue<T>, runtime.ComposeScope<T>, S.Y_2<T> {
    private val readers = Collections.newSetFromMap(WeakHashMap<ComposeTree, Boolean>())
    override var value: T
        get() {
            ComposerImpl.currentOrNull()?.let { readers.add(it.tree) }
            return current
        }
        set(value) {
            if (current == value) return
            current = value
            // Invalidates the reading trees at once on the writing thread; Compose records the
            // write in a snapshot and recomposes on a later frame.
            readers.toList().forEach { it.invalidate() }
        }
    override fun toString() = "State(value=$current)"
}

internal class IntStateImpl(value: Int) : StateImpl<Int>(value), runtime.ValueHolder, S.c0_2 {
    override var intValue: Int
        get() = value
        set(value) {
            this.value = value
        }
}

/**
 * No policy parameter; Compose's mutableStateOf takes a SnapshotMutationPolicy, structural
 * equality by default.
 */
fun <T> mutableStateOf(value: T): MutableState<T> = StateImpl(value)

fun mutableIntStateOf(value: Int): MutableIntState = IntStateImpl(value)

/** The flow's current value as a state, kept up to date while the caller stays in the composition. */
@Composable
fun <T> StateFlow<T>.collectAsState(): State<T> {
    // No context parameter; Compose's collectAsState can collect in a given CoroutineContext.
    val state = remember(this) { mutableStateOf(value) }
    LaunchedEffect(this) { collect { state.value = it } }
    return state
}
