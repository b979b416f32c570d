/*
 * A bound method reference whose invoke dispatches on kind; kind 5 forwards a digit string to the
 * bound OTP controller.
 */
package components

import app.form.OtpController
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound one-argument method references in one class, picked by [kind]; the tree builds kind 5 only. */
class MethodReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // boundReceiver is the receiver given to the constructor; arg must be a String or the
            // cast throws.
            5 -> (boundReceiver as OtpController).onAutofillDigit(arg as String)
            else -> throw IllegalStateException("MethodReference kind $kind")
        }
        return Unit
    }
}
