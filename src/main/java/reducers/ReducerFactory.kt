/*
 * Binds eleven providers under kind 0; SinkFactory takes that binding as its dependencies.
 */
package reducers

import app.runtime.Binding
import javax.inject.Provider

/**
 * The providers reach Binding in the order p0 to p10.
 */
class ReducerFactory(p0: Provider<*>, p1: Provider<*>, p2: Provider<*>, p3: Provider<*>, p4: Provider<*>, p5: Provider<*>, p6: Provider<*>, p7: Provider<*>, p8: Provider<*>, p9: Provider<*>, p10: Provider<*>) : Binding(0, p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10)

class SinkFactory(val dependencies: ReducerFactory)
