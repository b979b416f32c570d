/*
 * Declares Binding subclasses over seven providers and over four providers.
 */
package builders

import app.runtime.Binding
import javax.inject.Provider

class BuilderFactory(p0: Provider<*>, p1: Provider<*>, p2: Provider<*>, p3: Provider<*>, p4: Provider<*>, p5: Provider<*>, p6: Provider<*>, kind: Int) : Binding(kind, p0, p1, p2, p3, p4, p5, p6) {
    /**
     * Fixes kind at 0 for callers that pass only the seven providers.
     */
    constructor(p0: Provider<*>, p1: Provider<*>, p2: Provider<*>, p3: Provider<*>, p4: Provider<*>, p5: Provider<*>, p6: Provider<*>) : this(p0, p1, p2, p3, p4, p5, p6, 0)
}

/**
 * Also fixes kind at 0.
 */
class FormatterProvider(p0: Provider<*>, p1: Provider<*>, p2: Provider<*>, p3: Provider<*>) : Binding(0, p0, p1, p2, p3)
