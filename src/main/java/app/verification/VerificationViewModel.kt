/*
 * Declares the base view model. Subclasses supply the suspending start call.
 */
package app.verification

import androidx.lifecycle.ViewModel

/** Verifies the wallet's consumer by a one-time code; start sends the code. */
abstract class VerificationViewModel : ViewModel() {
    abstract suspend fun start()
}
