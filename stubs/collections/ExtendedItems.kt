// Stand-in for the Compose runtime's MutableVector: a growable array whose first
// size slots are in use.
package collections

@Suppress("UNCHECKED_CAST")
class ExtendedItems<T>(content: Array<T?>) {
    var content = content as Array<Any?>
        private set

    var size = 0
        private set

    fun add(element: T) {
        if (size == content.size) content = content.copyOf(size * 2)
        content[size++] = element
    }

    fun clear() {
        content.fill(null)
        size = 0
    }
}
