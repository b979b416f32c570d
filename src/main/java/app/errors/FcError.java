package app.errors;

public abstract class FcError extends x5.g_2 {

    public final String tag;

    public final x5.g_2 original;

    /**
     * The message-only form wraps the message in a fresh M6.g_2 whose other fields are null or
     * zero.
     */
    public FcError(String tag, String message) {
        this(tag, new M6.g_2(null, null, 0, null, message));
    }

    @Override
    public final String a() {
        return "fcError";
    }

    /**
     * Copies fields, cause and message from the wrapped error and also keeps it as original.
     */
    public FcError(String tag, x5.g_2 original) {
        super(original.j, original.k, original.l_2, original.getCause(), original.getMessage());
        this.tag = tag;
        this.original = original;
    }
}
