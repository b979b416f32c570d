/*
 * Renders one checkout screen inside a tagged Column, picking the content by the type of
 * scope.screen and reading each screen's data from the view model's state flows, so it recomposes
 * when those flows change. The consumer's actions go straight to view model methods (the code
 * boxes, signUp, select, show, pay, addCard, updateCard, answerConsent), while retry, back and
 * cancel go to the callbacks passed in. Apart from the loading screen, a screen whose flow is
 * still null draws nothing, and a screen type not listed falls to the empty branch.
 */
package app.checkout

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.analytics.AnalyticsTracker
import app.bottomsheet.ComposableLambda
import app.compose.content.CardFormContent
import app.compose.content.ContentClock
import app.compose.content.FormState
import app.compose.content.LabelContent
import app.form.CardOption
import app.form.ComposableCallback
import app.form.ContentLambda
import app.form.OtpElementColors
import app.form.OtpField
import app.form.PrefixContent
import app.payment.ui.CardFieldState
import app.payment.ui.PaymentFormContent
import app.payment.ui.UpdateCardLayout
import app.runtime.ComposerHandle
import app.scope.ScreenScope
import app.state.StateHolder
import model.PaymentMethod
import paymentsheet.PaymentSheetParams
import runtime.ComposeScope
import sheet.SheetStateHolder
import style.FormColors
import ui.EmptyModifier

/**
 * The wallet checkout's screen: what its destination's screen (the scope's) shows, and the consumer's actions on it. The
 * one-time code is entered in the form's code element, the saved cards are the form's saved-methods list, a card is
 * entered in the card form and a new expiry in the update-card form.
 */
object CheckoutScreen {
    /**
     * A bare AnimatedVisibilityScope handed to the ComposableLambda blocks, which take one as
     * their first argument.
     */
    private val visible = object : AnimatedVisibilityScope {}
    /**
     * Five packed colors turned into OtpElementColors in list order, built once when the object
     * loads.
     */
    private val colors = listOf(0xFF0A2540, 0xFF8792A2, 0xFFFFFFFF, 0xFFF6F8FA, 0xFFE0E6EB).map { Color(it.toInt()).value.toLong() }
        .let { OtpElementColors(it[0], it[1], it[2], it[3], it[4]) }

