/*
 * Composables for a payment form's details: a summary of what the form collects, section and card
 * wrappers drawn at half opacity while disabled, a saved-method list, an option section and a
 * labelled text field. The list and the section mark the row whose index equals selectedIndex with
 * a selected semantics property and report clicks by index or by item through the caller's
 * callbacks. Content lambdas run with the composer the wrapper received.
 */
package app.form

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import app.options.OptionItem
import app.payment.ui.ItemClickAction
import app.style.FieldStyle
import icons.FormIcon
import model.PaymentMethod
import payment.parcel.SelectionState
import paymentsheet.PaymentSheetParams
import runtime.ComposeRecorder
import strings.CollectionBundle

/** A payment screen's details (its title), and the composables that show a form's details. */
class PaymentDetails(val title: String) {
    companion object {
        /** One line naming what the form collects: "Name, Email and Address". */
        @JvmStatic
        fun collectionSummary(bundle: data.CollectionBundle, composer: ComposeRecorder, changed: Int) {
            val labels = bundle.labels
            // All but the last label are joined with commas: [Name, Email, Address] gives Name,
            // Email and Address, [Name, Email] gives Name and Email, and an empty list draws
            // nothing.
            if (labels.isNotEmpty()) Text(if (labels.size == 1) labels[0] else labels.dropLast(1).joinToString() + " and " + labels.last())
        }

        /**
         * Tagged Detail, so every detail line shares one tag.
         */
        @JvmStatic
        fun detailText(text: String, composer: ComposeRecorder, changed: Int) = Text(text, Modifier.testTag("Detail"))

        /** A section: its [title] above [content], tagged; dimmed while disabled. */
        @JvmStatic
        fun renderDetails(title: CollectionBundle, tag: String, modifier: Modifier?, enabled: Boolean, content: Function2<Any?, Any?, Any?>,
                          composer: Composer, changed: Int, defaults: Int) =
            Column((modifier ?: Modifier).testTag(tag).alpha(if (enabled) 1f else 0.5f)) {
                // The title is a string bundle and is resolved before drawing; the alpha above
                // only dims, so content stays clickable while disabled.
                Text(resolve(title))
                content(composer, 0)
            }

        /** A card holding [content]; its shape, colour and border are not drawn, and it is dimmed while disabled. */
        @JvmStatic
        fun renderDetailsItem(modifier: Modifier?, shape: H.e_2?, enabled: Boolean, color: Long, border: y.v_2?,
                              content: Function2<Any?, Any?, Any?>, composer: Composer, changed: Int, defaults: Int) =
            Box((modifier ?: Modifier).alpha(if (enabled) 1f else 0.5f)) { content(composer, 0) }

        /**
         * The saved payment methods: one row each (brand or bank, and last four, tagged "SAVED_" and its id, marked
         * "selected" for [selectedIndex], with [icon] after it); a tap goes to [params]' onSelect with the row's index.
         */
        @JvmStatic
        fun renderDetailsList(methods: List<*>, selectedIndex: Int, enabled: Boolean, icon: FormIcon?, modifier: Modifier?,
                              params: PaymentSheetParams, composer: Composer, changed: Int) = Column(modifier ?: Modifier) {
            // Each element is cast to PaymentMethod, so a list holding anything else throws
            // ClassCastException at that row.
            methods.forEachIndexed { index, method ->
                method as PaymentMethod
                // Only the row at selectedIndex is marked; -1 or an index past the end marks none.
                Box(Modifier.semantics { this["selected"] = index == selectedIndex }) {
                    // The name falls back from bankName to the card brand's name to the type, so a
                    // card of brand VISA ending 4242 with no bank shows VISA •••• 4242. onSelect
                    // gets the row's index, not the method, so the caller maps it back into this
                    // same list.
                    PaymentRowLayout.renderRow(enabled, "${method.bankName ?: method.cardBrand?.name ?: method.type} •••• ${method.last4}", null, index,
                        "SAVED_" + method.id, params.onSelect, composer, 0)
                    // The icon sits in the same Box after the row, on every row while icon is
                    // non-null.
                    icon?.let { FormIconImage(it) }
                }
            }
        }

        /** A list section of [items], the one at [selectedIndex] marked "selected"; a click hands the item to [onSelect]. */
        @JvmStatic
        fun section(items: List<*>, selectedIndex: Int, enabled: Boolean, state: SelectionState?, onSelect: (Any?) -> Unit, style: FieldStyle?,
                    modifier: Modifier?, listState: D.F_2?, composer: Composer, changed: Int) = Column(modifier ?: Modifier) {
            // ItemClickAction gets the index, onSelect and the whole list; each label needs its
            // item to be an OptionItem, or the cast throws.
            items.forEachIndexed { index, item ->
                TextButton(ItemClickAction(index, onSelect, items)::invoke, Modifier.semantics { this["selected"] = index == selectedIndex },
                    enabled) { Text((item as OptionItem).label) }
            }
        }

        /**
         * A text field holding [value] under [label]; what is typed goes to [onValueChange]; [trailing] content after it.
         * Its error mark, transformation, keyboard, shape and colours are not drawn or used by the stand-in.
         */
        @JvmStatic
        fun toggle(value: String, label: String?, modifier: Modifier?, onValueChange: (String) -> Unit, trailing: Function2<Any?, Any?, Any?>?,
                   enabled: Boolean, isError: Boolean, visualTransformation: S0.J_2?, keyboardOptions: I.c0_2?, keyboardActions: I.b0_2?,
                   shape: H.e_2?, colors: N.r0_2?, composer: Composer, changed: Int, defaults: Int) = Column {
            // A null label draws no text above the field.
            label?.let { Text(it) }
            // The fourth argument is the field's enabled flag, so a disabled field cannot be
            // edited.
            BasicTextField(value, onValueChange, modifier ?: Modifier, enabled)
            // A null trailing draws nothing after the field.
            trailing?.invoke(composer, 0)
        }
    }
}
