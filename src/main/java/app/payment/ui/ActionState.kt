package app.payment.ui

/** A screen's action as its button shows it: whether it can be taken, and what taking it does. */
data class ActionState(val enabled: Boolean, val onClick: (() -> Unit)?)
