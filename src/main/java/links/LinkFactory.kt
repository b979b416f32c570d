/*
 * A binding over two providers, with the given kind.
 */
package links

import app.runtime.Binding
import javax.inject.Provider

class LinkFactory(p0: Provider<*>, p1: Provider<*>, kind: Int) : Binding(kind, p0, p1)
