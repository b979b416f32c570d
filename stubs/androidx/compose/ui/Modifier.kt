// Stand-in for Compose UI's Modifier (with the renamed names ui.UiModifier and ui.EmptyModifier): an immutable chain
// of elements. The node a composable emits reads its test tag, click, focus and key handlers from the chain; layout
// and drawing elements are kept inert, the stand-in measures and draws nothing. Also Alignment, inert as well.
package androidx.compose.ui

interface Modifier {
    /** The chain's elements, outermost first. */
    val elements: List<Element> get() = emptyList()

    /**
     * Builds a new flat chain; Compose's then gives other when this is the empty Modifier and
     * otherwise nests a CombinedModifier.
     */
    infix fun then(other: Modifier): Modifier =
        if (other.elements.isEmpty() && this is ui.UiModifier) this else ModifierChain(elements + other.elements)

    interface Element : Modifier {
        override val elements: List<Element> get() = listOf(this)
    }

    /** The empty modifier, the same object as ui.EmptyModifier.INSTANCE. */
    companion object : ui.EmptyModifier {
        override fun toString() = "Modifier"
    }
}

internal class ModifierChain(override val elements: List<Modifier.Element>) : ui.UiModifier {
    override fun toString() = elements.joinToString(".", "Modifier.")
}

/** A layout or drawing element, kept for reading only. */
class InertElement(private val name: String, private vararg val args: Any?) : Modifier.Element {
    override fun toString() = "$name(${args.joinToString()})"
}

class Alignment private constructor(private val name: String) {
    override fun toString() = name

    companion object {
        val TopStart = Alignment("TopStart")
        val Center = Alignment("Center")
        val CenterVertically = Alignment("CenterVertically")
    }
}
