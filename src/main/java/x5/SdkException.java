package x5;

/**
 * The base of the errors the library reports: the API error behind it (j), its request id (k), the HTTP status (l_2),
 * the cause and the message. a() names the kind of error for the reports.
 */
public abstract class g_2 extends Exception {

    public final v5.g_2 j;

    public final String k;

    public final int l_2;

    public g_2(v5.g_2 error, String requestId, int statusCode, Throwable cause, String message) {
        super(message, cause);
        this.j = error;
        this.k = requestId;
        this.l_2 = statusCode;
    }

    public abstract String a();
}
