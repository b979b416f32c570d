package storage

import app.runtime.Binding
import javax.inject.Provider

class StoreFactory(context: Provider<*>, second: Provider<*>, third: Provider<*>, kind: Int) : Binding(kind, context, second, third)
