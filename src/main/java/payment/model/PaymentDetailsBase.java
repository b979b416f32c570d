package payment.model;

import android.os.Parcelable;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Parcelable details whose extra parameters come from getParamsList.
 */
public abstract class PaymentDetailsBase implements PaymentDetailsSource, Parcelable {



    public final PaymentMethodType billingDetails;


    public PaymentDetailsBase(PaymentMethodType billingDetails) {
        this.billingDetails = billingDetails;
    }

    public abstract List getParamsList();

    /**
     * A non-empty result is wrapped in one pair keyed by billingDetails.code. An empty one yields
     * an empty map.
     */
    @Override
    public final Map getAdditionalParameters() {
        Map map = MapsKt.emptyMap();
        for (Object element : getParamsList()) {
            // Each element must be a kotlin Pair with a String first value, or the casts throw
            // ClassCastException.
            Pair pair = (Pair) element;
            String k = (String) pair.getFirst();
            Object v = pair.getSecond();
            Map m;
            // Null values never produce a pair; they contribute an empty map, the starting value.
            if (v != null) {
                Pair pair2 = new Pair(k, v);
                m = MapsKt.mapOf(pair2);
            } else {
                m = null;
            }
            if (m == null) {
                m = MapsKt.emptyMap();
            }
            map = MapsKt.plus(map, m);
        }
        if (!map.isEmpty()) {
            String selectionKey = this.billingDetails.code;
            Pair pair3 = new Pair(selectionKey, map);
            return MapsKt.mapOf(pair3);
        } else {
            return MapsKt.emptyMap();
        }
    }


}
