// Stand-in for a Flutter plugin's result listener (a host interface): one call's outcome, a value or an error.
package callbacks

import java.io.Serializable

interface ResultListener {
    fun onSuccess(serializable: Serializable?)

    fun onError(message: String?, map: HashMap<*, *>?)
}
