package app.bottomsheet

import composable.ComposableBlock
import androidx.navigation.NavDestination
import androidx.navigation.FloatingWindow

/**
 * A FloatingWindow destination tied to the given navigator and holding its content block.
 */
class ContentBackHandler(navigator: SheetNavigator, val content: ComposableBlock) : NavDestination(navigator), FloatingWindow
