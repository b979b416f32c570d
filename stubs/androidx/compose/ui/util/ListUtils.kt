// Stand-in for Compose UI util's list helpers.
package androidx.compose.ui.util

inline fun <T> List<T>.fastAll(predicate: (T) -> Boolean) = all(predicate)

inline fun <T> List<T>.fastAny(predicate: (T) -> Boolean) = any(predicate)

inline fun <T> List<T>.fastForEach(action: (T) -> Unit) = forEach(action)
