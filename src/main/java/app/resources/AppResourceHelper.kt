/*
 * Holds one Context picked at construction and serves it to several roles: localized error text
 * for payment and setup intent states, typefaces built from font resources, loaders, a plain value
 * provider and background emoji data loading. The kind field is read twice, by the second
 * constructor to choose which context to keep and by createLoader to choose the loader mode.
 * Nothing changes after construction, so every method reads the same context.
 */
package app.resources

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import com.stripe.android.model.`StripeIntent$Status` as Status
import androidx.core.content.res.ResourcesCompat
import emoji.EmojiDataLoader
import emoji.LoadTask
import emoji.NamedThreadFactory
import errors.ErrorMessages
import fonts.ResourceFont
import fonts.TypefaceVariations
import fonts.VariationSettingFormatter
import graphics.PaintVariations
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import loaders.ContextLoader
import loaders.Loader
import loaders.LoaderFactory
import loaders.LoaderRegistry
import payments.AuthenticationAction
import payments.PaymentIntent
import payment.model.PaymentMethodType
import payments.SetupIntent
import payment.model.StripeIntentState
import providers.ValueProvider

class AppResourceHelper : LoaderFactory, EmojiDataLoader, ValueProvider {
    val kind: Int
    val context: Context

    // Keeps the given context as it is, whatever the kind.
    constructor(context: Context, kind: Int, keepContext: Boolean) {
        this.kind = kind
        this.context = context
    }

    /**
     * Kind 5 keeps the passed context; 6 and every other kind store its applicationContext
     * instead, so an Activity passed with kind 3 is not kept by this object.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        this.context =
            when (kind) {
                5 -> context
                6 -> context.applicationContext
                else -> context.applicationContext
            }
    }

    /**
     * The checks run in order. Outcome 4 returns a fixed string whatever the state. A card payment
     * method whose details are an AuthenticationAction gives null. So does any status other than
     * RequiresPaymentMethod or RequiresAction. Only the remaining states reach the per-type
     * messages.
     */
    fun getErrorMessage(
        stripeIntentState: StripeIntentState,
        outcome: Int,
    ): String? =
        if (outcome == 4) {
            context.resources.getString(2131820959)
        } else if ((stripeIntentState.getPaymentMethod()?.type == PaymentMethodType.Card && stripeIntentState.getPaymentMethodDetails() is AuthenticationAction) ||
            stripeIntentState.getStatus() != Status.RequiresPaymentMethod && stripeIntentState.getStatus() != Status.RequiresAction
        ) {
            null
        } else {
            when (stripeIntentState) {
                is PaymentIntent -> {
                    val paymentMethod = stripeIntentState.attachedPaymentMethod

                    // A RequiresAction intent whose payment method is missing, or whose type does
                    // not report supportsPendingAction as true, gets the same string that an
                    // authentication failure code gets below.
                    if (stripeIntentState.currentStatus == Status.RequiresAction &&
                        (
                            paymentMethod == null ||
                                paymentMethod.type?.supportsPendingAction != true
                            )
                    ) {
                        context.resources.getString(2131820958)
                    } else if (
                        stripeIntentState.lastPaymentError?.code == "payment_intent_authentication_failure"
                    ) {
                        // use generic message
                        context.resources.getString(2131820958)
                    } else {
                        // When there is no last error this yields null, so a RequiresPaymentMethod
                        // intent without an error has no message.
                        stripeIntentState.lastPaymentError?.let {
                            ErrorMessages.localize(
                                it.message,
                                it.code,
                                it.declineCode,
                                context,
                            )
                        }
                    }
                }

                is SetupIntent ->
                    if (stripeIntentState.lastSetupError?.code == "setup_intent_authentication_failure") {
                        // use generic message
                        context.resources.getString(2131820958)
                    } else {
                        // Works like the payment branch but reads lastSetupError. There is no
                        // pending-action check here.
                        stripeIntentState.lastSetupError?.let {
                            ErrorMessages.localize(
                                it.message,
                                it.code,
                                it.declineCode,
                                context,
                            )
                        }
                    }
                else -> null
            }
        }

    // On API 26+ the variation settings are applied through a shared per-thread Paint.
    fun createTypeface(request: ResourceFont?): Typeface? =
        if (request is ResourceFont) {
            // The !! throws NullPointerException if the font resource cannot be loaded. An empty
            // settings list or an API below 26 returns the loaded font unchanged.
            ResourcesCompat.getFont(context, request.resId)!!.let { base ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                    request.variationSettings.settings.isNotEmpty()
                ) {
                    val paintHolder = TypefaceVariations.paintHolder
                    // The holder keeps one Paint per thread. The first call on a thread creates
                    // and stores it, and later calls on that thread reuse it and overwrite its
                    // typeface.
                    val paint = paintHolder.get() as Paint? ?: Paint().also { paintHolder.set(it) }
                    paint.typeface = base
                    val density = android.support.v4.media.session.a_2.b(context)
                    PaintVariations.setFontVariationSettings(
                        paint,
                        android.support.v4.media.session.a_2.C(
                            request.variationSettings.settings,
                            null,
                            VariationSettingFormatter(0, density),
                            31,
                        ),
                    )
                    // The typeface is read back from the paint after the settings call, so the
                    // result is whatever that call left on the paint.
                    paint.typeface
                } else {
                    base
                }
            }
        } else {
            null
        }

    /**
     * Returns the kept context. For most kinds that is the application context, not the one passed
     * in.
     */
    override fun get(): Any = context

    /**
     * Kind 1 maps to loader mode 0, kind 2 to mode 1, and every other kind, including 5 and 6, to
     * mode 2.
     */
    override fun createLoader(params: LoaderRegistry): Loader =
        when (kind) {
            1 -> ContextLoader(context, 0)
            2 -> ContextLoader(context, 1)
            else -> ContextLoader(context, 2)
        }

    override fun initialize(listener: com.bumptech.glide.d_2) {
        // There are zero core threads and at most one worker, with an unbounded deque. Tasks
        // therefore run one at a time, and the worker stops after 15 seconds idle.
        val threadPoolExecutor =
            ThreadPoolExecutor(
                0,
                1,
                15,
                TimeUnit.SECONDS,
                LinkedBlockingDeque(),
                NamedThreadFactory("EmojiCompatInitializer"),
            )
        threadPoolExecutor.allowCoreThreadTimeOut(true)
        // The executor is also handed to LoadTask along with this object and the listener.
        threadPoolExecutor.execute(
            LoadTask(
                this,
                listener,
                threadPoolExecutor,
                0,
            ),
        )
    }
}
