/*
 * Data holder for one next confirmation option; equality compares that option.
 */
package link.launcher

import app.confirmation.ConfirmationOptionParams

public data class LauncherArguments(
    public val nextConfirmationOption: ConfirmationOptionParams
)
