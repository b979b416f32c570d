/*
 * Shared contracts: InstanceSource, also named ProviderLike, makes fresh objects, FactoryLike
 * marks a factory, and PendingRegistry pairs a lock with a set.
 */
package app.requests

/** Makes a new instance on each call. */
interface InstanceSource {
    fun newInstance(): Any
}

typealias ProviderLike = InstanceSource

/** A factory that a FirstBox keeps. */
interface FactoryLike

/** The sources still waiting for their task, guarded by lock. */
class PendingRegistry {
    val lock = Any()
    val pending = HashSet<Any>()
}
