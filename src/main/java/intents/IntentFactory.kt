/*
 * Hands five providers and the kind to Binding in order.
 */
package intents

import app.runtime.Binding
import javax.inject.Provider

class IntentFactory(first: Provider<*>, second: Provider<*>, third: Provider<*>, fourth: Provider<*>, fifth: Provider<*>, kind: Int) :
    Binding(kind, first, second, third, fourth, fifth)
