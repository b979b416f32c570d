/*
 * A closed set of effects: OpenUrl carries a URL string, and Finish carries the parcelable result.
 */
package F6

import android.os.Parcelable

/** What the native sheet asks its activity to do: open a URL in the browser (OpenUrl) or finish with a result (Finish). */
sealed class NativeEffect

class OpenUrl(@JvmField val url: String) : NativeEffect()

class Finish(@JvmField val result: Parcelable) : NativeEffect()
