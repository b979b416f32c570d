// Stand-in for the Compose runtime and UI host: the one composer class behind every composer name, the composition
// that runs a root content and builds a plain tree of the nodes it emits, the focus manager over that tree, and the
// API through which a test or the example reads a screen, clicks, types, presses keys and autofills.
package compose

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.RememberObserver
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillTree
import androidx.compose.ui.focus.FocusChangedElement
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequesterElement
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.KeyInputElement
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.TestTagElement
import androidx.compose.ui.semantics.SemanticsElement
import autofill.AutofillType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import runtime.EmptySentinel

/** A group of the composition: its remembered values in call order and its child groups by key and occurrence. */
internal class Group {
    val slots = ArrayList<Any?>()
    val children = HashMap<Pair<Any?, Int>, Group>()
    var pass = 0
    var slot = 0
    val seen = HashMap<Any?, Int>()

    fun begin(pass: Int) {
        this.pass = pass
        slot = 0
        seen.clear()
    }

    /** Drops the child groups this pass did not reach, collecting the remembered values that leave with them. */
    fun prune(pass: Int, forgotten: MutableList<RememberObserver>) {
        val gone = children.values.filter { it.pass != pass }
        children.values.removeAll(gone.toSet())
        gone.forEach { it.forgetAll(forgotten) }
    }

    fun forgetAll(forgotten: MutableList<RememberObserver>) {
        slots.filterIsInstanceTo(forgotten)
        children.values.forEach { it.forgetAll(forgotten) }
    }
}

/** One emitted node: its kind (root, box, row, text, button, field, image, progress, view), texts, state and callbacks. */
class Node internal constructor(val kind: String, internal val group: Group, val modifier: Modifier) {
    var text: String? = null
        internal set
    var enabled = true
        internal set
    var focused = false
        internal set
    internal var focusable = false
    internal var onClickAction: (() -> Unit)? = null
    internal var onValueChange: ((String) -> Unit)? = null
    /** The Android view a "view" node holds. */
    var view: android.view.View? = null
        internal set
    val children = ArrayList<Node>()

    val testTag: String? get() = modifier.elements.filterIsInstance<TestTagElement>().lastOrNull()?.tag

    /** The semantics properties the node's semantics blocks set. */
    val semantics: Map<String, Any?>
        get() = SemanticsElement.Receiver().apply {
            modifier.elements.filterIsInstance<SemanticsElement>().forEach { it.properties(this) }
        }.values

    fun find(predicate: (Node) -> Boolean): Node? =
        if (predicate(this)) this else children.firstNotNullOfOrNull { it.find(predicate) }

    fun all(): List<Node> = listOf(this) + children.flatMap { it.all() }

    internal fun onFocus(focused: Boolean) =
        modifier.elements.filterIsInstance<FocusChangedElement>().forEach { it.onFocusChanged(FocusStateImpl(focused)) }

    /** Offers a key event to the node's key handlers, last one first as they wrap the node from outside in. */
    internal fun onKey(event: KeyEvent): Boolean =
        modifier.elements.filterIsInstance<KeyInputElement>().asReversed().any { it.onKeyEvent(event) }

    fun dump(indent: String = ""): String = buildString {
        append(indent).append(kind)
        testTag?.let { append(" #").append(it) }
        text?.let { append(" \"").append(it).append('"') }
        if (!enabled) append(" disabled")
        if (focused) append(" focused")
        semantics.takeIf { it.isNotEmpty() }?.let { append(' ').append(it) }
        append('\n')
        children.forEach { append(it.dump("$indent  ")) }
    }

    override fun toString() = dump().trimEnd()

    /** A canvas node's drawing (androidx.compose.ui.graphics.drawscope's ops), made when read as a frame would draw it. */
    var draw: () -> List<Any> = { emptyList() }
        internal set
}

/**
 * The one composer class: it implements every composer name. Each pass of a composition gets a new one over the
 * composition's lasting groups; content run by the pass reaches it through current().
 */
internal class ComposerImpl(val tree: ComposeTree, rootGroup: Group, private val pass: Int) : runtime.Composer {
    val root = Node("root", rootGroup, Modifier)
    private val groups = arrayListOf(rootGroup.also { it.begin(pass) })
    private val nodes = arrayListOf(root)
    val remembered = ArrayList<RememberObserver>()
    val forgotten = ArrayList<RememberObserver>()

    override val skipping: Boolean get() = false

    override fun skipToGroupEnd() = throw IllegalStateException("the stand-in never skips")

    override fun startReplaceGroup(key: Int) = startGroup(key)

    override fun endReplaceGroup() = endGroup()

    override fun endNode() {
        nodes.removeAt(nodes.lastIndex)
        endGroup()
    }

    fun startGroup(key: Any?) {
        val parent = groups.last()
        val occurrence = parent.seen.getOrDefault(key, 0)
        parent.seen[key] = occurrence + 1
        groups.add(parent.children.getOrPut(key to occurrence) { Group() }.also { it.begin(pass) })
    }

