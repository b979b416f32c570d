package launch

import cards.CardRepo
import com.stripe.android.link.LinkActivityContract
import link.LinkStore

/** Starts the wallet checkout for a card repository and a merchant name. */
class CheckoutStarter(val cards: CardRepo, val merchantName: String, val contract: LinkActivityContract, val store: LinkStore)
