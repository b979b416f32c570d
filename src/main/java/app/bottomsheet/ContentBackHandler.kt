package app.bottomsheet

import composable.ComposableBlock
import androidx.navigation.NavDestination as Destination
import androidx.navigation.FloatingWindow as Floating

/**
 * A Floating destination tied to the given navigator and holding its content block.
 */
class ContentBackHandler(navigator: SheetNavigator, val content: ComposableBlock) : Destination(navigator), Floating
