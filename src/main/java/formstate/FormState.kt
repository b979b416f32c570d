package formstate

import address.AddressDetails
import choices.NewChoice
import choices.PaymentChoice

/** What a payment form is opened with; onDismiss runs once, when it is closed. */
class FormArguments(
    val isEnabled: Boolean, val choiceKind: String, val intentSettings: Any?, val showCheckbox: Boolean, val saveForFutureUse: Boolean,
    val isCompleted: Boolean, val primaryLabel: String?, val secondaryLabel: String?, val title: String?, val selection: PaymentChoice?,
    val billingConfig: Any?, val sessionId: String?, val appearance: Any?, val isLoading: Boolean, val isValid: Boolean, val buttonState: Any?,
    val mandateText: String?, val requiresMandate: Boolean, val onDismiss: () -> Unit,
)

/** The form screen's state: the arguments with the shipping address and the entered choice. */
data class FormScreenState(
    val isEnabled: Boolean, val choiceKind: String, val intentSettings: Any?, val address: AddressDetails?, val showCheckbox: Boolean,
    val saveForFutureUse: Boolean, val isCompleted: Boolean, val primaryLabel: String?, val secondaryLabel: String?, val title: String?,
    val selection: NewChoice?, val billingConfig: Any?, val sessionId: String?, val appearance: Any?, val isLoading: Boolean,
    val isValid: Boolean, val buttonState: Any?, val mandateText: String?, val requiresMandate: Boolean,
)
