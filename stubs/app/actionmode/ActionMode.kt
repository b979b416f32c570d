// Stand-in: AppCompat's ActionMode and ActionMode.Callback, as AppCompat's delegate wraps a callback.
package app.actionmode

import android.view.Menu
import android.view.MenuItem

/**
 * Declares only finish, unlike AppCompat's ActionMode, which also declares title, subtitle, menu
 * and invalidate methods.
 */
abstract class ActionMode {
    abstract fun finish()
}

interface ActionCallback {
    fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean
    fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean
    fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean
    fun onDestroyActionMode(mode: ActionMode)
}
