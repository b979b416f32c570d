/*
 * Only kind 11 delegates, to a new NavigationLambda(11) on each call; every other kind returns its
 * argument unchanged, null included.
 */
package B6

/**
 * One-argument lambdas in one class, picked by kind; kind 11 clears the native sheet's handled view effect (NavigationLambda 11), the others
 * (kind 13, a pane starting to load, and kind 27, ServiceFactory's state mapping) give the value they are handed.
 */
class c_2(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = if (kind == 11) app.navigation.NavigationLambda(11).invoke(value) else value
}
