/*
 * Packs many composable call sites into one two-argument function. selector, fixed at
 * construction, picks the call, and the three stored values are cast to that call's parameter
 * types. For every selector except 15, p1 is the Composer and p2 is ignored. Selector 15 instead
 * writes incoming text and field entries into a FormValues map, recomputes whether the form still
 * matches its initial values, and passes that flag as text to a linked field's controller. invoke
 * returns Unit except on the selector-15 path with no linked field, which returns null.
 */
package app.ui.lambda

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.address.AddressState
import app.addresselement.AddressComponents
import app.addresselement.AddressDetail
import app.addresselement.AddressItem
import app.addresselement.AddressOption
import app.addresselement.SheetState
import app.checkout.CheckoutField
import app.components.Components
import app.compose.block.ComposableBlock
import app.compose.content.ContentComposer
import app.dialogs.DialogState
import app.embedded.EmbeddedScreens
import embedded.EmbeddedState
import app.errors.ErrorState
import textfields.FieldConfig
import app.fields.FieldSpec
import app.dordevik.screens.FieldModel
import app.dordevik.screens.ScreenModel
import elements.DropdownController as ChoiceController
import app.form.ChoiceSpec
import app.form.DialogViews
import app.form.FieldIdentifier
import app.form.FormControls
import app.form.FormValues
import app.form.FormViews
import app.form.LinkedField
import app.form.ListViews
import app.form.FieldEntry
import androidx.compose.ui.graphics.painter.Painter as IconPainter
import app.images.ImageLoader
import app.links.LinkSpec
import app.manage.ManageNavigator
import app.manage.ManageState
import app.mandate.MandateState
import androidx.navigation.NavHostController
import app.navigation.DismissHandler
import app.options.OptionRows
import app.pickers.PickerState
import app.prompt.PromptState
import app.form.SectionState
import app.sectionviews.SectionViews
import app.sheet.SheetModel
import app.prompt.PromptScreens
import app.widgets.Widgets
import com.stripe.android.paymentelement.embedded.manage.ManageActivity
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import dordevik.bank.BankState
import dordevik.ui.FcOptions

/**
 * Any selector above 28 reaches the section branch. A stored value whose type doesn't match its
 * branch's cast throws ClassCastException at invoke, not at construction.
 */
class SwitchingLambda : Function2<Any?, Any?, Any?> {
    val selector: Int
    /**
     * These hold the arguments for the chosen branch; their types are set only by that branch's
     * casts.
     */
    val target: Any?
    val value: Any?
    val extra: Any?

    constructor(formValues: FormValues, linkedField: LinkedField?, initialValues: Map<*, *>?) {
        // Fixes the form-update branch. target holds the values map, value is the optional linked
        // field, and extra holds the initial values, which may be null.
        selector = 15
        target = formValues
        value = linkedField
        extra = initialValues
    }

    // The fourth argument is not read.
    constructor(target: Any?, value: Any?, extra: Any?, ignored: Int, selector: Int) {
        // The caller must choose the selector and the argument types together; nothing here checks
        // that they match.
        this.selector = selector
        this.target = target
        this.value = value
        this.extra = extra
    }

