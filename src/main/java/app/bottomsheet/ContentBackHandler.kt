package app.bottomsheet

import composable.ComposableBlock
import navigation.Destination
import navigation.Floating

/**
 * A Floating destination tied to the given navigator and holding its content block.
 */
class ContentBackHandler(navigator: SheetNavigator, val content: ComposableBlock) : Destination(navigator), Floating