    /**
     * JvmStatic lets Java call content on the class itself instead of through INSTANCE.
     */
    @JvmStatic
    fun content(
        stateHolder: StateHolder, viewModel: ScreenViewModel, clock: ContentClock, analytics: AnalyticsTracker, scope: ScreenScope,
        onSuccess: Function1<*, *>, onFailure: Function0<*>, onCancel: Function0<*>, onRetry: Function0<*>, onDismiss: Function2<*, *, *>,
        onBack: Function0<*>, onNext: Function1<*, *>, onError: Function0<*>, onLoading: Function1<*, *>, onEmpty: Function1<*, *>,
        onReady: Function0<*>, onComplete: Function0<*>, composer: ComposerHandle, changed: Int,
    ) = Column(Modifier.testTag("checkout_" + scope.screen.route)) {
        // Binding the screen once lets the PaymentMethodState branch pass it on after the smart
        // cast.
        when (val screen = scope.screen) {
            is LoadingState -> viewModel.loadError.collectAsState().value?.let { error ->
                Text(error, Modifier.testTag("checkout_error"))
                // The button only calls onRetry; the error stays until loadError is cleared, which
                // start does first.
                TextButton({ onRetry.invoke() }, Modifier.testTag("retry")) { Text("Retry") }
            } ?: CircularProgressIndicator(Modifier.testTag("checkout_progress"))
            is VerificationState -> viewModel.verification.collectAsState().value?.let { state ->
                Text("Enter the code sent to ${state.email}")
                // Remembered so the same requester stays attached to the first box across
                // recompositions; the effect below focuses it.
                val first = remember { FocusRequester() }
                // Enabled only while no code is being checked, so the boxes lock during a check;
                // they write into viewModel.otp.code, whose filled boxes the view model verifies.
                ContentLambda(!state.isProcessing, OtpField(viewModel.otp.code), EmptyModifier.INSTANCE, RoundedCornerShape(8.dp), TextStyle(), 48f,
                    56f, "-", colors, 4f, first, 0, 0, 0).invoke(currentComposer, 0)
                // An error shows only after a failed attempt, since verify clears it when a new
                // code is sent; keying the effect on the error refocuses on each new failure.
                if (state.error != null) {
                    ComposableLambda(13, state).invoke(visible, composer, 0)
                    // the boxes emptied after a wrong code: the next one is typed from the first
                    LaunchedEffect(state.error) { first.requestFocus() }
                }
            }
            is SignUpState -> {
                // Prefilled once from the known email, or "" when none; remember keeps what is
                // typed after that.
                val email = remember { mutableStateOf(viewModel.email().orEmpty()) }
                val phone = remember { mutableStateOf("") }
                LabelContent("Email", 0, 10).invoke(currentComposer, 0)
                BasicTextField(email.value, { email.value = it }, Modifier.testTag("email"))
                LabelContent("Phone number", 0, 10).invoke(currentComposer, 0)
                BasicTextField(phone.value, { phone.value = it }, Modifier.testTag("phone"))
                // Shows the blank-email message or the failed call's message from signUp; null
                // hides it.
                viewModel.signUpError.collectAsState().value?.let { Text(it, Modifier.testTag("sign_up_error")) }
                // Sends the fields as typed; signUp itself rejects a blank email before any call.
                TextButton({ viewModel.signUp(email.value, phone.value) }, Modifier.testTag("sign_up")) { Text("Sign up") }
            }
            is WalletState -> viewModel.wallet.collectAsState().value?.let { state ->
                Text(state.email)
                // the default is shown after the card's last four, as the sheet shows its default
                ComposableCallback(state.paymentDetails.map { PaymentMethod(it.id, "card", null, it.brand, it.last4 + if (it.isDefault) " · Default" else "") },
                    state.paymentDetails.indexOfFirst { it.id == state.selectedId }, !state.isProcessing, null, Modifier as e0.o_2,
                    PaymentSheetParams { viewModel.select(state.paymentDetails[it].id) }, 0).invoke(currentComposer, 0)
                // Moves to the card form screen; disabled, like the list, while a payment is
                // processing.
                PrefixContent("+ Add a card", null, !state.isProcessing, 0L, true, { viewModel.show(PaymentMethodState.INSTANCE) }, 0)
                    .invoke(currentComposer, 0)
                ComposableLambda(16, state).invoke(visible, composer, 0)
                // Enabled only with a chosen card and no payment running; pay checks the same two
                // conditions, so a stale tap does nothing.
                TextButton(viewModel::pay, Modifier.testTag("pay"), enabled = state.selected != null && !state.isProcessing) { Text("Pay") }
            }
            is PaymentMethodState -> CardFormContent(androidx.compose.ui.Modifier as ui.Modifier, FormColors(0, 0), viewModel.cardForm.collectAsState().value,
                remember { SheetStateHolder() }, { form: FormState -> viewModel.cardForm.value = form }, { _: Any?, _: Any? -> Text("Add a card") },
                { _: Any? -> }, onBack, viewModel::addCard, { on: Boolean -> viewModel.cardForm.value = viewModel.cardForm.value.copy(makeDefault = on) },
                onCancel, viewModel::addCard, screen,
                remember { mutableStateOf<Any?>(null) } as ComposeScope<*>).invoke(currentComposer, 0)
            is UpdateCardState -> viewModel.updating.collectAsState().value?.let { card ->
                val expiry = remember { mutableStateOf("") }
                // Rebuilt on every recomposition from the typed expiry, so isExpiryValid follows
                // each keystroke.
                val fields = CardFieldState(card.brand, listOf(card.brand), false, expiry.value)
                // The last callback stores each typed expiry, casting it to String.
                PaymentFormContent(null, UpdateCardLayout(PaymentMethod(card.id, "card", null, card.brand, card.last4), "•••"), fields, 16, {},
                    remember { mutableStateOf(Dp(0f)) }, remember { mutableStateOf(emptySet<CardOption>()) }, { expiry.value = it as String }).Render()
                // Receives the update form's state, which carries the error updateCard sets when
                // the call fails.
                ComposableLambda(11, viewModel.updateForm.collectAsState().value).invoke(visible, composer, 0)
                // Sends the raw typed text; updateCard turns it into the API's expiry fields.
                TextButton({ viewModel.updateCard(expiry.value) }, Modifier.testTag("update_card"), enabled = fields.isExpiryValid) { Text("Update card") }
            }
            is OAuthConsentState -> viewModel.consent.collectAsState().value?.let { consent ->
                Text(consent.title)
                // One Text per bullet, in the consent's order.
                consent.bullets.forEach { Text(it) }
                // Allow clears the consent and moves on, while Deny ends the checkout through
                // cancel.
                TextButton({ viewModel.answerConsent(true) }, Modifier.testTag("allow")) { Text("Allow") }
                TextButton({ viewModel.answerConsent(false) }, Modifier.testTag("deny")) { Text("Deny") }
            }
            else -> Unit
        }
    }
}
