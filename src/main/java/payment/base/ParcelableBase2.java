/*
 * A second abstract Parcelable base that declares nothing of its own.
 */
package payment.base;

import android.os.Parcelable;

public abstract class ParcelableBase2 implements Parcelable {
}
