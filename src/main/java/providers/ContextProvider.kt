/*
 * Wraps a context as a no-argument function; every call reads the package name again, and the
 * result is the same for any kind.
 */
package providers

import android.content.Context

/** Kind 2: the application's package name, each time it is asked. */
class ContextProvider(val context: Context, val kind: Int) : () -> Any {
    override fun invoke(): Any = context.packageName
}
