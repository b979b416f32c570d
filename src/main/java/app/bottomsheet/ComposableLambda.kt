/*
 * Renders one of many small Compose content lambdas from a single Function3 class, picking the
 * body by the integer id and reading its data from the single captured value. A caller builds an
 * instance with an id and the matching object. The Compose runtime then invokes it with a scope or
 * value, the Composer and a change mask. Most branches first test the mask and composer.skipping,
 * and skip their group when nothing changed. The rest build Text, spacers, icons and error
 * messages, or pass the captured value on to other composables, and because each branch casts
 * captured without a check, the id and the type of captured must agree.
 */
package app.bottomsheet

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.addresselement.ToggleAction
import app.addresselement.ToggleRow
import kotlinx.coroutines.flow.MutableStateFlow
import app.compose.content.ButtonContent
import app.compose.content.ButtonContentViews
import app.compose.content.ButtonContent.EmptyContent
import app.compose.content.PaymentMethodLogo
import app.compose.content.PlainContent
import app.error.ErrorMessage
import app.dordevik.model.AccountsPane
import app.dordevik.model.ButtonPane
import app.dordevik.model.PaneBody
import app.dordevik.model.PaneDetails
import app.dordevik.model.SelectionState
import app.dordevik.model.TextDetails
import app.dordevik.theme.LocalFinancialColors
import app.dordevik.theme.LocalFinancialTypography
import app.form.HeaderInfo
import app.form.OptionsState
import app.form.PaymentDetails
import app.form.PaymentHeader
import app.form.PaymentMethodIcon
import app.form.PaymentOptionsList
import app.form.PaymentSection
import app.form.PaymentTitle
import app.form.SectionState
import app.form.TitleState
import app.form.isDarkTheme
import app.payments.theme.LocalPaymentsColors
import app.paymentsheet.PaymentMethodIcons
import app.paymentsheet.PaymentMethodRow
import app.paymentsheet.PaymentMethodRowState
import app.paymentsheet.SemanticsBlock
import app.text.DisplayMessage
import app.text.DisplayText
import app.text.DisplayTexts
import app.text.LocalTextConfig
import app.text.TextClickHandler
import app.text.TextSource
import app.theme.LocalThemeColors
import app.theme.TextStyleToken
import app.theme.textStyleFor
import app.ui.Alignments
import app.ui.ButtonDimens
import app.ui.ComposeUtils
import app.ui.ResourceText
import app.ui.SheetLayout
import app.verification.VerificationState
import app.wallet.PaymentFormState
import app.wallet.WalletState
import unnamed.AccountRowState
import kotlin.jvm.functions.Function3

/**
 * id selects the branch in invoke, and any id outside 0 to 22 falls to the last branch, which
 * treats captured as a PaymentMethodRow. A mismatched pair fails with ClassCastException only when
 * invoked, not at construction.
 */
