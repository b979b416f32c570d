/*
 * Rebuilds LauncherResult objects from a Parcel for Android's Parcelable machinery, whatever T the
 * creator is cast to by its caller.
 */
package app.dordevik.screens

import android.os.Parcel
import android.os.Parcelable
import app.confirmation.ConfirmationOptionParams
import link.launcher.LauncherResult

/** Parcel creators in one class, picked by kind; kind 6 reads a LauncherResult. */
@Suppress("UNCHECKED_CAST")
class ParcelCreator<T>(@JvmField val kind: Int) : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T =
        LauncherResult(parcel.readParcelable<ConfirmationOptionParams>(ConfirmationOptionParams::class.java.classLoader)!!) as T

    override fun newArray(size: Int): Array<T?> = arrayOfNulls<LauncherResult>(size) as Array<T?>
}
