// Stand-in for Compose UI's autofill tree: the nodes that take autofilled values, by id. compose.ComposeTree.autofill
// plays the platform's autofill service and fills the nodes of a type.
package androidx.compose.ui.autofill

import autofill.AutofillType
import java.util.concurrent.atomic.AtomicInteger

/**
 * No boundingBox here, unlike Compose's AutofillNode.
 */
class AutofillNode(val autofillTypes: List<AutofillType> = listOf(), val onFill: ((String) -> Unit)?) {
    val id: Int = lastId.incrementAndGet()

    private companion object {
        val lastId = AtomicInteger()
    }
}

class AutofillTree {
    val children = mutableMapOf<Int, AutofillNode>()

    operator fun plusAssign(autofillNode: AutofillNode) {
        children[autofillNode.id] = autofillNode
    }

    fun performAutofill(id: Int, value: String) = children[id]?.onFill?.invoke(value)
}
