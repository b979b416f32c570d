/*
 * A mutable address of seven public, nullable string parts.
 */
package V8;

/**
 * An address as seven text parts; d and f are its first and second street lines.
 */
public final class a_2 {
    public String a;
    public String b;
    public String c;
    public String d;
    public String e;
    public String f;
    public String g;

    /**
     * The arguments go to fields a through g in order.
     */
    public a_2(String a, String b, String c, String d, String e, String f, String g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
