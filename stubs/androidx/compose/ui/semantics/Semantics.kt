// Stand-in for Compose UI's semantics: SemanticsPropertyReceiver, the semantics modifier (also semantics.Semantics)
// and the properties the tree sets. A node lists the properties its semantics blocks set.
package androidx.compose.ui.semantics

import androidx.compose.ui.Modifier

interface SemanticsPropertyReceiver {
    /**
     * Keys are plain strings here, where Compose's set takes a typed SemanticsPropertyKey.
     */
    operator fun set(key: String, value: Any?)

    /** set, under its short name (K0.j_2.h) */
    fun h(key: String, value: Any?) = set(key, value)
}

class SemanticsElement(val mergeDescendants: Boolean, val properties: SemanticsPropertyReceiver.() -> Unit) : Modifier.Element {
    internal class Receiver : K0.j_2 {
        val values = LinkedHashMap<String, Any?>()
        override fun set(key: String, value: Any?) {
            values[key] = value
        }
    }
}

fun Modifier.semantics(mergeDescendants: Boolean = false, properties: SemanticsPropertyReceiver.() -> Unit): Modifier =
    this then SemanticsElement(mergeDescendants, properties)

var SemanticsPropertyReceiver.testTagsAsResourceId: Boolean
    get() = throw UnsupportedOperationException("You cannot retrieve a semantics property directly")
    set(value) {
        this["TestTagsAsResourceId"] = value
    }

/** Drops the descendants' semantics for those properties sets ("ClearAndSet" marks the node). */
fun Modifier.clearAndSetSemantics(properties: SemanticsPropertyReceiver.() -> Unit): Modifier =
    this then SemanticsElement(false) { set("ClearAndSet", true); properties() }
