package payment.model;

import java.util.Set;
import kotlin.collections.SetsKt;

public abstract class WeChatPayTypes {


    /**
     * Built once at class load from PaymentMethodType.WeChatPay.
     */
    public static final Set WECHAT_PAY_SET = SetsKt.setOf(PaymentMethodType.WeChatPay);

}
