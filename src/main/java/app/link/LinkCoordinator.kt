/*
 * Names the wallet's screens and navigates to them through a provided navigator.
 */
package app.link

import javax.inject.Provider

/** The wallet's screens. */
enum class LinkScreen { Default }

fun interface LinkNavigator {
    fun navigate(screen: LinkScreen)
}

class LinkCoordinator(val navigatorProvider: Provider<LinkNavigator>)
