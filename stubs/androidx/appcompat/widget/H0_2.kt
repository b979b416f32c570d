// Stand-in for AppCompat's MenuItemHoverListener under its short name: e = the pointer entered an item, o = left it.
package androidx.appcompat.widget

import menu.MenuEntry
import menu.MenuModel

interface H0_2 {
    fun e(menu: MenuModel?, item: MenuEntry?)

    fun o(menu: MenuModel?, item: MenuEntry?)
}
