/*
 * Gives each of three card widget types a static entry that stores the account it works for in the
 * shared view model, all through one private helper.
 */
package com.stripe.android.view

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The card widgets' view model: the account the card is saved for (on behalf of), when not the merchant's own. */
class CardWidgetViewModel : ViewModel() {
    /**
     * A StateFlow: collectors see only the latest value, and setting the same string again emits
     * nothing.
     */
    val onBehalfOf = MutableStateFlow<String?>(null)
}

/** Once a card widget has its view model, the account it works for goes into it. */
private fun setOnBehalfOf(onBehalfOf: String, owner: LifecycleOwner, viewModel: CardWidgetViewModel) {
    viewModel.onBehalfOf.value = onBehalfOf
}

class CardFormView private constructor() {
    companion object {
        @JvmStatic
        fun onViewModelReady(onBehalfOf: String, owner: LifecycleOwner, viewModel: CardWidgetViewModel): Any = setOnBehalfOf(onBehalfOf, owner, viewModel)
    }
}

class CardInputWidget private constructor() {
    companion object {
        @JvmStatic
        fun onViewModelReady(onBehalfOf: String, owner: LifecycleOwner, viewModel: CardWidgetViewModel): Any = setOnBehalfOf(onBehalfOf, owner, viewModel)
    }
}

class CardMultilineWidget private constructor() {
    companion object {
        @JvmStatic
        fun onViewModelReady(onBehalfOf: String, owner: LifecycleOwner, viewModel: CardWidgetViewModel): Any = setOnBehalfOf(onBehalfOf, owner, viewModel)
    }
}
