/*
 * Declares no members of its own; implementers take on Parcelable's full contract.
 */
package interop;

import android.os.Parcelable;

public interface ParcelableMarker extends Parcelable {}
