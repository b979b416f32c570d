/*
 * Guards the pay flow: an empty argument string throws IllegalArgumentException with the message
 * No checkout to pay.
 */
package y7

object a_2 {
    /** Checks the pay flow's arguments: a checkout to pay. */
    @JvmStatic
    fun a(args: String) = require(args.isNotEmpty()) { "No checkout to pay" }
}
