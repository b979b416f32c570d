package V6

/** What the wallet's launch ends with, handed back to its caller in a LauncherResult. */
interface d_2 : app.confirmation.ConfirmationOptionParams
