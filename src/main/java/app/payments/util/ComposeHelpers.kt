package app.payments.util

import androidx.compose.runtime.Composer

object ComposeHelpers {
    /** The painter of a drawable resource. */
    @JvmStatic
    fun loadPainterResource(id: Int, composer: Composer, changed: Int) = q0.c_2(id)
}
