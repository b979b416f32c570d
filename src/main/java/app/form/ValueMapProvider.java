/*
 * Supplies a raw, untyped Map of values through getValues.
 */
package app.form;

import java.util.Map;

public interface ValueMapProvider {
    public abstract Map getValues();
}
