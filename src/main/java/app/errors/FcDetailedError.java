package app.errors;

public final class FcDetailedError extends FcError {
    /**
     * Built from a message alone, so original carries only that message.
     */
    public FcDetailedError(String tag, String message) {
        super(tag, message);
    }

    /** An error the API answered with, keeping its status, code and request id. */
    public FcDetailedError(String tag, x5.SdkException original) {
        super(tag, original);
    }
}
