/*
 * Singleton destination for route "updateCard" that, unlike the other screen states here, declares
 * three navigation arguments, so its route alone does not describe the full destination. Equality
 * and hashing depend only on the type.
 */
package app.checkout;

import androidx.navigation.NamedNavArgumentKt;
import kotlin.collections.ArraysKt;
import app.lambdas.IndexedAction;
import androidx.navigation.NamedNavArgument;
import java.util.List;

public final class UpdateCardState extends ScreenState {

    /**
     * Argument order is payment_details, is_billing_update_flow, billing_update_cvc; getArguments
     * returns them in this order through the fixed-size list that asList builds over the array.
     */
    public static final UpdateCardState INSTANCE = new UpdateCardState(
            "updateCard",
            ArraysKt.asList(new NamedNavArgument[]{
                    NamedNavArgumentKt.navArgument("payment_details", new IndexedAction(13)),
                    NamedNavArgumentKt.navArgument("is_billing_update_flow", new IndexedAction(14)),
                    NamedNavArgumentKt.navArgument("billing_update_cvc", new IndexedAction(15))
            })
    );

    public String toString() {
        return "UpdateCard";
    }

    public int hashCode() {
        return 1842590304;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof UpdateCardState)) {
                return false;
            }
        }
        return true;
    }

    public UpdateCardState(String name, List extras) {
        super(name, extras);
    }
}
