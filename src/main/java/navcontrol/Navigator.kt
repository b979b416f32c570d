/*
 * Keeps a flow's back stack of routes in a StateFlow, replacing it with a new list on every
 * navigation.
 */
package navcontrol

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** Navigation between a flow's screens: the back stack of their routes. */
class Navigator {
    val backStack = MutableStateFlow(listOf<String>())

    /** Goes to route, first dropping the screens above popUpTo when it is on the stack. */
    fun navigate(route: String, popUpTo: String? = null) = backStack.update { stack ->
        val kept = if (popUpTo != null && popUpTo in stack) stack.subList(0, stack.lastIndexOf(popUpTo) + 1) else stack
        // On [a, b, c, b, d], navigate("e", "b") keeps everything up to the last b and gives [a,
        // b, c, b, e]; if popUpTo is absent, the whole stack is kept.
        kept + route
    }

    companion object {
        /** navigate with its defaults mask: bit 1 leaves popUpTo out. */
        @JvmStatic
        fun navigate(navigator: Navigator, route: String, popUpTo: String?, mask: Int) =
            navigator.navigate(route, if (mask and 2 != 0) null else popUpTo)
    }
}

/** The graphs a flow's screens sit in. */
enum class Destination { MAIN }
