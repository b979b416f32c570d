/*
 * Three redisplay choices. value is the API string that CreateParams.toParamMap sends under
 * allow_redisplay.
 */
package payment.model;

/**
 * Whether a saved payment method may be shown again later; value is its API name.
 */
public enum AllowRedisplay {
    Unspecified("unspecified"),
    Limited("limited"),
    Always("always");

    public final String value;

    AllowRedisplay(String value) {
        this.value = value;
    }
}