class ComposableLambda(
    val id: Int,
    val captured: Any?
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Builds the ButtonContent variant fixed to id 6, the branch that switches on the content
     * subtype.
     */
    constructor(content: ButtonContent) : this(6, content)

    /**
     * Follows the composable-lambda calling shape. input is the receiver or value param, composerArg the
     * Composer, and changedArg the change mask as a Number. changedArg must not be null, since every branch
     * unboxes it.
     */
    override fun invoke(input: Any?, composerArg: Any?, changedArg: Any?) {
        // Each branch casts input to the scope its body needs, even where the value is not used
        // afterwards, so the caller must pass the matching scope type or the cast throws.
        when (id) {
            0 -> {
                val scope = input as ColumnScope
                val composer = composerArg as Composer
                var changed = (changedArg as Number).toInt()
                // When bits 1 and 2 (mask 6) carry no information about the scope, record 4 if the
                // composer sees a new scope, else 2. Example: changed 16 with an unchanged scope
                // becomes 18.
                if (changed and 6 == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                // Skip only when the masked bits equal 18 (bit 4 set, bit 1 set, bit 0 clear) and
                // the composer allows skipping. Continuing the example, 18 and 0x13 is 18, so the
                // group is skipped. With a changed scope the mask is 20, 20 and 0x13 is 16, and
                // the body runs.
                if (changed and 0x13 == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Obtained through the composer and handed to the layout call below along with
                    // the other pieces.
                    val sheetHandle = ComposeUtils.rememberSheetHandle(composer)
                    val controller = captured as SheetController
                    // When the controller is not expanded, a new empty MutableStateFlow of a set
                    // is passed instead of the snapshot entries.
                    val target = com.google.crypto.tink.shaded.protobuf.h0_2.y(
                        if (controller.expanded.value) controller.snapshot().entries else MutableStateFlow(emptySet<Any?>()),
                        composer,
                        0
                    )
                    // Key for produceState: it differs when expansion toggles or the snapshot keys
                    // object changes, and a different key restarts the loader.
                    val effectKey = if (controller.expanded.value) controller.snapshot().keys else MutableStateFlow(emptyList<Any?>())
                    // Remembered per controller, so the producer instance stays the same across
                    // recompositions of this body.
                    val loader = remember(controller) { LayoutLoader(controller, null) }
                    // Starts as null, so the first composition always runs with no layout.
                    val layoutState = produceState<SheetLayout?>(null, effectKey, loader)
                    // The layout effect and the back action are only composed once a layout has
                    // been produced; while it is null neither exists.
                    if (layoutState.value != null) {
                        val layout = layoutState.value
                        val onLayout = remember(controller) { LayoutEffect(controller, null) }
                        // Keyed on the layout value, so onLayout runs again each time the produced
                        // layout changes and is cancelled when it leaves composition.
                        LaunchedEffect(layout, onLayout)
                        // Keyed on both controller and layoutState, so a new controller or state
                        // object yields a new action.
                        val onBack = remember(controller, layoutState) { SheetAction(0, controller, layoutState) }
                        com.google.crypto.tink.shaded.protobuf.g_2.c(false, onBack, composer, 0, 1)
                    }
                    // Read again outside the null check, so the layout call below receives null
                    // until the loader produces a value.
                    val layout = layoutState.value
                    // Two callbacks sharing controller and target, distinguished only by 0 and 1;
                    // both are rebuilt when target or controller changes.
                    val onFirst = remember(target, controller) { SheetCallback(controller, target, 0) }
                    val onSecond = remember(target, controller) { SheetCallback(controller, target, 1) }
                    // The forwarded mask keeps only bits 1 to 3 (0xe), the scope's change
                    // information, combined with 0x200.
                    com.bumptech.glide.d_2.o(
                        scope,
                        layout,
                        controller.header,
                        sheetHandle,
                        onFirst,
                        onSecond,
                        composer,
                        changed and 0xe or 0x200
                    )
                }
            }
            1 -> {
                // captured must be a Set; only its size is used below.
                val accounts = captured as Set<*>
                input as RowScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Skip check for branches that track no parameter: the body is skipped only when
                // changed and 0x11 equals 16 (bit 4 set, bit 0 clear) and the composer allows
                // skipping. A mask of 16 skips; 17 runs.
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // accounts.size is the count passed along with the two resource ids; an empty
                    // set passes 0.
                    Text(
                        text = com.bumptech.glide.e_2.quantityString(2131820778, 2131820777, accounts.size, arrayOf<Any>(), composer)
                    )
                }
            }
            2 -> {
                input as LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A missing pane or missing description yields a null description, which is
                    // still passed on with 16dp top padding.
                    val pane = captured as AccountsPane?
                    val description = pane?.description?.text
                    com.bumptech.glide.c_2.i(description, Modifier.padding(top = 16.dp), true, composer, 432, 0)
                }
            }
            3 -> {
                input as LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Null means no selection state yet, which shows the fixed loading text below
                    // instead of the mode text.
                    val state = captured as SelectionState?
                    if (state != null) {
                        val modifier = Modifier.fillMaxWidth()
                        // Mode ordinals 0 and 1 pick the two strings; any further constant in the
                        // mode enum reaches the throwing branch and fails the composition.
                        val textRes = when (state.mode.ordinal) {
                            0 -> 2131820784
                            1 -> 2131820783
                            else -> throw NoWhenBranchMatchedException()
                        }
                        val text = ResourceText.stringFor(textRes, composer)
                        val typography = LocalFinancialTypography.current
                        Text(
                            text = text,
                            modifier = modifier,
                            style = typography.body
                        )
                    } else {
                        val modifier = Modifier.fillMaxWidth()
                        val typography = LocalFinancialTypography.current
                        Text(
                            text = "Retrieving accounts",
                            modifier = modifier,
                            style = typography.body
                        )
                    }
                }
            }
            4 -> {
                input as RowScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // captured must be a non-null ButtonPane; its cta is shown with default Text
                    // styling.
                    Text(
                        text = (captured as ButtonPane).cta
                    )
                }
            }
            5 -> {
                input as LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // 8dp above and 32dp below frame the pane body inside the lazy list item.
                    Spacer(Modifier.height(8.dp))
                    val modifier = Modifier.fillMaxWidth()
                    val details = captured as PaneDetails
                    PaneBody(modifier, details.header, details.body, composer, 6)
                    Spacer(Modifier.height(32.dp))
                }
            }
            6 -> {
                val scope = input as RowScope
                val composer = composerArg as Composer
                var changed = (changedArg as Number).toInt()
                // Same mask step as branch 0, here for the RowScope, because plainContent below
                // receives the scope bits.
                if (changed and 6 == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                if (changed and 0x13 == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val content = captured as ButtonContent
                    // Only the PlainContent object needs the row scope; the other two variants
                    // pass their own content field and a zero mask.
                    when (content) {
                        is EmptyContent -> ButtonContentViews.emptyContent(content.content, composer, 0)
                        is PaymentMethodLogo -> ButtonContentViews.logoContent(content.content, composer, 0)
                        PlainContent -> ButtonContentViews.plainContent(scope, composer, changed and 0xe)
                    }
                }
            }
            7 -> {
                input as RowScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val row = captured as AccountRowState
                    Text(
                        text = row.title
                    )
                    // The subtitle block, spacer included, is added only when the subtitle and its
                    // text are non-null; otherwise only the title shows.
                    val subtitle = row.subtitle?.text
                    if (subtitle != null) {
                        Spacer(Modifier.height(12.dp))
                        com.google.android.material.textfield.m.R(
                            subtitle,
                            LocalTextConfig.current,
                            null,
                            Modifier.height(16.dp),
                            null,
                            null,
                            null,
                            null,
                            false,
                            null,
                            null,
                            composer,
                            3520,
                            0,
                            2032
                        )
                    }
                }
            }
            8 -> {
                input as RowScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text(
                        text = android.support.v4.media.session.a_2.X(captured as TextSource, composer, 0).toString()
                    )
                }
            }
            9 -> {
                input as LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The raw text is wrapped in a new TextSource each time this body runs.
                    val text = TextSource((captured as TextDetails).text)
                    val typography = LocalFinancialTypography.current
                    val colors = LocalFinancialColors.current
                    // Body style with only the colour changed to the theme's secondary text
                    // colour.
                    val style = typography.body.copy(color = colors.secondaryText)
                    // Remembered without keys, so one handler is created for this call site and
                    // kept across recompositions.
                    val onClick = remember { TextClickHandler(2) }
                    com.bumptech.glide.e_2.I(text, onClick, style, null, null, 0, 0, composer, 48, 120)
                    // 8dp gap after the text inside the same item.
                    Spacer(Modifier.height(8.dp))
                }
            }
            10 -> {
                input as LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    PaymentHeader((captured as PaymentDetails).title, composer, 0)
                }
            }
            11 -> {
                // Animated content branch: it never reads the change mask and has no skip check,
                // so it composes each time it is invoked.
                input as AnimatedVisibilityScope
                val composer = composerArg as Composer
                val modifier = Modifier
                    .testTag("payment_method_error_tag")
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                val error = (captured as PaymentFormState).error
                // A null error gives an empty string, so ErrorMessage is still composed, tagged
                // for tests, with empty text.
                val message = error?.let { com.google.crypto.tink.shaded.protobuf.g_2.I(it, composer) }
                ErrorMessage(message ?: "", modifier, null, null, composer, 48, 12)
            }
            12 -> {
                input as LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The current content is cast to a nullable HeaderInfo; a null header gives an
                    // empty title rather than omitting PaymentTitle.
                    val header = (captured as TitleState).content.current() as HeaderInfo?
                    val title = header?.title ?: ""
                    PaymentTitle(title, composer, 0)
                }
            }
            13 -> {
                input as AnimatedVisibilityScope
                val composer = composerArg as Composer
                val error = (captured as VerificationState).error
                // Resolved against the context from composition; a null error again yields an
                // empty message while the ErrorMessage is still composed.
                val message = error?.resolve(LocalContext.current)
                ErrorMessage(
                    message ?: "",
                    Modifier
                        .padding(top = 16.dp)
                        .testTag("verification_error_tag")
                        .fillMaxWidth(),
                    null,
                    null,
                    composer,
                    48,
                    12
                )
            }
            14 -> {
                input as RowScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Resolves the platform OK string with the Context passed in as captured, not
                    // with LocalContext.
                    val text = DisplayTexts.fromResource(android.R.string.ok).resolve(captured as Context)
                    val colors = LocalPaymentsColors.current
                    Text(
                        text = text,
                        color = colors.buttonText
                    )
                }
            }
            15 -> {
                input as AnimatedVisibilityScope
                val composer = composerArg as Composer
                // Unlike branches 11 and 13, a null error composes nothing here.
                val error = captured as DisplayText?
                if (error != null) {
                    ErrorMessage(
                        error.resolve(LocalContext.current),
                        Modifier
                            .testTag("wallet_screen_error_tag")
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        null,
                        null,
                        composer,
                        48,
                        12
                    )
                }
            }
            16 -> {
                input as AnimatedVisibilityScope
                val composer = composerArg as Composer
                // error() is called on each invocation; nothing is composed when it returns null.
                val error = (captured as WalletState).error()
                if (error != null) {
                    com.google.android.material.textfield.s_2.s(
                        com.google.crypto.tink.shaded.protobuf.g_2.I(error, composer),
                        composer,
                        0
                    )
                }
            }
            17 -> {
                input as ColumnScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The cast checks only that captured is a no-argument function; its return
                    // type is not verified.
                    @Suppress("UNCHECKED_CAST")
                    com.bumptech.glide.e_2.M(captured as () -> Unit, composer, 0)
                }
            }
            18 -> {
                input as LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    PaymentSection(captured as SectionState, composer, 0)
                }
            }
            19 -> {
                input as LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    PaymentOptionsList(captured as OptionsState, composer, 8)
                }
            }
            20 -> {
                // Here the first argument is the checked value itself, not a scope, and its change
                // state drives the mask.
                val checked = input as Boolean
                val composer = composerArg as Composer
                var changed = (changedArg as Number).toInt()
                // Mask step as in branch 0, but tested against the Boolean: a new value sets 4,
                // the same value sets 2.
                if (changed and 6 == 0) {
                    changed = changed or if (composer.changed(checked)) 4 else 2
                }
                if (changed and 0x13 == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val state = captured as MutableState<Boolean>
                    // Keyed on the state, so the toggle action is kept until a different
                    // MutableState is captured.
                    val onToggle = remember(state) { ToggleAction(28, state) }
                    // Only the checked value's bits (0xe) are forwarded to ToggleRow.
                    ToggleRow(checked, onToggle, null, composer, changed and 0xe)
                }
            }
            21 -> {
                input as RowScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val context = LocalContext.current
                    val text = (captured as DisplayMessage).resolve(context)
                    // The theme's primary value is wrapped in Color, and its alpha is then
                    // replaced by the current content alpha.
                    val primary = LocalThemeColors.current.primary()
                    Text(
                        text = text,
                        color = Color(primary).copy(alpha = LocalContentAlpha.current),
                        style = textStyleFor(TextStyleToken.BUTTON, composer)
                    )
                }
            }
            22 -> {
                val scope = input as RowScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Same mask arithmetic as branch 6, computed inline without keeping the updated
                // mask.
                if ((if (changed and 6 == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed) and 0x13 == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val row = captured as PaymentMethodRowState
                    Icon(
                        painter = ComposeUtils.painterFor(row.iconRes, composer, 0),
                        contentDescription = null,
                        modifier = with(scope) { Modifier.align(Alignment.CenterVertically) },
                        tint = Color((if (isDarkTheme(composer)) row.darkTint else row.lightTint).argb)
                    )
                }
            }
            else -> {
                // Fallback for every id not listed above, including negative ids; captured must be
                // a PaymentMethodRow.
                input as RowScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val paymentMethod = (captured as PaymentMethodRow).paymentMethod
                    val details = paymentMethod.details
                    // Null when the payment method has no details; the semantics block then
                    // receives a null label.
                    val label = details?.displayName
                    val iconRes = PaymentMethodIcons.iconFor(paymentMethod, null, 6)
                    val alignment = Alignments.iconAlignment
                    val modifier = androidx.compose.foundation.layout.c_2.n(
                        androidx.compose.foundation.layout.c_2.e(Modifier, ButtonDimens.iconHeight),
                        ButtonDimens.iconWidth
                    )
                    PaymentMethodIcon(
                        iconRes,
                        null,
                        alignment,
                        modifier.semantics(false, SemanticsBlock(label, 15)),
                        composer,
                        432
                    )
                }
            }
        }
    }
}
