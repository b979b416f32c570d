/*
 * Static set built once, when the class loads, from the strings card and bank_account.
 */
package payment.model;

import java.util.Set;
import kotlin.collections.ArraysKt;

public abstract class CardBrandSets {


    public static final Set SUPPORTED_TYPES = ArraysKt.toSet(new String[]{"card", "bank_account"});
}
