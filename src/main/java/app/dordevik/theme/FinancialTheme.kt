/*
 * Composition locals for the financial screens' body text style and secondary text colour, with
 * defaults that apply when no provider sets them.
 */
package app.dordevik.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

class FinancialTypography(val body: TextStyle)

class FinancialColors(val secondaryText: Color)

val LocalFinancialTypography = staticCompositionLocalOf { FinancialTypography(TextStyle()) }

/**
 * The literal is a Long, and toInt keeps its ARGB bits for the Int Color constructor.
 */
val LocalFinancialColors = staticCompositionLocalOf { FinancialColors(Color(0xFF596A7A.toInt())) }
