/*
 * H_2 is sealed, so an exhaustive when over it must cover E_2, F_2 and D_2.
 */
package payment.parcel

/** The primary button's state as the sheet emits it: ready (E_2), processing (F_2), or done with its completion (D_2). */
sealed class H_2

class E_2 : H_2()

class F_2 : H_2()

class D_2(@JvmField val onComplete: () -> Unit) : H_2()
