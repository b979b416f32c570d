package dordevik.ui

/** How a bank-connection option row shows: its subtitle, if any, and whether it can be chosen. */
data class FcOptions(val subtitle: String?, val enabled: Boolean)
