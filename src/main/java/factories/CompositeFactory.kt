package factories

import app.runtime.Binding
import javax.inject.Provider

class CompositeFactory(first: Any, second: Provider<*>, third: Provider<*>, fourth: Provider<*>, kind: Int) :
    Binding(kind, first, second, third, fourth) {
    constructor(first: Provider<*>, second: Provider<*>, third: Provider<*>, fourth: Provider<*>) : this(first, second, third, fourth, 0)
}
