package app.errors;

/**
 * a() always returns the fixed tag "fcInitializationError"; every constructor argument goes
 * unchanged to the superclass.
 */
public final class FcInitializationException extends x5.g_2 {

    @Override
    public final String a() {
        return "fcInitializationError";
    }

    public FcInitializationException(v5.g_2 domain, String code, int type, Throwable th, String description) {
        super(domain, code, type, th, description);
    }
}
