package app.payment.ui

/** An event NavigationLambda 17 takes and ignores. */
class f1_2
