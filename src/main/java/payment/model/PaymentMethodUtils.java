/*
 * Resolves card brands from a card number or a brand code, looks up intent statuses by code, and
 * builds CreateParams for card, AU BECS debit and US bank account methods. It also turns a JSON
 * payment method into card CreateParams. Brand detection from a number goes through
 * filterMatchingPrefixes, which matches each CardBrand pattern against the number and keeps only
 * supported brands. findByCode demands exactly one match, while findAllByPrefix accepts any number
 * of matches. The create helpers take an int mask whose bits clear optional arguments before
 * construction.
 */
package payment.model;

import app.cache.RequestFieldCache;
import com.stripe.android.model.StripeIntent$Status;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;
import org.json.JSONObject;

public final class PaymentMethodUtils {


    /**
     * Returns the array stored in RequestFieldCache, creating and storing it on the first call.
     * Later calls return that same instance, so values written through it are shared by all
     * callers.
     */
    public static float[] getRequestFields() {
        float[] requestFields = RequestFieldCache.requestFields;
        if (requestFields != null) {
            return requestFields;
        }
        // A freshly created array holds zeros until something writes to it.
        float[] newFields = new float[91];
        RequestFieldCache.requestFields = newFields;
        return newFields;
    }

    /**
     * Bit 2 of mask clears mediaRef. parsePaymentMethod passes 12, and 12 & 2 = 0, so its MediaRef is
     * kept. Throws if paymentMethodUtils is null.
     */
    public static CreateParams createCard(PaymentMethodUtils paymentMethodUtils, BillingDetails billingDetails, MediaRef mediaRef, int mask) {
        if ((mask & 2) != 0) {
            mediaRef = null;
        }
        paymentMethodUtils.getClass();


        // Only the card type, the billing details and mediaRef are filled; every other slot gets
        // null, and the trailing int constant is passed as is.
        return new CreateParams(PaymentMethodType.Card, billingDetails, null, null, null, null, null, null, null, null, mediaRef, null, null, 1736700);
    }

    /**
     * Bit 4 of mask clears metadata; other bits are ignored here.
     */
    public static CreateParams createAuBecsDebit(AuBecsDebitParams auBecsDebitParams, MediaRef mediaRef, LinkedHashMap metadata, int mask) {
        if ((mask & 4) != 0) {
            metadata = null;
        }
        // Only the type, the AU BECS debit params, mediaRef and metadata are filled; the rest are
        // null.
        return new CreateParams(PaymentMethodType.AuBecsDebit, null, null, null, null, auBecsDebitParams, null, null, null, null, mediaRef, null, metadata, 1736670);
    }

    /**
     * Bit 4 clears metadata and bit 8 clears redisplay, e.g. mask = 12 clears both.
     */
    public static CreateParams createUsBankAccount(
            UsBankAccountParams usBankAccountParams, MediaRef mediaRef, LinkedHashMap metadata, AllowRedisplay redisplay, int mask) {
        if ((mask & 4) != 0) {
            metadata = null;
        }
        if ((mask & 8) != 0) {
            redisplay = null;
        }
        // Only the type, the US bank account params, mediaRef, redisplay and metadata are filled;
        // the rest are null.
        return new CreateParams(PaymentMethodType.USBankAccount, null, null, null, null, null, usBankAccountParams, null, null, null, mediaRef, redisplay, metadata, 1735678);
    }

    /**
     * Null or blank input gives CardBrand.Unknown.
     */
    public static CardBrand findByCode(String number) {
        if (number == null || StringsKt.isBlank(number)) {
            return CardBrand.Unknown;
        }
        // The number goes through the shared matcher, so only supported brands can be found.
        ArrayList matches = filterMatchingPrefixes(number);
        List list = matches;
        // Exactly one match returns that brand. Two matches, for example an ambiguous prefix, or
        // none at all fall back to Unknown instead of picking one.
        if (matches.size() != 1) {
            list = null;
        }
        return (CardBrand) CollectionsKt.first(list == null ? CollectionsKt.listOf(CardBrand.Unknown) : list);
    }

