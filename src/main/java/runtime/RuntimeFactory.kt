package runtime

import javax.inject.Provider

/** AppModule's name for the application module's bindings. */
class RuntimeFactory(input: Provider<*>, kind: Int) : app.runtime.RuntimeFactory(input, kind)
