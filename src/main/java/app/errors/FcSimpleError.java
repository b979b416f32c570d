package app.errors;

public final class FcSimpleError extends FcError {

    /**
     * Built from a message alone, so original carries only that message.
     */
    public FcSimpleError(String tag, String message) {
        super(tag, message);
    }

    /** A failure with no answer from the API, keeping its cause. */
    public FcSimpleError(String tag, x5.SdkException original) {
        super(tag, original);
    }
}
