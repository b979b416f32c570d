/*
 * Groups providers in two ways: a plain holder of one value and three providers, and Binding
 * subclasses that pass their providers on in order.
 */
package clients

import app.runtime.Binding
import javax.inject.Provider

/** Four providers bound together; source is the first. */
class ClientBinding(@JvmField val source: Any?, val second: Provider<*>, val third: Provider<*>, val fourth: Provider<*>)

class ClientFactory(p0: Provider<*>) : Binding(0, p0)

class ClientSetupFactory(p0: Provider<*>, p1: Provider<*>, p2: Provider<*>, p3: Provider<*>, p4: Provider<*>) : Binding(0, p0, p1, p2, p3, p4)

/**
 * Unlike the other factories, the Binding's kind here comes from the caller rather than being
 * fixed at 0.
 */
class PairedInts(p0: Provider<*>, p1: Provider<*>, kind: Int) : Binding(kind, p0, p1)