    fun endGroup() = groups.removeAt(groups.lastIndex).prune(pass, forgotten)

    inline fun <T> group(key: Any?, block: () -> T): T {
        startGroup(key)
        try {
            return block()
        } finally {
            endGroup()
        }
    }

    override fun rememberedValue(): Any? {
        val group = groups.last()
        val index = group.slot++
        return if (index < group.slots.size) group.slots[index] else EmptySentinel.INSTANCE
    }

    override fun updateRememberedValue(value: Any?) {
        val old = setSlot(value)
        if (old is RememberObserver && old !== value) forgotten.add(old)
        if (value is RememberObserver && old !== value) remembered.add(value)
    }

    /** Writes the slot rememberedValue() read last; gives what it held. */
    private fun setSlot(value: Any?): Any? {
        val group = groups.last()
        val index = group.slot - 1
        while (group.slots.size <= index) group.slots.add(EmptySentinel.INSTANCE)
        return group.slots.set(index, value)
    }

    override fun changed(value: Any?): Boolean {
        val old = rememberedValue()
        if (old !== EmptySentinel.INSTANCE && old == value) return false
        setSlot(value)
        return true
    }

    override fun changed(value: Int): Boolean = changed(value as Any?)

    override fun changed(value: Boolean): Boolean = changed(value as Any?)

    override fun changedInstance(value: Any?): Boolean {
        val old = rememberedValue()
        if (old === value) return false
        setSlot(value)
        return true
    }

    /**
     * Reads only the tree's fixed map of three locals, else the local's default; the runtime's
     * composer also resolves values that a CompositionLocalProvider gives the content.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> consume(key: CompositionLocal<T>): T =
        if (key in tree.locals) tree.locals[key] as T else key.defaultFactory()

    /** remember: the value kept in a group of its own, made again when one of the inputs changed. */
    @Suppress("UNCHECKED_CAST")
    fun <T> cache(key: Any, inputs: Array<out Any?>, calculation: () -> T): T = group(key) {
        var invalid = false
        for (input in inputs) invalid = changed(input) or invalid
        val value = rememberedValue()
        if (invalid || value === EmptySentinel.INSTANCE) calculation().also { updateRememberedValue(it) } else value as T
    }

    /** Emits a node in a group of its own (keyed by key and its occurrence), content adding its children. */
    fun emit(kind: String, key: Any, modifier: Modifier, setup: Node.() -> Unit, content: () -> Unit) = group(key) {
        val node = Node(kind, groups.last(), modifier).apply(setup)
        node.focused = tree.focusManager.focused === node.group
        modifier.elements.filterIsInstance<FocusRequesterElement>().forEach { it.requester.bind(tree, node.group) }
        nodes.last().children.add(node)
        nodes.add(node)
        try {
            content()
        } finally {
            nodes.removeAt(nodes.lastIndex)
        }
    }

    fun run(content: @Composable () -> Unit) {
        val outer = current.get()
        current.set(this)
        try {
            content()
        } finally {
            current.set(outer)
        }
        root.group.prune(pass, forgotten)
    }

    companion object {
        private val current = ThreadLocal<ComposerImpl?>()

        fun current(): ComposerImpl = current.get() ?: throw IllegalStateException("not inside a composition")

        fun currentOrNull(): ComposerImpl? = current.get()
    }
    // The compiled-form node protocol (runtime.Composer): startNode opens the node's group, the measure policy names
    // its kind, the modifier makes it; endNode closes it. The stand-in makes its nodes anew on every pass.
    private var nodeKind = "box"

    /**
     * Always true in this stub, as nodes are made anew on every pass; the runtime's composer gives
     * true only while it inserts groups new to the composition.
     */
    override fun getInserting() = true

    override fun startGroup(key: Int) = startGroup(key as Any?)

    override fun startNode() = startGroup("node")

    /**
     * The factory is never called in this stub, and setNodeModifier makes the Node; the runtime's
     * composer calls the factory to make the node.
     */
    override fun createNode(factory: Any?) = Unit

    override fun setNodeKind(kind: String) {
        nodeKind = kind
    }

    override fun setNodeModifier(modifier: Modifier) {
        val node = Node(nodeKind, groups.last(), modifier)
        node.focused = tree.focusManager.focused === node.group
        modifier.elements.filterIsInstance<androidx.compose.foundation.ClickableElement>().lastOrNull()?.let {
            node.enabled = it.enabled
            node.onClickAction = it.onClick
        }
        nodes.last().children.add(node)
        nodes.add(node)
    }
}

/** Emits a node from a source-form composable into the composition being built. */
fun emit(kind: String, key: Any, modifier: Modifier = Modifier, setup: Node.() -> Unit = {}, content: () -> Unit = {}) =
    ComposerImpl.current().emit(kind, key, modifier, setup, content)

/**
 * A composition: runs content, keeps the tree of what it emitted in root, and runs it again whenever a state it read
 * is written (the whole content each time). Effects run on the main thread; writes made during an action or an effect
 * are gathered and recomposed once.
 */
