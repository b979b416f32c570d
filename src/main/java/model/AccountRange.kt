/*
 * A brand's card-number ranges, and a service result that pairs a BIN with its ranges.
 */
package model

import api.ResponseModel
import cards.Bin

/** The card numbers from low to high (of panLength digits) that belong to one brand, as the card-BIN service gives them. */
data class AccountRange(val low: String, val high: String, val panLength: Int, val brand: String, val country: String?)

data class AccountRangeResult(val bin: Bin, val ranges: List<AccountRange>) : ResponseModel
