/*
 * Passes its kind number and provider straight to Binding's constructor and adds nothing of its
 * own.
 */
package wrappers

import app.runtime.Binding
import javax.inject.Provider

class WrapperFactory(kind: Int, input: Provider<*>) : Binding(kind, input)
