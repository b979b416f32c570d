/*
 * A binding that, for kind 6, builds a session store from the first input's shared preferences,
 * with work on the IO dispatcher; every other kind defers to Binding's own get.
 */
package storage

import android.content.Context
import app.runtime.Binding
import app.session.SessionStore
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers

/** Kind 6: the store of the consumer's sessions on the device, in the application's (first input) preferences. */
class StoreFactory(context: Provider<*>, second: Provider<*>, third: Provider<*>, kind: Int) : Binding(kind, context, second, third) {
    /**
     * Mode 0 is private mode, and the store is rebuilt on each get.
     */
    override fun get(): Any? = if (kind == 6) SessionStore((input(0) as Context).getSharedPreferences("wallet_sessions", 0), Dispatchers.IO) else super.get()
}
