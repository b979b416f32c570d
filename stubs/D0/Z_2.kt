// Stand-in: AndroidX browser's CustomTabsIntent.Builder under its short name: c is the intent being built, c() an
// option setter left at its default, b() builds the custom tab intent (k, the intent; l_2, its start animation bundle).
package D0

import android.content.Intent
import android.os.Bundle

class Z_2 {
    @JvmField
    val c = Intent(Intent.ACTION_VIEW).putExtras(Bundle().apply { putBinder("android.support.customtabs.extra.SESSION", null) })

    fun c() = this

    fun b() = CustomTabsIntent(c, null)

    class CustomTabsIntent(@JvmField val k: Intent, @JvmField val l_2: Bundle?)
}
