/*
 * Holds a card validator's clock, enabled flag, time source and brand set.
 */
package validation

import holders.ClockState

class CardValidator(val clock: ClockState, val enabled: Boolean, val now: Function0<*>, val brands: Set<*>)
