// Stand-in for view binding's ViewBindings.findChildViewById: the descendant of root with the id, or null.
package androidx.viewbinding

import android.view.View
import android.view.ViewGroup

object ViewBindings {
    @JvmStatic
    fun <T : View> findChildViewById(root: View?, id: Int): T? {
        if (root !is ViewGroup) return null
        for (i in 0 until root.childCount) {
            @Suppress("UNCHECKED_CAST")
            (root.getChildAt(i).findViewById<View>(id) as T?)?.let { return it }
        }
        return null
    }
}
