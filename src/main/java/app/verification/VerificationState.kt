package app.verification

import app.text.DisplayText

/** The one-time-code screen: where the code went, the code typed so far, whether it is being checked, and the last error. */
data class VerificationState(val email: String, val code: String = "", val isProcessing: Boolean = false, val error: DisplayText? = null)
