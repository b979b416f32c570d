/*
 * Adapts a bound function reference into a three-argument Function3 whose invoke switches on kind.
 * Kind 0 starts a drag on a RootView with a shadow built from its density, font scale, a packed
 * size and a draw callback. Kinds 1 to 3 call suspending confirm or retrieve methods, passing the
 * third argument as the continuation. They wrap a direct result in Result.success and pass
 * COROUTINE_SUSPENDED through unchanged. Any other kind calls the receiver as a two-argument
 * function and ignores the third argument.
 */
package app.sheet

import common.RequestOptions
import dnd.DecorationShadowBuilder
import dnd.DragAndDropStarter
import geometry.BoxedSize
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.FunctionReferenceImpl
import model.ConfirmRequest
import model.IntentConfirmation
import payments.ConfirmationHandler
import paymentsheet.PaymentConfig
import repository.PaymentsRepository
import units.ScreenDensity

class DispatchingFunction3(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Arguments are cast by position for each kind, so a caller passing the wrong types gets
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> receiver.let { rec ->
            // The first argument's type is never instantiated, so only null is accepted.
            if (p1 != null) throw ClassCastException()
            // BoxedSize is unwrapped to its packed value before the shadow builder receives it.
            val size = (p2 as BoxedSize).packedValue
            val drawDecoration = p3 as Function1<*, *>
            (rec as RootView).let {
                val density = it.context.resources.displayMetrics.density
                val configuration = it.context.resources.configuration.fontScale
                DragAndDropStarter.start(
                    it,
                    null,
                    DecorationShadowBuilder(
                        ScreenDensity(
                            density,
                            configuration
                        ),
                        size,
                        drawDecoration
                    )
                )
            }
        }
        // When the call suspends, the marker must be returned unchanged so the coroutine resumes
        // later; wrapping it would hand the caller a success holding the marker. A value returned
        // at once comes back as Result.success of that value.
        1 -> (receiver as PaymentsRepository).let {
            it.confirm(p1 as ConfirmRequest, p2 as RequestOptions, p3 as Continuation<Any?>)
                .let { result ->
                    if (result != COROUTINE_SUSPENDED) Result.success(result) else result
                }
        }
        2 -> (receiver as PaymentsRepository).let {
            it.retrieve(p1 as ConfirmRequest, p2 as RequestOptions, p3 as Continuation<Any?>)
                .let { result ->
                    if (result != COROUTINE_SUSPENDED) Result.success(result) else result
                }
        }
        // The handler is called through its static form with the receiver as first argument, and
        // the same suspend handling as kinds 1 and 2 applies.
        3 -> ConfirmationHandler.confirm(
            this.receiver as ConfirmationHandler,
            p1 as IntentConfirmation,
            p2 as PaymentConfig,
            p3 as Continuation<Any?>
        ).let { result ->
            if (result != COROUTINE_SUSPENDED) Result.success(result) else result
        }
        else -> (this.receiver as Function2<Any?, Any?, Any?>).invoke(p1, p2)
    }
}
