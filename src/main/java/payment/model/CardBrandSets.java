package payment.model;

import java.util.Set;

public abstract class CardBrandSets {


    /**
     * Built once at class load from the strings card and bank_account.
     */
    public static final Set SUPPORTED_TYPES = V9.k_2.D0(new String[]{"card", "bank_account"});
}
