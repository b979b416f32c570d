package strategy

import app.runtime.Binding
import javax.inject.Provider

class StrategyFactory(
    repository: Provider<*>, store: Provider<*>, payments: Provider<*>, workContext: Provider<*>, config: Provider<*>,
    clock: Provider<*>, kind: Int,
) : Binding(kind, repository, store, payments, workContext, config, clock)
