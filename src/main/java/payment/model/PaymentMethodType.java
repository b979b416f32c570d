/*
 * The payment method types and their API codes. code is what CreateParams sends as "type" and what
 * OptionsParamsBase nests a type's parameters under, for example "us_bank_account" for
 * USBankAccount. Constant names and codes differ in places, such as CashAppPay, whose code is
 * "cashapp".
 */
package payment.model;

import model.TypeCompanion;

/**
 * The payment method types, each with the code the API names it by.
 */
public enum PaymentMethodType {
    Card("card"),
    CardPresent("card_present"),
    Fpx("fpx"),
    Ideal("ideal"),
    SepaDebit("sepa_debit"),
    AuBecsDebit("au_becs_debit"),
    BacsDebit("bacs_debit"),
    Sofort("sofort"),
    Upi("upi"),
    P24("p24"),
    Bancontact("bancontact"),
    Giropay("giropay"),
    Eps("eps"),
    Oxxo("oxxo"),
    Alipay("alipay"),
    GrabPay("grabpay"),
    PayPal("paypal"),
    AfterpayClearpay("afterpay_clearpay"),
    Netbanking("netbanking"),
    Blik("blik"),
    WeChatPay("wechat_pay"),
    Klarna("klarna"),
    Affirm("affirm"),
    RevolutPay("revolut_pay"),
    AmazonPay("amazon_pay"),
    Alma("alma"),
    MobilePay("mobilepay"),
    Zip("zip"),
    USBankAccount("us_bank_account"),
    CashAppPay("cashapp"),
    Boleto("boleto"),
    Konbini("konbini"),
    Swish("swish"),
    Twint("twint"),
    Multibanco("multibanco"),
    Link("link");

    /**
     * One shared SelectionKey instance; the class has no fields, so the instance carries nothing.
     */
    public static final SelectionKey SELECTION_KEY = new SelectionKey();

    /**
     * An anonymous TypeCompanion that adds no members of its own.
     */
    public static final TypeCompanion Companion = new TypeCompanion() {
    };

    public final String code;

    PaymentMethodType(String code) {
        this.code = code;
    }

    /**
     * Whether a payment by this type waits in requires_action while the customer completes it elsewhere (a voucher
     * paid in a shop or a bank app), so that the status is not an error.
     */
    public boolean getSupportsPendingAction() {
        // Only these four types return true; every other type, Card included, returns false.
        return this == Oxxo || this == Boleto || this == Konbini || this == Multibanco;
    }
}
