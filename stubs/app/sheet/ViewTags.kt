// Stand-in: Compose UI's view-tag lookup of the composition that owns a view (tag 0x7f09005c).
package app.sheet

import android.view.View
import runtime.CompositionHost

object ViewTags {
    fun getOwner(view: View): CompositionHost? = view.getTag(2131296348) as? CompositionHost
}
