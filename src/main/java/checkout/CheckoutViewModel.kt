package checkout

/** The wallet checkout's view model, as the wiring hands it on. */
interface CheckoutViewModel
