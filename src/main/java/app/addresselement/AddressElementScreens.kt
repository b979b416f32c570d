/*
 * Draws the address element's two screens. The form looks up the country's field rules and shows
 * one field per rule, in rule order. On save it either turns on error display, when a required
 * field is blank, or finishes the activity with the entered address. The search gets its view
 * model from a store tied to the composition, so the model is cleared when the screen leaves or
 * the country changes.
 */
package app.addresselement

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.helpers.ViewModelHelper
import app.region.AddressFieldRule
import app.region.AddressLine
import app.region.RegionRules
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import javax.inject.Provider

/** The address element's two screens: the address form, and the address search. */
object AddressElementScreens {
    /** The default tag's region rules: "ZZ" for any country without rules of its own. */
    private val regions = TaggedDelegate(2)

    /**
     * The country is trimmed and upper-cased before lookup, so " us " finds "US". An unknown or
     * empty country falls back to the default rules kept in savedState.
     */
    @Suppress("UNCHECKED_CAST")
    fun rulesFor(country: String): RegionRules =
        (regions.implementation as Map<String, RegionRules>)[country.trim().uppercase()] ?: regions.savedState as RegionRules

    private val labels = mapOf(AddressLine.AddressLine1 to "Address line 1", AddressLine.AddressLine2 to "Address line 2",
        AddressLine.AdministrativeArea to "State", AddressLine.PostalCode to "Postal code")

    private fun label(rule: AddressFieldRule) =
        (rule.city?.name?.label ?: labels[rule.line] ?: "City") + if (rule.required) "" else " (optional)"

    @Composable
    private fun AddressField(tag: String, label: String, state: MutableState<String>, showError: Boolean) {
        Text(label)
        BasicTextField(state.value, { state.value = it }, Modifier.testTag(tag))
        // The error shows only when showError is on and the value is blank. Untouched fields
        // therefore stay quiet until a save fails.
        if (showError && state.value.isBlank()) Text("$label is required")
    }

    /** The form: the country, the search, the country's fields in its order, and saving, once its required fields are filled. */
    @Composable
    fun InputAddress(helper: ViewModelHelper) {
        val config = helper.config
        val activity = LocalContext.current as AddressElementActivity
        // Keyed on helper, so the loader runs once per helper and restarts only if the helper
        // changes.
        LaunchedEffect(helper) { SuspendLoader(helper.store, config)(this) }
        // The country is read from observable state, so typing a different country recomposes the
        // form with that country's fields.
        val rules = rulesFor(config.country.value)
        Column(Modifier.testTag("InputAddress")) {
            AddressField("Country", "Country", config.country, false)
            TextButton({ helper.search(config.country.value.trim().uppercase()) }, Modifier.testTag("AddressSearch")) { Text("Search address") }
            // getValue can't fail here, because values holds an entry for every AddressLine.
            for (rule in rules.fields) AddressField(rule.line.name, label(rule), config.values.getValue(rule.line), rule.required && config.showErrors.value)
            ComposeLambda({
                // Blank means empty or whitespace only. A single such required field stops the
                // save and turns on the error display for every required field.
                if (rules.fields.any { it.required && config.values.getValue(it.line).value.isBlank() }) {
                    config.showErrors.value = true
                } else {
                    activity.finishWith(LabelBundle.Succeeded(config.address()))
                }
            }, 1)(currentComposer as runtime.Composer, 0)
        }
    }

    /** The search, its view model kept while the screen shows and made by TaggedDelegate tag 0 from the provider. */
    @Composable
    fun Autocomplete(provider: Provider<*>, prefill: AddressPrefill, country: String?) {
        val activity = LocalContext.current as AddressElementActivity
        // A change of country makes a new store. The old store is forgotten, which clears its view
        // models.
        val models = remember(country) { ScreenModels() }
        // The provider returns the AutocompleteViewModel already in this store, so the model is
        // built once per store.
        val viewModel = ViewModelProvider(models.store, TaggedDelegate(provider, AutocompleteArgs(country, prefill)),
            ViewModelProviderLambda(activity, 1)() as CreationExtras)[AutocompleteViewModel::class.java]
        Column(Modifier.testTag("Autocomplete")) {
            ScaffoldContent(viewModel.loading.value, viewModel.suggestions.value, viewModel.field, viewModel.query, viewModel.attributionIcon,
                viewModel::select)(PaddingValues(), currentComposer as runtime.Composer, 0)
            ComposeLambda({ viewModel.enterManually() }, 0)(currentComposer as runtime.Composer, 0)
        }
    }

    /** The view models of a screen, cleared when it leaves the composition. */
    private class ScreenModels : RememberObserver {
        val store = ViewModelStore()

        override fun onRemembered() = Unit

        /**
         * Clearing the store calls onCleared on its view models, which cancels their
         * viewModelScope.
         */
        override fun onForgotten() = store.clear()
    }
}

object SearchComponents {
    /**
     * The state argument is ignored, and content runs inside a plain Column.
     */
    @JvmStatic
    fun scrollableColumn(modifier: Modifier, state: Any?, content: Function3<ColumnScope, runtime.Composer, Int, Unit>,
                         composer: runtime.Composer, changed: Int) = Column(modifier) { content(this, composer, 0) }

    @JvmStatic
    fun actionButton(onClick: () -> Unit, composer: runtime.Composer, changed: Int) =
        TextButton(onClick, Modifier.testTag("AddressManualEntry")) { Text("Enter address manually") }
}
