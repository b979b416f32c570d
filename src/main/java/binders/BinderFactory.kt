/*
 * Wraps a ClientBinding as the dependencies this factory holds.
 */
package binders

import clients.ClientBinding

class BinderFactory(val dependencies: ClientBinding)
