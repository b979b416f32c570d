/*
 * Pane factories for Compose, plus C, which orders a section's items.
 */
package Z5

import androidx.compose.runtime.Composer
import app.dordevik.screens.PaneScreens

/**
 * C's sort is stable: items x, y, z with only z selected give z, x, y. Items that are not a
 * SectionItem, and any item when the set is null, count as unselected.
 */
object O {
    /** The wallet sign-in pane. */
    @JvmStatic
    fun d(changed: Int, composer: Composer) = PaneScreens.WalletLogin()

    /** The notice pane. */
    @JvmStatic
    fun g(changed: Int, composer: Composer) = PaneScreens.Notice()

    /** A section's items in the order shown: the selected ones first. */
    @JvmStatic
    fun C(items: List<*>, selected: Set<*>?): List<*> = items.sortedByDescending { selected?.contains((it as? app.form.SectionItem)?.id) == true }
}
