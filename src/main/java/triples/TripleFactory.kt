/*
 * A binding over three providers; the secondary constructor sets the kind to 0 when none is given.
 */
package triples

import app.runtime.Binding
import javax.inject.Provider

class TripleFactory(p0: Provider<*>, p1: Provider<*>, p2: Provider<*>, kind: Int) : Binding(kind, p0, p1, p2) {
    constructor(p0: Provider<*>, p1: Provider<*>, p2: Provider<*>) : this(p0, p1, p2, 0)
}
