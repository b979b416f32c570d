// Stand-in for Compose material's default radio-button colours, under a name in the project's package.
package app.paymentsheet

import androidx.compose.ui.graphics.Color

data class DefaultSelectionColors(val selectedColor: Color, val unselectedColor: Color, val disabledColor: Color)
