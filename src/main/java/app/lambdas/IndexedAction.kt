/*
 * Configures one navigation argument, chosen by its index.
 */
package app.lambdas

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/** The update-card screen's arguments: 13 the payment details (a string), 14 the billing-update flag, 15 the CVC (optional). */
class IndexedAction(val index: Int) : (NavArgumentBuilder) -> Unit {
    /**
     * Index 14 becomes a boolean defaulting to false; every other index becomes a string, nullable
     * only for 15.
     */
    override fun invoke(builder: NavArgumentBuilder) = when (index) {
        14 -> {
            builder.type = NavType.BoolType
            builder.defaultValue = false
        }
        else -> {
            builder.type = NavType.StringType
            builder.nullable = index == 15
        }
    }
}
