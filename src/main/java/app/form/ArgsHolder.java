/*
 * Holds a count beside an argument array, keeping the array reference without copying it.
 */
package app.form;

public final class ArgsHolder {
    public final int count;
    public final Object[] args;

    public ArgsHolder(int count, Object[] args) {
        this.count = count;
        this.args = args;
    }
}
