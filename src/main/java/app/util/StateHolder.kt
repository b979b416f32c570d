/*
 * Wraps a single untyped value in a read-only holder.
 */
package app.util

class StateHolder(val current: Any?)
