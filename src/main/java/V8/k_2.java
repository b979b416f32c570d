package V8;

import java.util.List;

/**
 * The address-format entries, a; null when there are none.
 */
public final class k_2 {
    public final List a;

    public k_2(List a) {
        this.a = a;
    }
}
