/*
 * A binding over one provider, with the given kind.
 */
package labels

import app.runtime.Binding
import javax.inject.Provider

class IdLabel(p0: Provider<*>, kind: Int) : Binding(kind, p0)
