/*
 * Declares a member-less clock-state interface and a read-only defaults holder whose companion has
 * no members.
 */
package holders

import app.misc.ParcelRef
import labels.ObjectWithText

interface ClockState

/** The defaults of a form: its labels, whether the merchant is in Japan, and its parcel. */
class DefaultsHolder(val labels: ObjectWithText, val isJapan: Boolean, val parcel: ParcelRef) {
    companion object
}
