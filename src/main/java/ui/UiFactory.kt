/*
 * Declares UiFactory, which stores the route factory it is built with.
 */
package ui

import routes.RouteFactory

class UiFactory(val dependencies: RouteFactory)
