package app.progress.databinding

import android.widget.FrameLayout
import com.google.android.material.progressindicator.CircularProgressIndicator

/** The progress screen's layout (SwitchSupplier 14 inflates it). */
class ProgressActivityBinding(val root: FrameLayout, val progressIndicator: CircularProgressIndicator)
