/*
 * Parcelable contract for types that expose a name string.
 */
package payment.model;

import android.os.Parcelable;

public interface ParcelableWithName extends Parcelable {
    String getName();
}
