/*
 * Defines the card-number query types and the source of their account ranges. findRanges has the
 * compiled form of a suspend function: it takes the continuation as its last argument and returns
 * Any?.
 */
package cards

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.StateFlow

/** The leading digits of a card number, by which its account ranges are looked up. */
data class Bin(val value: String)

/** A card number being typed, whose account ranges are wanted. */
data class CardQuery(val number: String)

/** Where a card number's account ranges come from; loadingState is true while a look-up runs. */
interface RangeSource {
    /**
     * The flow is true while a look-up runs, so observers can follow each look-up's start and end.
     */
    fun loadingState(): StateFlow<Boolean>

    /** The ranges for the query (a suspend function as compiled: the continuation last), or null. */
    fun findRanges(query: CardQuery?, continuation: Continuation<*>?): Any?
}
