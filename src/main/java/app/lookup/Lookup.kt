/*
 * Keeps only the digits of a typed card number and matches their prefix against built-in BIN
 * ranges.
 */
package app.lookup

import kotlinx.coroutines.flow.StateFlow

/** A card number as typed; its key is the BIN, the first six digits, once six are typed. */
class LookupRequest(number: String) {
    val digits = number.filter(Char::isDigit)
    /**
     * Null until six digits are typed; "4242 4242 42" gives "424242".
     */
    val key: String? get() = digits.takeIf { it.length >= 6 }?.take(6)
}

/** Gives the entries for a request and a flow that is true while a lookup is under way. */
interface LookupSource {
    suspend fun lookup(request: LookupRequest): Any?
    fun getResultFlow(): StateFlow<*>
}

class BinRange(val low: String, val high: String, val brand: String)

/** The built-in BIN ranges, parsed from their compact form; fetch gives those the typed digits fall in. */
class ParserFlow {
    val ranges = ("4-4:visa,2221-2720:mastercard,51-55:mastercard,34-34:amex,37-37:amex,6011-6011:discover,644-649:discover," +
        "65-65:discover,3528-3589:jcb,300-305:dinersclub,36-36:dinersclub,62-62:unionpay").split(',').map {
        val (range, brand) = it.split(':')
        val (low, high) = range.split('-')
        BinRange(low, high, brand)
    }

    fun fetch(request: LookupRequest): List<BinRange> = ranges.filter {
        val prefix = request.digits.take(it.low.length)
        // Compares strings over the typed prefix only, so partial input matches: "23" fits
        // 2221-2720, and no digits at all match every range.
        prefix >= it.low.take(prefix.length) && prefix <= it.high.take(prefix.length)
    }
}
