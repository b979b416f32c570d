/*
 * Records created activities into a caller-supplied Ref shared with the owner, as a single latest
 * activity or as a growing list depending on mode. Any destroy event empties the Ref and then
 * tries to unregister through the owner's context; nothing is unregistered if that context,
 * activity or application is null.
 */
package app.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.payment.TrackerOwner
import app.tracker.ActivityListOwner
import kotlin.jvm.internal.Ref

/**
 * Mode 0 keeps the most recently created activity in [target];
 * any other mode collects created activities into the list held by [target].
 * Both unregister themselves once an activity is destroyed.
 */
class ActivityTracker(
    val target: Ref.ObjectRef<Any?>,
    val owner: TrackerOwner,
    val mode: Int,
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // For a nonzero mode, target must already hold a mutable list, or the cast throws.
        when (mode) {
            0 -> target.element = activity
            else -> (target.element as MutableList<Any?>).add(activity)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        when (mode) {
            0 -> {
                // This is cleared even when the destroyed activity differs from the stored one.
                target.element = null
                (owner as SingleActivityOwner).context.activity?.application
                    ?.unregisterActivityLifecycleCallbacks(this)
            }
            else -> {
                // A fresh list replaces the old one, so earlier references to the old list keep
                // its activities.
                target.element = ArrayList<Any?>()
                (owner as ActivityListOwner).context?.activity?.application
                    ?.unregisterActivityLifecycleCallbacks(this)
            }
        }
    }

    /**
     * All other lifecycle events are ignored.
     */
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
}
