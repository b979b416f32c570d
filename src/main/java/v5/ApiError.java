/*
 * An immutable, serializable pair of an API error's code and message, which SdkException carries
 * as apiError.
 */
package v5;

/** An error the API answered with: its code and message. */
public final class ApiError implements java.io.Serializable {

    public final String code;

    public final String message;

    public ApiError(String code, String message) {
        this.code = code;
        this.message = message;
    }
}
