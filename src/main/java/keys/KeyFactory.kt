/*
 * get returns the binding's first input cast to String; any other type throws.
 */
package keys

import app.runtime.Binding
import javax.inject.Provider

/** The publishable key the component was made with. */
class KeyFactory(key: Provider<*>, kind: Int) : Binding(kind, key) {
    override fun get() = input(0) as String
}
