/*
 * Parcelable contract that exposes a year value and a validity flag.
 */
package payment.model;

import android.os.Parcelable;

public interface ParcelableWithFlags extends Parcelable {

    int getYear();


    boolean isValid();

}