    /**
     * p1 is a Composer in every branch except 15, where it is the primary text. p2 is read only by
     * branch 15.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (selector) {
            // Branch 0 passes a nullable dismiss handler and branch 1 a plain callback; both take
            // the same sheet model and state types.
            0 -> Sheets.sheetWithListener(target as SheetModel, value as SheetState, extra as DismissHandler?, p1 as Composer, S.d_2.W(1))
            1 -> Sheets.sheetWithCallback(target as SheetModel, value as SheetState, extra as () -> Unit, p1 as Composer, S.d_2.W(1))
            2 -> EmbeddedScreens.embeddedContent(
                target as EmbeddedState,
                value as () -> Unit,
                extra as () -> Unit,
                p1 as Composer,
                S.d_2.W(1))
            // Here target is the activity instance itself, and the call is made on it.
            3 -> (target as ManageActivity).i(
                value as ManageState,
                extra as ManageNavigator,
                p1 as Composer,
                S.d_2.W(1))
            4 -> PromptScreens.promptContent(
                target as PromptState,
                value as () -> Unit,
                extra as () -> Unit,
                p1 as Composer,
                S.d_2.W(1))
            5 -> android.support.v4.media.session.a_2.a(
                target as ErrorState,
                value as () -> Unit,
                extra as () -> Unit,
                p1 as Composer,
                S.d_2.W(1))
            6 -> OptionRows.optionRow(
                target as FcOptions,
                value as IconPainter,
                extra as String,
                p1 as Composer,
                S.d_2.W(1))

            7 -> com.bumptech.glide.d_2.h(target as ContentComposer, value as Modifier, extra as () -> Unit, p1 as Composer, S.d_2.W(1))
            8 -> Components.labeledField(
                target as String,
                value as CheckoutField,
                extra as (Any?) -> Unit,
                p1 as Composer,
                S.d_2.W(1))
            9 -> Components.callbackGroup(
                target as (Any?) -> Unit,
                value as (Any?) -> Unit,
                extra as (Any?) -> Unit,
                p1 as Composer,
                S.d_2.W(1))
            // Same pattern as branch 3: the call is made on the activity held in target.
            10 -> {
                (target as AddressElementActivity).g(value as AddressState,
                    extra as NavHostController, p1 as Composer, S.d_2.W(9))
            }
            11 ->    AddressComponents.alignedContent(target as Modifier, value as e0.e_2,
                extra as ComposableBlock, p1 as Composer, S.d_2.W(385))

            // extra must be a non-null Int here, as in branch 14; a null extra makes the cast
            // throw.
            12 ->    AddressComponents.indexedItem(target as AddressItem, value as AddressDetail, extra as Int, p1 as Composer, S.d_2.W(3073))
            13 ->    AddressComponents.linkText(target as LinkSpec, value as AddressOption,
                extra as String, p1 as Composer, S.d_2.W(1))

            14 ->    AddressComponents.indexedOption(target as AddressItem, value as AddressOption, extra as Int, p1 as Composer, S.d_2.W(1))

            15 -> {
                // A null text leaves the stored primary field untouched.
                val primaryText = p1 as String?
                val values = p2 as List<Pair<FieldIdentifier, FieldEntry>>
                val formValues = target as FormValues
                if (primaryText != null) {
                    formValues.values[FieldIdentifier.primaryField] = primaryText
                }
                // If an identifier repeats in the list, its last entry wins. An entry for
                // primaryField here overwrites the text written above.
                formValues.values.putAll(values.associate { it.first to it.second.value })
                // Unchanged when every value equals its initial value ("" when there is none).
                val unchanged = formValues.values.all {
                    ((extra as Map<*, *>?)?.get(it.key) as String? ?: "") == it.value
                }
                // For example, with extra {A="x"}, the values {A="x", B=""} give true because B
                // falls back to "", while B="y" gives false. An empty values map gives true, as
                // does a null extra when every value is "".
                formValues.isUnchanged = unchanged
                // isUnchanged is already stored by this point, so it is set even when no linked
                // field is given.
                val linkedField = value as LinkedField?
                if (linkedField != null) {
                    val unchangedText = unchanged.toString()
                    val identifier = linkedField.identifier
                    // A single-entry map read at its own key, so newValue is always unchangedText: "true" or
                    // "false".
                    val newValue = mapOf(identifier to unchangedText)[identifier]
                    newValue?.let { linkedField.controller.onValueChange(it) }
                } else {
                    // Returns null only on this path. Every other path, including branch 15 with a
                    // linked field, falls through to Unit.
                    return null
                }
            }
            // The argument order differs from the other branches: the integer and the Composer
            // come first, followed by target, value and extra.
            16 -> Components.contentPair(
                S.d_2.W(55),
                p1 as Composer,
                target as ComposableBlock,
                value as ComposableBlock,
                extra as Modifier)
            17 -> FormViews.identifierField(target as FieldModel,
                value as (Any?) -> Unit,
                extra as Modifier, p1 as Composer, S.d_2.W(385))

            // value must be the Modifier companion object itself, not just any Modifier. Branch 27
            // has the same rule for extra.
            18 -> FormViews.screenField(target as ScreenModel, value as Modifier.Companion, extra as (Any?) -> Unit, p1 as Composer, S.d_2.W(1))

            // value must be a non-null Boolean for the cast to succeed.
            19 -> FormControls.toggleControl(target as Modifier, value as Boolean, extra as () -> Unit, p1 as Composer, S.d_2.W(7))

            20 -> FormControls.pickerControl(target as PickerState,
                value as (Any?) -> Unit,
                extra as () -> Unit, p1 as Composer, S.d_2.W(9))

            21 -> FormViews.choiceField(target as ChoiceSpec, value as ChoiceController,
                extra as ImageLoader, p1 as Composer, S.d_2.W(9))

            22 ->    DialogViews.dialog(target as DialogState, (value as () -> Unit),
                (extra as () -> Unit), p1 as Composer, S.d_2.W(1))

            // value may be a list of any element type; the cast checks only that it is a List.
            23 -> ListViews.itemList(
                target as Modifier, value as List<*>,
                extra as (Any?) -> Unit,
                p1 as Composer,
                S.d_2.W(7)
            )

            24 -> com.google.android.material.textfield.s_2.a(target as BankState, value as () -> Unit, extra as () -> Unit, p1 as Composer, S.d_2.W(1))

            25 -> ListViews.mandateView(target as MandateState,
                value as () -> Unit,
                extra as (Any?) -> Unit,
                p1 as Composer, S.d_2.W(9))

            26 ->     FormControls.fieldAction(target as FieldSpec, value as String,
                extra as () -> Unit, p1 as Composer, S.d_2.W(7))

            27 ->    Widgets.configField(
                target as FieldConfig,
                value as (Any?) -> Unit,
                extra as Modifier.Companion,
                p1 as Composer,
                S.d_2.W(1))

            // Both target and value must be Strings here.
            28 -> FormViews.titledAction(
                target as String,
                value as String,
                extra as () -> Unit,
                p1 as Composer,
                S.d_2.W(1))

            else ->   SectionViews.section(
                target as SectionState, value as SectionState,
                extra as Modifier, p1 as Composer, S.d_2.W(1))
        }
        // Reached by every composable branch, and by branch 15 when a linked field exists.
        return Unit
    }
}
