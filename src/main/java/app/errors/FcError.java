package app.errors;

public abstract class FcError extends x5.SdkException {

    public final String tag;

    public final x5.SdkException original;

    /**
     * The message-only form wraps the message in a fresh M6.ApiCallFailure whose other fields are null or
     * zero.
     */
    public FcError(String tag, String message) {
        this(tag, new M6.ApiCallFailure(null, null, 0, null, message));
    }

    @Override
    public final String a() {
        return "fcError";
    }

    /**
     * Copies fields, cause and message from the wrapped error and also keeps it as original.
     */
    public FcError(String tag, x5.SdkException original) {
        super(original.apiError, original.requestId, original.statusCode, original.getCause(), original.getMessage());
        this.tag = tag;
        this.original = original;
    }
}
