// Stand-in: the Flutter engine's two platform-view controllers, each a registry of the platform views it made by
// id; the first also knows which of its views render through a virtual display.
package io.flutter.plugin.platform

import android.util.SparseArray
import android.view.View

open class PlatformViewsController2 {
    val views = SparseArray<View>()

    fun getPlatformViewById(id: Int): View? = views.get(id)
}

class PlatformViewsController : PlatformViewsController2() {
    val virtualDisplays = HashSet<Int>()

    fun usesVirtualDisplay(id: Int) = id in virtualDisplays
}
