/*
 * A checked exception base that keeps the API error, request id and HTTP status as public final
 * fields and hands the message and cause to Exception; each subclass supplies a(), which names its
 * kind for error reports.
 */
package x5;

/**
 * The base of the errors the library reports: the API error behind it, its request id, the HTTP status,
 * the cause and the message. a() names the kind of error for the reports.
 */
public abstract class SdkException extends Exception {

    public final v5.ApiError apiError;

    public final String requestId;

    public final int statusCode;

    public SdkException(v5.ApiError error, String requestId, int statusCode, Throwable cause, String message) {
        super(message, cause);
        this.apiError = error;
        this.requestId = requestId;
        this.statusCode = statusCode;
    }

    public abstract String a();
}
