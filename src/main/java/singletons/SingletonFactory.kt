/*
 * Keeps one shared instance of a kind-0 binding that has no inputs.
 */
package singletons

import app.runtime.Binding

class SingletonFactory : Binding(0) {
    companion object {
        @JvmField
        val instance = SingletonFactory()
    }
}
