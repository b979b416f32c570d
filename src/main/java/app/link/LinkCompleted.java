/*
 * A Parcelable value that holds one R6.n_2 activity result, with equality and hash based on that
 * result alone. writeToParcel writes the result with writeParcelable, and CREATOR reads it back
 * with readParcelable, so the two must stay in step for the value to survive a round trip.
 */
package app.link;

import android.os.Parcel;
import android.os.Parcelable;

public final class LinkCompleted implements V6.d_2 {

    public final R6.n_2 activityResult;

    public LinkCompleted(R6.n_2 activityResult) {
        this.activityResult = activityResult;
    }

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

    @Override
    public final int describeContents() {
        // No file descriptors are written, so the contents flags are 0.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(activityResult, flags);
    }

    public static final Parcelable.Creator<LinkCompleted> CREATOR = new Parcelable.Creator<LinkCompleted>() {
        @Override
        public LinkCompleted createFromParcel(Parcel source) {
            // The class loader of R6.n_2 is passed so that unmarshalling can resolve the concrete
            // parcelable class.
            return new LinkCompleted(source.readParcelable(R6.n_2.class.getClassLoader()));
        }

        @Override
        public LinkCompleted[] newArray(int size) {
            return new LinkCompleted[size];
        }
    };
}
