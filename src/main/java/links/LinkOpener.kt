/*
 * Opens a non-null URL with a view intent; the new-task flag lets a non-activity context start it.
 */
package links

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a link in the browser; no link, nothing opens. */
object LinkOpener {
    fun open(context: Context, url: String?) {
        if (url != null) context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
