// Stand-in: Compose foundation's LazyListScope in its compiled form (lazy.ListScope): items get content lambdas taking
// the item scope (and the index), the composer and the change flags; addItem is item() with its default mask.
package lazy

interface ListScope {
    fun item(key: Any?, contentType: Any?, content: Any)

    fun items(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: Any)

    companion object {
        @JvmStatic
        fun addItem(scope: ListScope, key: Any?, content: Any, mask: Int) = scope.item(key, null, content)
    }
}
