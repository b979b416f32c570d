/*
 * Base for parcelable details. Subclasses list key and value pairs, and getAdditionalParameters
 * folds the pairs with non-null values into one map nested under the type's code.
 */
package payment.model;

import android.os.Parcelable;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Parcelable details whose extra parameters are built from getParamsList entries.
 */
public abstract class OptionsParamsBase implements PaymentDetailsSource, Parcelable {

    /**
     * Holds the payment method type; its code becomes the single outer key of
     * getAdditionalParameters.
     */
    public final PaymentMethodType billingDetails;


    public OptionsParamsBase(PaymentMethodType billingDetails) {
        this.billingDetails = billingDetails;
    }


    public abstract List getParamsList();

    /**
     * Non-empty output is nested under billingDetails.code as a single pair. Otherwise an empty map is
     * returned.
     */
    @Override
    public final Map getAdditionalParameters() {
        Map map = MapsKt.emptyMap();
        for (Object element : getParamsList()) {
            // Elements must be kotlin Pairs with String first values; anything else throws
            // ClassCastException.
            Pair pair = (Pair) element;
            String k = (String) pair.getFirst();
            Object v = pair.getSecond();
            Map m;
            // A null value yields no pair and merges an empty map instead.
            if (v != null) {
                Pair pair2 = new Pair(k, v);
                m = MapsKt.mapOf(pair2);
            } else {
                m = null;
            }
            if (m == null) {
                m = MapsKt.emptyMap();
            }
            // plus returns a new map each time. For a duplicate key the later pair replaces the
            // earlier one, so two "token" pairs keep the second.
            map = MapsKt.plus(map, m);
        }
        // A list whose values are all null gives an empty map, not the code mapped to an empty
        // map. For example, bsb_number and account_number set give {"au_becs_debit": {both
        // pairs}}.
        if (!map.isEmpty()) {
            String selectionKey = this.billingDetails.code;
            Pair pair3 = new Pair(selectionKey, map);
            return MapsKt.mapOf(pair3);
        } else {
            return MapsKt.emptyMap();
        }
    }


}
