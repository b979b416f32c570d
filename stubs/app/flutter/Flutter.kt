// Stand-ins for the Flutter engine host, whose embedding code is in the project: the engine's JNI entry that
// takes the window's metrics (kept here as the engine would receive them), the listener that pushes them, the API 30
// maximum-window insets, and the view matcher of the engine's view-tree search.
package app.flutter

import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.core.view.WindowInsetsCompat

class FlutterJNI {
    /** The metrics the engine last received: display id, width and height in pixels, density. */
    var displayMetrics: List<Number>? = null
        private set

    /**
     * This stub only stores the values; the engine's FlutterJNI passes them to native code.
     */
    fun updateDisplayMetrics(displayId: Int, width: Float, height: Float, density: Float) {
        displayMetrics = listOf(displayId, width, height, density)
    }
}

/** Told when the display's metrics may have changed. */
interface DisplayListener

class DisplayMetricsUpdater(val flutterJNI: FlutterJNI) : DisplayListener

object MaxWindowInsets {
    @RequiresApi(30)
    fun compute(activity: Activity): WindowInsetsCompat =
        WindowInsetsCompat.toWindowInsetsCompat(activity.getSystemService(WindowManager::class.java)!!.maximumWindowMetrics.windowInsets)
}

fun interface ViewMatcher {
    fun matches(view: View): Boolean
}
