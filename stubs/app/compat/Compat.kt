// Stand-in: AppCompat internals that TaggedDelegate's action-mode wrapper drives: the host told when a mode finished
// (AppCompatCallback) and the end-of-fade listener of the mode view (ViewPropertyAnimatorListenerAdapter, kind 2:
// hide the mode view, dismiss its popup and drop the fade).
package app.compat

import android.view.View
import androidx.core.view.ViewPropertyAnimatorListener
import app.actionmode.ActionMode

interface SupportCallbackHost {
    fun onSupportActionModeFinished(mode: ActionMode?)
}

class ActionDismissListener(val kind: Int, val owner: Any) : ViewPropertyAnimatorListener {
    override fun onAnimationStart(view: View) = Unit

    /**
     * Kind is never read, so every instance hides the holder's mode view, dismisses its popup and
     * drops the fade.
     */
    override fun onAnimationEnd(view: View) {
        val holder = (owner as app.addresselement.TaggedDelegate).implementation as ViewGroupHolder
        holder.modeView?.visibility = View.GONE
        holder.modePopup?.dismiss()
        holder.fadeAnimator?.setListener(null)
        holder.fadeAnimator = null
    }

    override fun onAnimationCancel(view: View) = Unit
}
