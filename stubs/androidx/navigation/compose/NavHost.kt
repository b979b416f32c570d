// Stand-in for navigation-compose: composable destinations, rememberNavController and NavHost over the real
// navigation-runtime NavHostController, which parses routes and their arguments and keeps the back stack; the host
// shows the content of the entry on top of the stack, in a group of that entry's own.
package androidx.navigation.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentScopeInstance
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import compose.emit

@Navigator.Name("composable")
class ComposeNavigator : Navigator<ComposeNavigator.Destination>() {
    class Destination(navigator: ComposeNavigator, val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit) :
        NavDestination(navigator)

    val backStack get() = state.backStack

    override fun createDestination() = Destination(this) {}

    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Extras?) =
        entries.forEach { state.push(it) }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) = state.pop(popUpTo, savedState)
}

fun NavGraphBuilder.composable(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) = addDestination(ComposeNavigator.Destination(provider.getNavigator(ComposeNavigator::class.java), content).also { d ->
    d.route = route
    arguments.forEach { d.addArgument(it.name, it.argument) }
})

/** A controller for the composable destinations and those of the navigators given (a bottom sheet's, say). */
@Composable
fun rememberNavController(vararg navigators: Navigator<out NavDestination>): NavHostController {
    val context = LocalContext.current
    // Plain remember and no DialogNavigator; Compose's adds one and keeps the back stack through
    // rememberSaveable.
    return remember { NavHostController(context).apply { (navigators.toList() + ComposeNavigator()).forEach(navigatorProvider::addNavigator) } }
}

@Composable
fun NavHost(navController: NavHostController, startDestination: String, modifier: Modifier = Modifier, builder: NavGraphBuilder.() -> Unit) {
    // Keyed on the controller alone, so a changed startDestination keeps the old graph; Compose's
    // rebuilds it.
    remember(navController) { navController.graph = navController.createGraph(startDestination, null, builder) }
    val navigator = navController.navigatorProvider.getNavigator(ComposeNavigator::class.java)
    val entry = navigator.backStack.collectAsState().value.lastOrNull() ?: return
    // Shows the top entry at once, where Compose's NavHost animates between entries and pops on
    // system back.
    emit("box", entry.id, modifier) { (entry.destination as ComposeNavigator.Destination).content(AnimatedContentScopeInstance, entry) }
}
