package app.confirmation

/** A confirmation option; one thing with ConfirmationOptionParams, under the name its options implement. */
interface ConfirmationOption : ConfirmationOptionParams
