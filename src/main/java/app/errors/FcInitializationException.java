/*
 * An SDK exception subtype that passes all five constructor arguments unchanged to x5.SdkException
 * and reports the fixed type string fcInitializationError from a().
 */
package app.errors;

public final class FcInitializationException extends x5.SdkException {

    @Override
    public final String a() {
        return "fcInitializationError";
    }

    public FcInitializationException(v5.ApiError domain, String code, int type, Throwable th, String description) {
        super(domain, code, type, th, description);
    }
}
