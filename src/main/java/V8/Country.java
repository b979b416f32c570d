/*
 * Holds a country's code, set once at construction.
 */
package V8;

/**
 * A country, with code its ISO 3166-1 alpha-2 code.
 */
public final class Country {
    public final String code;

    public Country(String code) {
        this.code = code;
    }
}
