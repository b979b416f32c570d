// Stand-in: a Compose text field's content padding under a renamed name; resolve gives its PaddingValues.
package padding

import androidx.compose.foundation.layout.PaddingValues

class ContentPadding(private val padding: PaddingValues = PaddingValues()) {
    fun resolve() = padding
}
