/*
 * Binds six providers under kind 0, in the order p0 to p5.
 */
package routes

import app.runtime.Binding
import javax.inject.Provider

class RouteFactory(p0: Provider<*>, p1: Provider<*>, p2: Provider<*>, p3: Provider<*>, p4: Provider<*>, p5: Provider<*>) : Binding(0, p0, p1, p2, p3, p4, p5)