class ComposeTree(context: Context? = null, private val content: @Composable () -> Unit) {
    val focusManager = TreeFocusManager(this)
    internal val autofillTree = AutofillTree()
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    internal val locals: Map<CompositionLocal<*>, Any?> =
        mapOf(LocalContext to context, LocalFocusManager to focusManager, LocalAutofillTree to autofillTree)
    private val rootGroup = Group()
    private var pass = 0
    private var busy = false
    private var dirty = true

    var root: Node = Node("root", rootGroup, Modifier)
        private set

    init {
        batch {}
    }

    internal fun invalidate() {
        dirty = true
        // Recomposes at once, or within the batch already running, where Compose waits for the
        // next frame.
        if (!busy) batch {}
    }

    /** Runs action, then recomposes until nothing it changed is left. */
    internal fun <T> batch(action: () -> T): T {
        if (busy) return action()
        busy = true
        try {
            val result = action()
            var passes = 0
            while (dirty) {
                check(++passes < 100) { "the content keeps changing what it reads" }
                dirty = false
                compose()
            }
            return result
        } finally {
            busy = false
        }
    }

    private fun compose() {
        autofillTree.children.clear()
        val composer = ComposerImpl(this, rootGroup, ++pass)
        composer.run(content)
        root = composer.root
        composer.forgotten.forEach { it.onForgotten() }
        composer.remembered.forEach { it.onRemembered() }
    }

    fun find(tag: String): Node = root.find { it.testTag == tag } ?: throw AssertionError("no node tagged $tag in\n${dump()}")

    fun findText(text: String): Node = root.find { it.text == text } ?: throw AssertionError("no node showing \"$text\" in\n${dump()}")

    val focused: Node? get() = focusManager.focused?.let { group -> root.find { it.group === group } }

    /** A tap: focuses a focusable node and runs its click action, if it is enabled. */
    fun click(tag: String) = batch {
        val node = find(tag)
        if (node.enabled) {
            if (node.focusable) focusManager.focus(node.group)
            node.onClickAction?.invoke()
        }
    }

    /** Types text at the end of a field (the node tagged, or the first field in it), focusing it first. */
    fun typeText(tag: String, text: String) = batch {
        val node = find(tag).let { tagged -> tagged.all().firstOrNull { it.onValueChange != null } ?: tagged }
        focusManager.focus(node.group)
        node.onValueChange?.invoke(node.text.orEmpty() + text) ?: throw AssertionError("$tag is not a text field")
    }

    /** Presses and releases a key on the focused node; a field deletes its last character on an unhandled backspace. */
    fun pressKey(key: Key) = batch {
        val node = focused ?: throw AssertionError("nothing is focused")
        if (!node.onKey(KeyEvent(key, KeyEventType.KeyDown)) && key == Key.Backspace) {
            // Drops the last character wherever the cursor is, where a Compose text field deletes
            // the selection or the character before the cursor.
            node.onValueChange?.invoke(node.text.orEmpty().dropLast(1))
        }
        node.onKey(KeyEvent(key, KeyEventType.KeyUp))
    }

    /** Fills every autofill node of the given type with value, as the platform's autofill service does. */
    fun autofill(type: AutofillType, value: String) = batch {
        autofillTree.children.values.filter { type in it.autofillTypes }.forEach { autofillTree.performAutofill(it.id, value) }
    }

    fun dump(): String = root.dump()

    /** A tap on the node showing text: the innermost enabled node with a click action that holds it takes the click. */
    fun clickText(text: String) = batch {
        val target = findText(text)
        val node = root.all().lastOrNull { it.onClickAction != null && it.enabled && target in it.all() }
        node?.onClickAction?.invoke() ?: throw AssertionError("nothing clickable holds \"$text\" in\n${dump()}")
    }
}

/** The focus manager over the focusable nodes of a tree, in tree order. */
class TreeFocusManager internal constructor(private val tree: ComposeTree) : focus.FocusController {
    internal var focused: Group? = null
        private set

    internal fun focus(group: Group?) = tree.batch {
        if (focused === group) return@batch
        val old = tree.focused
        focused = group
        old?.onFocus(false)
        group?.let { g -> tree.root.find { it.group === g } }?.onFocus(true)
        tree.invalidate()
    }

    /**
     * force is ignored in this stub; Compose's focus manager uses it to clear focus that a node
     * has captured.
     */
    override fun clearFocus(force: Boolean) = focus(null)

    override fun moveFocus(focusDirection: FocusDirection): Boolean {
        val focusables = tree.root.all().filter { it.focusable && it.enabled }
        val index = focusables.indexOfFirst { it.group === focused }
        // Any direction but Next moves back one node in this stub; Compose's focus manager also
        // moves up, down, left and right by position on screen.
        val target = focusables.getOrNull(if (focusDirection == FocusDirection.Next) index + 1 else index - 1)
        if (index < 0 || target == null) return false
        focus(target.group)
        return true
    }
}
