// Stand-ins for AppCompat's cascading menu internals under readable renames: the menu (MenuBuilder) and its items,
// the cascading popup with its hover handler and the menus it shows, and the delayed hover action that closes the
// next submenu and opens the hovered item's own.
package menu

import android.os.Handler
import android.os.Looper

class MenuEntry(val enabled: Boolean, val hasSubMenu: Boolean)

open class MenuModel {
    var isOpen = true
        private set
    var performed: MenuEntry? = null
        private set

    fun close() {
        isOpen = false
    }

    /** Runs the item's action: for an item with a submenu, opens the submenu. */
    fun performItemAction(item: MenuEntry) {
        // Only records the item in this stub; no action runs and no submenu opens, unlike
        // MenuBuilder.performItemAction.
        performed = item
    }
}

class ShownMenu(@JvmField val menu: MenuModel)

class SubmenuPopup {
    @JvmField
    val hoverHandler = Handler(Looper.getMainLooper())

    @JvmField
    val shownMenus = ArrayList<ShownMenu>()
}

class HoverAction(owner: Any?, private val next: ShownMenu?, private val item: MenuEntry?, private val menu: MenuModel?, kind: Int) : Runnable {
    override fun run() {
        next?.menu?.close()
        if (item != null && item.enabled && item.hasSubMenu) menu?.performItemAction(item)
    }
}
