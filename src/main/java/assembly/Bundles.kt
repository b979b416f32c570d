/*
 * Groups twelve nullable providers under named slots for the bundle factories to take. Every slot
 * starts null and is filled by assignment after construction.
 */
package assembly

import javax.inject.Provider

/** Twelve providers by slot, which the bundle factories take. */
class ProviderBundle(val kind: Int) {
    /**
     * Each slot is a public mutable field, so a reader must handle a slot that was never assigned.
     */
    @JvmField var first: Provider<*>? = null
    @JvmField var second: Provider<*>? = null
    @JvmField var third: Provider<*>? = null
    @JvmField var fourth: Provider<*>? = null
    @JvmField var fifth: Provider<*>? = null
    @JvmField var sixth: Provider<*>? = null
    @JvmField var seventh: Provider<*>? = null
    @JvmField var eighth: Provider<*>? = null
    @JvmField var ninth: Provider<*>? = null
    @JvmField var tenth: Provider<*>? = null
    @JvmField var eleventh: Provider<*>? = null
    @JvmField var twelfth: Provider<*>? = null
}

class BundleFactory(val dependencies: ProviderBundle)
