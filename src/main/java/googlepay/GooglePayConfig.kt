package googlepay

/** The Google Pay merchant's country. */
class GooglePayConfig(val countryCode: String)
