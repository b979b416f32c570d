package v5;

/** An error the API answered with: its code and message. */
public final class g_2 implements java.io.Serializable {

    public final String code;

    public final String message;

    public g_2(String code, String message) {
        this.code = code;
        this.message = message;
    }
}
