package app.checkout;

import android.support.v4.media.session.NamedArguments;
import app.collections.CollectionHelpers;
import app.lambdas.IndexedAction;
import app.navigation.NamedArgument;
import java.util.List;

/**
 * The only screen state here that declares navigation arguments. The others use the default list.
 */
public final class UpdateCardState extends ScreenState {

    /**
     * Three named arguments are passed as extras to ScreenState. Equality and hashCode still
     * ignore them.
     */
    public static final UpdateCardState INSTANCE = new UpdateCardState(
            "updateCard",
            CollectionHelpers.asList(new NamedArgument[]{
                    NamedArguments.argument("payment_details", new IndexedAction(13)),
                    NamedArguments.argument("is_billing_update_flow", new IndexedAction(14)),
                    NamedArguments.argument("billing_update_cvc", new IndexedAction(15))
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
