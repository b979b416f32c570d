// Stand-in for the fragment library's FragmentContainerView: the frame a fragment's view goes in.
package androidx.fragment.app

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Any child is accepted, where the real view refuses one that no Fragment owns.
 */
class FragmentContainerView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
