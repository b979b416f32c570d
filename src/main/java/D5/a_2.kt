package D5

/** A marker of the payment scope (app.scope.PaymentMarker). */
interface a_2
