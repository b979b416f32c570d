package app.errors;

public final class FcDetailedError extends FcError {
    /**
     * Built from a message alone, so original carries only that message.
     */
    public FcDetailedError(String tag, String message) {
        super(tag, message);
    }
}
