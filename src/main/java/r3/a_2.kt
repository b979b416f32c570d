/*
 * An object of static helpers. u builds a NavHost from the controller and runs the given builder
 * on the graph; the controller must be a NavHostController, since it is cast. b shows the
 * data-access pane, and T turns a markdown string into HTML with three regex passes. Of u's
 * parameters, only the controller, the start destination and the builder reach NavHost.
 */
package r3

import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.dordevik.screens.PaneScreens

/** Composables and text helpers of the bank-connection screens, under a library package name. */
object a_2 {
    /**
     * Lazy groups, so "**a** and **b**" gives two matches rather than one spanning both; T runs
     * both bold passes before the link pattern.
     */
    private val bold = listOf(Regex("\\*\\*(.*?)\\*\\*"), Regex("__(.*?)__"))
    /**
     * Group 1 is the link text and group 2 the address; the lazy groups stop at the first closing
     * bracket.
     */
    private val link = Regex("\\[(.*?)]\\((.*?)\\)")

    /** NavHost in its compiled form: the graph the builder (a Function1 on NavGraphBuilder) makes, from start on. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun u(
        navController: NavController, startDestination: String, modifier: Any?, contentAlignment: Any?, route: String?, enter: Any?,
        exit: Any?, popEnter: Any?, popExit: Any?, builder: (Any?) -> Any?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = NavHost(navController as NavHostController, startDestination) { builder(this) }

    /** The data-access notice pane. */
    @JvmStatic
    fun b(changed: Int, composer: Composer) = PaneScreens.DataAccess()

    /** Markdown to HTML: **bold** and __bold__ (NavigationLambda 4, 5), [text](address) links (NavigationLambda 6). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun T(markdown: String): String = link.replace(
        bold[1].replace(bold[0].replace(markdown, app.navigation.NavigationLambda(4) as (MatchResult) -> CharSequence), app.navigation.NavigationLambda(5) as (MatchResult) -> CharSequence),
        app.navigation.NavigationLambda(6) as (MatchResult) -> CharSequence,
    )
}
