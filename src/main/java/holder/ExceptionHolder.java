/*
 * Wraps a single DataError in an immutable field for passing on.
 */
package holder;

import data.DataError;

public final class ExceptionHolder {
    public final DataError error;

    public ExceptionHolder(DataError error) {
        this.error = error;
    }
}
