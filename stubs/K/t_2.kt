// Stand-in: Compose foundation's text-input session under its short name (z gives the input method manager, k the
// view) and the API 34 helper (i_2.a) that starts stylus handwriting on that view.
package K

import android.view.View
import android.view.inputmethod.InputMethodManager

class t_2(@JvmField val k: View) {
    fun z(): InputMethodManager = k.context.getSystemService(InputMethodManager::class.java)!!
}

class i_2 {
    fun a(manager: InputMethodManager, view: View) = manager.startStylusHandwriting(view)

    companion object {
        @JvmField
        val a = i_2()
    }
}
