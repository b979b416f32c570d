package V8;

/**
 * A country, with j its ISO 3166-1 alpha-2 code.
 */
public final class j_2 {
    public final String j;

    public j_2(String j) {
        this.j = j;
    }
}
