// Stand-in: Compose's MutableVector under a renamed name: a growable array used as a stack.
package vector

class ArrayStack(initial: Array<out Any?>) {
    private var content: Array<Any?> = arrayOfNulls(initial.size)

    var size = 0
        private set

    fun add(element: Any?) {
        if (size == content.size) content = content.copyOf(size * 2 + 1)
        content[size++] = element
    }

    fun removeAt(index: Int): Any? {
        val removed = content[index]
        content.copyInto(content, index, index + 1, size)
        content[--size] = null
        return removed
    }

    fun isNotEmpty() = size > 0
}
