package x8

/** The saved payment methods list: its items, selection, editing state and actions. */
class f_2(
    val items: Any?, val provider: Any?, val selection: Any?, val state: Any?, val flow: Any?, val toggleEditing: Function<*>, val events: Any?,
    val firstAction: Any?, val updatePaymentMethod: Function<*>, val secondAction: Any?, val mutatorItems: Any?,
)
