/*
 * An SDK exception for failed API calls that passes every argument on to its base class.
 */
package M6;

/** A failure of a call to the API. */
public final class ApiCallFailure extends x5.SdkException {

    public ApiCallFailure(v5.ApiError error, String requestId, int statusCode, Throwable cause, String message) {
        super(error, requestId, statusCode, cause, message);
    }

    @Override
    public String a() {
        // Always the constant "apiError".
        return "apiError";
    }
}
