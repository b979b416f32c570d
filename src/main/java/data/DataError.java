/*
 * A checked exception carrying only a message; callers must catch or declare it.
 */
package data;

/**
 * An error met while loading data.
 */
public class DataError extends Exception {
    public DataError(String message) {
        super(message);
    }
}
