/*
 * Declares a factory that stores the card dependencies it is built with.
 */
package slots

import cards.CardDependencies

class SlotFactory(val dependencies: CardDependencies)
