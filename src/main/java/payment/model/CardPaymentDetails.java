/*
 * Builds a request parameter map for card payment details from fields of the CardDetails subclass.
 * Expiry month, expiry year and networks go under a card key, with unset values dropped. Billing
 * details go under billing_details when present, and allow_redisplay is added when set. The three
 * maps are then merged into one.
 */
package payment.model;

import android.os.Parcelable;
import java.util.ArrayList;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import payment.params.ParamMaps;

public abstract class CardPaymentDetails implements PaymentDetailsSource, Parcelable {
    @Override
    public final Map getAdditionalParameters() {
        SelectionKey selectionKey = PaymentMethodType.SELECTION_KEY;

        // Every subclass is treated as CardDetails, so any other subclass throws
        // ClassCastException here.
        CardDetails cardDetails = (CardDetails) this;
        Pair expMonthPair = new Pair("exp_month", cardDetails.expMonth);
        Pair expYearPair = new Pair("exp_year", cardDetails.expYear);
        CardNetworks cardNetworks = cardDetails.networks;
        Map networksMap = cardNetworks != null ? cardNetworks.getAdditionalParameters() : null;
        Pair pair = new Pair("networks", networksMap);
        // For example, with exp_month 4, exp_year 2030 and no networks, the card map ends up as
        // exp_month and exp_year only.
        Pair[] elements = {expMonthPair, expYearPair, pair};

        // Keep only the entries whose value is set
        ArrayList filterNotNull = new ArrayList();
        for (Object element : ArraysKt.asList(elements)) {

            Pair p = (Pair) element;
            Object second = p.getSecond();
            Pair pair2 = null;
            if (second != null) {
                pair2 = new Pair(p.getFirst(), second);
            }
            if (pair2 != null) {
                filterNotNull.add(pair2);
            }
        }
        // When all three values are null, the card key still appears, holding an empty map.
        Map cardParams = MapsKt.toMap(filterNotNull);

        Map mNamed = ParamMaps.named("card", cardParams);
        MediaRef mediaRef = cardDetails.billingDetails;
        Map billingParams = mediaRef != null ? ParamMaps.named("billing_details", mediaRef.getAdditionalParameters()) : null;
        Map m = MapsKt.emptyMap();
        if (billingParams != null) {
            m = billingParams;
        }
        AllowRedisplay allowRedisplay = cardDetails.allowRedisplay;
        Map map3 = null;
        if (allowRedisplay != null) {
            Pair pair3 = new Pair("allow_redisplay", allowRedisplay.value);
            map3 = MapsKt.mapOf(pair3);
        }
        if (map3 == null) {
            map3 = MapsKt.emptyMap();
        }
        // The map merge lets later keys win. The order is billing, then allow_redisplay, then
        // card, so a key that is repeated takes the value from the card map.
        return MapsKt.plus(MapsKt.plus(m, map3), mNamed);
    }


}
