package app.checkout

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.analytics.AnalyticsTracker
import app.bottomsheet.ComposableLambda
import app.compose.content.ContentClock
import app.runtime.ComposerHandle
import app.scope.ScreenScope
import app.state.StateHolder

/** The wallet checkout's screen: what the view model's current screen shows, and the consumer's actions on it. */
object CheckoutScreen {
    private val visible = object : AnimatedVisibilityScope {}

    @JvmStatic
    fun content(
        stateHolder: StateHolder, viewModel: ScreenViewModel, clock: ContentClock, dispatcher: AnalyticsTracker, scope: ScreenScope,
        onSuccess: Function1<*, *>, onFailure: Function0<*>, onCancel: Function0<*>, onRetry: Function0<*>, onDismiss: Function2<*, *, *>,
        onBack: Function0<*>, onNext: Function1<*, *>, onError: Function0<*>, onLoading: Function1<*, *>, onEmpty: Function1<*, *>,
        onReady: Function0<*>, onComplete: Function0<*>, composer: ComposerHandle, changed: Int,
    ) = Column(Modifier.testTag("checkout_" + viewModel.screen.collectAsState().value.route)) {
        when (viewModel.screen.collectAsState().value) {
            is LoadingState -> CircularProgressIndicator(Modifier.testTag("checkout_progress"))
            is VerificationState -> viewModel.verification.collectAsState().value?.let { state ->
                Text("Enter the code sent to ${state.email}")
                BasicTextField(state.code, { if (it.length == 6) viewModel.verify(it) }, Modifier.testTag("verification_code"), enabled = !state.isProcessing)
                if (state.error != null) ComposableLambda(13, state).invoke(visible, composer, 0)
            }
            is WalletState -> viewModel.wallet.collectAsState().value?.let { state ->
                Text(state.email)
                for (details in state.paymentDetails) {
                    TextButton({ viewModel.select(details.id) }, Modifier.testTag("details_" + details.id)) {
                        Text((if (details.id == state.selectedId) "● " else "") + "${details.brand} •••• ${details.last4}")
                    }
                }
                ComposableLambda(16, state).invoke(visible, composer, 0)
                TextButton(viewModel::pay, Modifier.testTag("pay"), enabled = state.selected != null && !state.isProcessing) { Text("Pay") }
            }
            is SignUpState -> {
                val phone = remember { mutableStateOf("") }
                BasicTextField(phone.value, { phone.value = it }, Modifier.testTag("phone"))
                TextButton({ viewModel.signUp(phone.value) }, Modifier.testTag("sign_up")) { Text("Sign up") }
            }
            else -> TextButton({ onBack.invoke() }, Modifier.testTag("back")) { Text("Back") }
        }
    }
}
