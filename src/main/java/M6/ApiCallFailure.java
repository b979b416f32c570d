package M6;

/** A failure of a call to the API. */
public final class g_2 extends x5.g_2 {

    public g_2(v5.g_2 error, String requestId, int statusCode, Throwable cause, String message) {
        super(error, requestId, statusCode, cause, message);
    }

    @Override
    public String a() {
        return "apiError";
    }
}
