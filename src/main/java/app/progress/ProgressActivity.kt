/*
 * Shows the progress layout on creation, taking its root view from a binding that SwitchSupplier
 * supplies.
 */
package app.progress

import android.os.Bundle
import androidx.activity.ComponentActivity
import app.navigation.SwitchSupplier
import app.progress.databinding.ProgressActivityBinding

/** A screen showing only a progress indicator while work goes on elsewhere. */
class ProgressActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws unless the supplier returns a ProgressActivityBinding.
        setContentView((SwitchSupplier(14, this).invoke() as ProgressActivityBinding).root)
    }
}
