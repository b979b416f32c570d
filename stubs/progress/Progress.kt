// Stand-in: Compose material's LinearProgressIndicator ("progress" node).
package progress

import androidx.compose.ui.Modifier
import compose.emit

object Progress {
    @JvmStatic
    fun linear(modifier: Modifier, color: Long, composer: runtime.Composer, changed: Int, mask: Int) = emit("progress", "progress", modifier)
}
