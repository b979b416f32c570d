package R6

import app.parcel.Fieldless
import app.parcel.fieldlessCreator

object K_2 : Fieldless() {
    @JvmField
    val CREATOR = fieldlessCreator(K_2)

    /** The wallet's client, whether the CVC is left out of a confirmation, its state and settings (the parcel keeps none of them). */
    @JvmField
    val j: payment.model.s4_2? = null

    @JvmField
    val q = false

    @JvmField
    val A: app.state.I_2? = null

    @JvmField
    val p = c8.b_2()
}
