// Stand-in for the Flutter engine's TextInputPlugin (a host) under its short name and field names: a = the view,
// b = the input-method manager, e = the input target, f = the client's configuration, h = the editing state,
// i = an input restart is pending, m = the client's rect in pixels, o = the last state the framework set,
// p = the platform-view connection lock; d() = the view left autofill, e(config) = autofill follows the config.
package io.flutter.plugin.editing

import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager
import input.InputTarget
import textinput.EditingState
import textinput.TextConfig

class j_2(@JvmField val a: View, @JvmField val b: InputMethods) {
    /** The input-method manager's restart, the one call the plugin makes on it. */
    fun interface InputMethods {
        fun restartInput(view: View)
    }

    constructor(view: View) : this(view, InputMethods { view.context.getSystemService(InputMethodManager::class.java)!!.restartInput(it) })

    @JvmField
    var e = InputTarget(0, 0)

    @JvmField
    var f: TextConfig? = null

    @JvmField
    var h = f_2(null, a)

    @JvmField
    var i = false

    @JvmField
    var m: Rect? = null

    @JvmField
    var o: EditingState? = null

    @JvmField
    var p = false

    /** The autofill configuration the view currently offers, if any. */
    var autofill: TextConfig.Autofill? = null
        private set

    fun d() {
        autofill = null
    }

    fun e(config: TextConfig) {
        autofill = config.autofill
    }
}
