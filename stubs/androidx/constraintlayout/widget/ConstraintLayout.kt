// Stand-in for ConstraintLayout: a frame that lays its children out as given (the stand-in does no constraint solving).
package androidx.constraintlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ConstraintLayout(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
