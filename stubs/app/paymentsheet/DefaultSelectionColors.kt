// Stand-in for Compose material's default radio-button colours, renamed into the project's package by the shrinker.
package app.paymentsheet

import androidx.compose.ui.graphics.Color

data class DefaultSelectionColors(val selectedColor: Color, val unselectedColor: Color, val disabledColor: Color)
