package payment.model;

import java.util.Set;

public abstract class WeChatPayTypes {


    /**
     * Built once at class load from PaymentMethodType.WeChatPay through Z5.O.V.
     */
    public static final Set WECHAT_PAY_SET = Z5.O.V(PaymentMethodType.WeChatPay);

}
