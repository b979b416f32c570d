/*
 * Value object for an expiry month and year that passed validation. Equality, hashing and the
 * string form are all built from both fields.
 */
package payment.model;

public final class ValidatedExpiry extends ExpiryResult {

    public final int month;
    public final int year;


    public ValidatedExpiry(int month, int year) {
        this.month = month;
        this.year = year;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ValidatedExpiry)) {
            return false;
        }
        ValidatedExpiry that = (ValidatedExpiry) other;
        // Month is compared first; two expiries are equal only when both month and year match.
        if (this.month != that.month) {
            return false;
        }
        return this.year == that.year;
    }

    @Override
    public final int hashCode() {
        // Uses 31 * month + year, so Validated(1, 2030) hashes to 31 + 2030 = 2061. Equal objects
        // always produce equal hashes.
        return Integer.hashCode(this.year) + ((Integer.hashCode(this.month)) * 31);
    }

    @Override
    public final String toString() {
        return "Validated(month=" + this.month + ", year=" + this.year + ")";
    }

}
