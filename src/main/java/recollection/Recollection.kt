/*
 * Plain holders for recollecting a payment field, and the launcher that starts the recollection
 * activity with RecollectionArgs.
 */
package recollection

import androidx.activity.result.ActivityResultLauncher

/** What to recollect: the field's label and the payment details it belongs to. */
class RecollectionData(val label: String?, val details: Any)

/** The recollection activity's arguments. */
data class RecollectionArgs(val label: String, val details: Any, val appearance: Any?, val inactive: Boolean)

/**
 * Results come back through the callback the launcher was registered with.
 */
class RecollectionLauncher(val activityLauncher: ActivityResultLauncher<RecollectionArgs>)
