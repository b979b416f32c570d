// Stand-in: Compose UI's painterResource; the painter keeps the drawable's resource name, the stand-in draws nothing.
package resources

import androidx.compose.ui.platform.LocalContext

class Painter(val name: String) {
    override fun toString() = name
}

object Painters {
    @JvmStatic
    fun painterFor(id: Int, composer: runtime.Composer, changed: Int) = Painter(composer.consume(LocalContext).resources.getResourceEntryName(id))
}
