// Stand-ins for Compose's pointer-input event data and pointer-id equality.
package pointer

class PointerEventData(val id: Long, val issuesEnterExit: Boolean)

object PointerIds {
    fun same(a: Long, b: Long) = a == b
}
