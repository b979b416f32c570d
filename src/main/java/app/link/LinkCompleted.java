package app.link;

public final class LinkCompleted implements V6.d_2 {

    public final R6.n_2 activityResult;

    public LinkCompleted(R6.n_2 activityResult) {
        this.activityResult = activityResult;
    }

    /**
     * Equality and hash use only activityResult, so instances with equal results compare equal and
     * hash alike.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LinkCompleted)) {
            return false;
        }
        return this.activityResult.equals(((LinkCompleted) other).activityResult);
    }

    @Override
    public final int hashCode() {
        return this.activityResult.hashCode();
    }

    @Override
    public final String toString() {
        return "Completed(linkActivityResult=" + this.activityResult + ")";
    }
}
