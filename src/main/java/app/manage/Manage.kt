package app.manage

import model.PaymentMethod

/** The saved methods the manage screen lists. */
data class ManageState(val methods: List<PaymentMethod>)

/** What the manage screen's actions do: remove a saved method, or finish managing. */
class ManageNavigator(val remove: (PaymentMethod) -> Unit, val done: () -> Unit)
