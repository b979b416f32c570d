package app.paymentsheet

/** Tracks a confirmation's progress (only passed along). */
class ConfirmationTracker
