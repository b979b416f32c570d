/*
 * Models the address element's data: the prefill going in, the result coming out as a parcelable
 * bundle, and the form state in between. Config keeps one observable value per address line, plus
 * the country and the error display. It fills them from an Address and builds an Address back.
 * Addresses picked in the search reach the form through PickedAddresses or ConfigCollector. The
 * text editor opens the element when a supported field gains focus.
 */
package app.addresselement

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.mutableStateOf
import app.region.AddressLine
import events.EditorEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.parcelize.Parcelize
import app.form.TextEditor
import payment.model.Address
import payment.parsing.ParsingHelper

/** The address the caller starts the element with. */
@Parcelize
class AddressPrefill(val address: Address?) : Parcelable

/** What the address element gives back: the address entered, or nothing when the user closed it. */
sealed class LabelBundle : Parcelable {
    @Parcelize
    data class Succeeded(val address: Address) : LabelBundle()

    @Parcelize
    data object Canceled : LabelBundle()

    fun resultCode() = if (this is Succeeded) Activity.RESULT_OK else Activity.RESULT_CANCELED
}

class ResultBundle(val result: LabelBundle) {
    /**
     * The result is stored under EXTRA_RESULT. A reader must use the same key and LabelBundle type
     * to get it back.
     */
    fun toBundle() = Bundle().apply { putParcelable(EXTRA_RESULT, result) }

    companion object {
        const val EXTRA_RESULT = "extra_activity_result"
    }
}

/** An event of the autocomplete screen: the address picked, or null to go back and type it. */
class NullableValue(val value: Address?)

/** The autocomplete screen's args: the country searched, and the caller's prefill. */
class AutocompleteArgs(val country: String?, val prefill: AddressPrefill)

/** The input form: its country, a value per address line, and whether the missing required ones show errors. */
class Config(address: Address?) {
    val country = mutableStateOf("")
    /**
     * Every AddressLine gets an entry, so getValue on values never throws.
     */
    val values = AddressLine.entries.associateWith { mutableStateOf("") }
    val showErrors = mutableStateOf(false)

    init {
        address?.let(::fill)
    }

    fun fill(address: Address) {
        // A null country keeps the current one. Every line is overwritten, and a null line becomes
        // empty.
        country.value = address.country ?: country.value
        mapOf(AddressLine.AddressLine1 to address.line1, AddressLine.AddressLine2 to address.line2, AddressLine.Locality to address.city,
            AddressLine.AdministrativeArea to address.state, AddressLine.PostalCode to address.postalCode)
            .forEach { (line, value) -> values.getValue(line).value = value.orEmpty() }
    }

    fun address(): Address {
        // Values that are empty after trimming become null, so "  " gives null and " Main St "
        // gives "Main St".
        fun value(line: AddressLine) = values.getValue(line).value.trim().ifEmpty { null }
        return Address(value(AddressLine.Locality), country.value.trim().ifEmpty { null }, value(AddressLine.AddressLine1),
            value(AddressLine.AddressLine2), value(AddressLine.PostalCode), value(AddressLine.AdministrativeArea))
    }
}

/** Fills the form from each address update. */
class ConfigCollector(val config: Config, completion: Any?) : suspend (Address) -> Unit {
    override suspend fun invoke(address: Address) = config.fill(address)
}

/** The addresses picked in the search, kept until the input form takes them. */
class PickedAddresses {
    /**
     * With unlimited capacity, trySend never fails for lack of room, so no pick is dropped while
     * the form isn't collecting.
     */
    private val channel = Channel<Address>(Channel.UNLIMITED)
    /**
     * receiveAsFlow shares the channel, so each address goes to only one collector, not to all of
     * them.
     */
    val updates = channel.receiveAsFlow()

    fun offer(address: Address) {
        channel.trySend(address)
    }
}

/** Opens the address element for a country, from the first line typed. */
fun interface ActivityLauncher {
    fun launch(country: String?, line1: String)
}

/** An address field's editor: focused where the address search serves its country, it opens the address element. */
class TextEditorImpl(val launcher: ActivityLauncher, val helper: ParsingHelper) : TextEditor {
    private var text = ""

    override fun handleEvent(event: EditorEvent) {
        // helper.secondary must be a Set, or the cast throws ClassCastException.
        val countries = helper.secondary as Set<*>
        // Launches only on focus, with the helper's flag set, and when the country set is empty
        // (meaning any country) or contains the event's country. The text typed so far is passed
        // as the first line.
        if (event.focused && helper.flag && (countries.isEmpty() || event.country in countries)) launcher.launch(event.country, text)
    }

    override fun setText(text: String) {
        // Kept so that a launch can pass along what has been typed.
        this.text = text
    }

    override fun getParsingHelper() = helper
}