    /**
     * The first brand in CardBrand.entries whose code equals code, ignoring case, wins. If none
     * passes, the result is Unknown.
     */
    public static CardBrand findByPrefix(String code) {
        Ga.i_2 it = new Ga.i_2(5, CardBrand.entries);
        Object brand = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            // Case is ignored here, so VISA and visa find the same brand, unlike findStatus, which
            // compares codes exactly.
            if (StringsKt.equals(((CardBrand) next).code, code, true)) {
                brand = next;
                break;
            }
        }
        CardBrand cardBrand = (CardBrand) brand;
        if (cardBrand == null) {
            return CardBrand.Unknown;
        }
        return cardBrand;
    }

    /**
     * Returns null when no status has the given code; there is no default status.
     */
    public static StripeIntent$Status findStatus(String code) {
        Ga.i_2 it = new Ga.i_2(5, StripeIntent$Status.all);
        Object next = null;
        while (true) {
            if (it.hasNext()) {
                Object next2 = it.next();
                // The comparison is exact and case-sensitive. A null argument matches nothing,
                // because equals(null) is false, so the result is null.
                if (((StripeIntent$Status) next2).code.equals(code)) {
                    next = next2;
                    break;
                }
            } else {
                break;
            }
        }
        return (StripeIntent$Status) next;
    }

    /**
     * Unlike findByCode, keeps every supported match, so an ambiguous number returns several
     * brands. An empty match list becomes a one-element list holding Unknown.
     */
    public static List findAllByPrefix(String number) {
        List list;
        // Null or blank input returns the shared CardBrand.unknownList.
        if (number == null || StringsKt.isBlank(number)) {
            list = CardBrand.unknownList;
        } else {
            ArrayList matches = filterMatchingPrefixes(number);
            List result = matches;
            if (matches.isEmpty()) {
                result = null;
            }
            if (result == null) {
                result = CollectionsKt.listOf(CardBrand.Unknown);
            }
            list = result;
        }
        return list;
    }

    /**
     * number must be non-null, since its length is read for every brand.
     */
    public static ArrayList filterMatchingPrefixes(String number) {
        Ga.i_2 it = new Ga.i_2(5, CardBrand.entries);
        ArrayList destination = new ArrayList<>();
        while (it.hasNext()) {
            Object next = it.next();
            CardBrand cardBrand = (CardBrand) next;
            // A pattern for the exact input length takes precedence over the general one
            Pattern pattern = (Pattern) cardBrand.lengthPatterns.get(number.length());
            if (pattern == null) {
                pattern = cardBrand.pattern;
            }
            // A brand with neither a length pattern nor a general pattern is skipped rather than
            // treated as a match.
            if (pattern != null) {
                Matcher matcher = pattern.matcher(number);
                // matches() requires the whole number to fit the pattern, not just its start.
                if (matcher != null && matcher.matches()) {
                    destination.add(next);
                }
            }
        }
        // Unsupported brands are removed only after matching. A number that only unsupported
        // brands recognise therefore gives an empty list.
        ArrayList supportedBrands = new ArrayList<>();
        for (Object element : destination) {
            if (((CardBrand) element).supported) {
                supportedBrands.add(element);
            }
        }
        return supportedBrands;
    }

    /**
     * The billing name becomes the token, and the string form of the next action, if there is one,
     * becomes a one-element set. The top-level name, phone, address and email go into a MediaRef.
     */
    public CreateParams parsePaymentMethod(JSONObject jsonObject) {
        ParsedPaymentMethod parsedPaymentMethod = ExpiryResult.parse(jsonObject);


        String nameValue = null;
        BillingJson billingJson = parsedPaymentMethod.billing;
        if (billingJson != null) {
            nameValue = billingJson.name;
        }
        // A missing billing section or a missing name gives an empty string, never null.
        String token = nameValue == null ? "" : nameValue;
        String url = null;
        if (billingJson != null) {
            ExtraJson extraJson = billingJson.extra;
            if (extraJson != null) {
                NextAction nextAction = extraJson.nextAction;
                if (nextAction != null) {
                    url = nextAction.toString();
                }

            }

        }
        // The url alone when a next action exists, else empty.
        Set setListOf = url != null ? SetsKt.setOf(url) : SetsKt.emptySet();
        String name = parsedPaymentMethod.name;
        String phone = parsedPaymentMethod.phone;
        Address address = parsedPaymentMethod.address;
        String email = parsedPaymentMethod.email;
        // Apart from the token and the set, the slots are null, and the trailing int constant is
        // passed as is.
        BillingDetails billingDetails = new BillingDetails(null, null, null, null, token, setListOf, null, 79);
        return createCard(this, billingDetails, new MediaRef(address, email, name, phone), 12);
    }


}
