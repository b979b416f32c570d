/*
 * Records whether a step failed, clears the pending value, then resolves the session's init
 * promise. If the screen state has a selection that the option factory maps to a resource, the
 * resource's icon is turned into a Base64 bitmap and sent with its label under paymentOption.
 */
package payment.wallet

import app.activity.SessionHolder
import app.form.PaymentRowLayout
import app.util.bitmapToBase64
import app.util.drawableToBitmap
import app.checkout.ResultState
import com.google.crypto.tink.shaded.protobuf.h0_2

class PaymentOptionUpdate(val owner: LabelBundle, val error: Throwable?, val session: SessionHolder) {
    // Resolves the init promise with the selected payment option, or with an empty result when there is none.
    fun invokeSuspend() {
        val optionState: ResultState?
        owner.hasError = error != null
        owner.pending.set(null)
        val holder = session.holder
        val screenState = holder.screenState
        if (screenState == null) {
            optionState = null
        } else {
            val value = screenState.selectionState.selection
            val resource = if (value != null) screenState.optionFactory.create(value) else null
            if (resource == null) {
                optionState = null
            } else {
                val drawable = h0_2.E(holder.context, resource.iconRes)
                // A missing drawable leaves the bitmap null, which is still passed to
                // bitmapToBase64.
                val bitmap = if (drawable == null) null else drawableToBitmap(drawable)
                val encoded = bitmapToBase64(bitmap)
                val option = ResultState()
                option.put("label", resource.label)
                option.put("image", encoded)
                optionState = PaymentRowLayout.createResult("paymentOption", option, null)
            }
        }
        // Each branch above that sets null falls back here, so the promise gets an empty
        // ResultState rather than null.
        val outcome = optionState ?: ResultState()
        holder.initPromise.resolve(outcome)
    }
}
