/*
 * Abstract Parcelable base with no members; subclasses supply all parceling.
 */
package payment.base;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {
}
