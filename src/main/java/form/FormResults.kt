/*
 * Parcelable outcomes of the embedded element's form, so they can be written into a Parcel.
 */
package form

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** How the embedded element's form ended. */
sealed class FormResult : Parcelable

/**
 * A data object, so every cancelled result compares equal.
 */
@Parcelize
data object FormCancelled : FormResult()

/** Completed, with the selection made (if any) and whether it should be confirmed at once. */
@Parcelize
data class FormCompleted(val selection: String?, val hasBeenConfirmed: Boolean) : FormResult()
