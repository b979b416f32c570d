/*
 * Renders one of thirteen composable bodies, picked by kind, from two untyped inputs that each
 * branch casts to the types it expects. invoke receives a scope, a composer and a changed-flags
 * number, and the scope is never read. Most branches first test the flags, then read theme locals
 * or remembered values from the composer, then hand everything to a rendering function. Each
 * composer.Q call is closed by a later composer.p(false), so these pairs stay balanced whichever
 * path runs between them.
 */
package app.dordevik.screens

import M0.L_2
import S.Y_2
import S.q_2
import androidx.navigation.NavController
import androidx.appcompat.widget.j1_2
import app.addresselement.AddressElementState
import app.addresselement.AddressOptions
import app.compose.ButtonContent
import app.compose.ButtonState
import app.content.ScreenContent
import app.content.SectionState
import app.core.ResolvableStrings
import app.dordevik.presentation.Success
import app.form.HeaderState
import app.image.ImageSpec
import app.model.RowContent
import app.navigation.NavigationDestination
import app.navigation.NavigationLambda
import app.paymentsheet.PaymentMethodRow
import app.paymentsheet.PaymentMethodsState
import app.theme.ThemeColors
import app.theme.ThemeLocals
import app.theme.ThemeTypography
import app.ui.AnimatedSectionState
import app.ui.ClickCallback
import app.ui.ListItems
import app.ui.UiComponents
import app.ui.UiHelpers
import kotlinx.coroutines.flow.StateFlow

/**
 * Composable content lambdas of the screens, chosen by [kind] and fed with [first] and [second].
 */
class ComposeScreenContent(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Each branch casts first and second to fixed types, so a kind paired with inputs of other
     * types throws ClassCastException. Whichever branch runs, the result is Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Every value read from composer.G() is compared with this sentinel; a match makes the
        // branch build a fresh value and pass it to composer.a0.
        val empty = S.m.a
        // This base modifier is extended by the padding and layout calls below with 8f, 24f and
        // 32f values.
        val modifier = e0.l.a
        val composer = composerArg as q_2
        // The flags arrive boxed as a Number and are read as an Int for the 0x11 mask tests.
        val changed = (changedArg as Number).toInt()
        when (kind) {
            0 -> {
                // When changed masked with 0x11 is exactly 16 and composer.x() returns true, only
                // composer.K() runs. For example, 16 or 18 can take that path, while 17 or 0
                // always render. Every branch except kind 9 opens with this guard.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // second must be a NavigationDestination, and its route is passed along with
                    // the NavController from first.
                    val route = (second as NavigationDestination).route()
                    composer.Q(-2017268472)
                    var builder = composer.G()
                    // The graph builder is created only when G returns the sentinel; there is no
                    // change check, so later inputs never replace it.
                    if (builder == empty) {
                        builder = NavigationLambda(21)
                        composer.a0(builder)
                    }
                    val graphBuilder = builder as (Any?) -> Any?
                    composer.p(false)
                    r3.a_2.u(
                        first as NavController, route, null, null, null, null, null, null, null, graphBuilder,
                        composer, 0, 6, 1020
                    )
                }
            }
            1 -> {
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    composer.Q(-1661314111)
                    val onClick = second as (Any?) -> Any?
                    val clickChanged = composer.f(onClick)
                    var remembered = composer.G()
                    if (clickChanged || remembered == empty) {
                        remembered = ClickCallback(onClick, 4)
                        composer.a0(remembered)
                    }
                    val clickHandler = remembered as (Any?) -> Any?
                    composer.p(false)
                    composer.Q(1649734758)
                    // Typography and colors are read through composer.k from theme locals, each
                    // inside its own Q/p pair.
                    val typography = composer.k(ThemeLocals.LocalTypography) as ThemeTypography
                    composer.p(false)
                    val baseStyle = typography.body
                    composer.Q(-2124194779)
                    val colors = composer.k(ThemeLocals.LocalColors) as ThemeColors
                    composer.p(false)
                    // Base style in the primary text color, centered.
                    val style = L_2.a(
                        baseStyle, colors.textPrimary, 0L, null, null, 0L, 3, 0L, null, null, 16744446
                    )
                    // first must be a TextResource; it is shown with the remembered click handler
                    // and the styled text.
                    com.bumptech.glide.e_2.I(
                        first as TextResource, clickHandler, style, null, null, 0, 0, composer, 0, 120
                    )
                    // After the text, one more call runs on the same composer with the base
                    // modifier and 32f.
                    C.c_2.b(composer, androidx.compose.foundation.layout.c_2.k(modifier, 32f))
                }
            }
            2 -> {
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // Nothing is remembered here: the ButtonState and String go straight to
                    // ButtonContent.render.
                    ButtonContent.render(first as ButtonState, second as String, composer, 0)
                }
            }
            3 -> {
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    composer.Q(365272737)
                    var rememberedEmpty = composer.G()
                    // The empty-list flow is built once, when G returns the sentinel, and no input
                    // can replace it afterwards.
                    if (rememberedEmpty == empty) {
                        rememberedEmpty = UiHelpers.stateFlowOf(emptyList<Any?>())
                        composer.a0(rememberedEmpty)
                    }
                    val emptyFlow = rememberedEmpty as StateFlow<*>
                    composer.p(false)
                    val addressState = first as AddressElementState
                    val config = second as j1_2
                    // This list is the key for the change check on the second flow.
                    val items = config.m_2 as List<*>
                    composer.Q(365277831)
                    val itemsChanged = composer.f(items)
                    var rememberedItems = composer.G()
                    // A new StateFlow is made from config.m_2 whenever composer.f(items) returns
                    // true or G returns the sentinel, so a changed list gives a new flow rather
                    // than updating the old one.
                    if (itemsChanged || rememberedItems == empty) {
                        rememberedItems = UiHelpers.stateFlowOf(config.m_2 as List<*>)
                        composer.a0(rememberedItems)
                    }
                    val itemsFlow = rememberedItems as StateFlow<*>
                    composer.p(false)
                    // The empty flow, the form state of first, the item flow and config.p cast to
                    // AddressOptions are passed in that order.
                    com.bumptech.glide.c_2.f(
                        emptyFlow, addressState.formState, itemsFlow, config.p as AddressOptions, null,
                        composer, 0
                    )
                }
            }
            4 -> {
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // Column with 20 spacing: measure policy, node creation and its properties.
                    val defaultArrangement: C.b_2 = C.j_2.a
                    val measurePolicy = C.v_2.a(C.g_2(20f), e0.b_2.v, composer, 6)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = e0.a_2.c(composer, modifier)
                    val factory = D0.j_2.b
                    composer.U()
                    // composer.O chooses between l(factory) and d0(). The same flag also forces
                    // the key-hash call below, which otherwise runs only when G returns something
                    // other than compositeKeyHash.
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    S.d_2.S(composer, D0.j_2.f, measurePolicy)
                    S.d_2.S(composer, D0.j_2.e, localMap)
                    val setCompositeKeyHash = D0.j_2.g
                    if (composer.O || composer.G() != compositeKeyHash) {
                        b2.b_2.y(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    S.d_2.S(composer, D0.j_2.d, materialized)
                    // first must be a ScreenContent, whose title and body may each be null.
                    val content = (first as ScreenContent).content
                    val title = content.title
                    composer.Q(-1219937388)
                    val onClick = second as (Any?) -> Any?
                    if (title != null) {
                        UiComponents.renderTitle(
                            title, onClick, androidx.compose.foundation.layout.a_2.l(modifier, 24f, 0.0f, 2),
                            composer, 384
                        )
                    }
                    composer.p(false)
                    val body = content.body
                    composer.Q(-1219928851)
                    if (body != null) {
                        // The body gets the same onClick as the title, and a null body renders
                        // nothing.
                        UiComponents.renderBody(body, null, onClick, composer, 0)
                    }
                    composer.p(false)
                    // p(true) is the last step of the column opened by U above, after both inner
                    // pairs have closed.
                    composer.p(true)
                }
            }
            5 -> {
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val padded = androidx.compose.foundation.layout.a_2.j(modifier, 8f)
                    // isMissing is true only when second is null; any non-null String gives false.
                    val isMissing = (second as String?) == null
                    ListItems.renderHeader(padded, first as HeaderState, isMissing, composer, 6)
                }
            }
            6 -> {
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // Kinds 6 and 7 both render a row with 8f padding and the lambda in second.
                    // Here the text is the header text of a SectionState.
                    ListItems.renderRow(
                        androidx.compose.foundation.layout.a_2.j(modifier, 8f),
                        (first as SectionState).header.text,
                        second as () -> Any?, composer, 6
                    )
                }
            }
            7 -> {
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // Here the row text comes from a Success whose value must be a RowContent.
                    ListItems.renderRow(
                        androidx.compose.foundation.layout.a_2.j(modifier, 8f),
                        ((first as Success<*>).value as RowContent).text,
                        second as () -> Any?, composer, 6
                    )
                }
            }
            8 -> {
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val padded = androidx.compose.foundation.layout.a_2.j(modifier, 8f)
                    // Unlike kind 5, this null check is on first, and second is the click lambda.
                    val isMissing = (first as String?) == null
                    ListItems.renderButton(6, composer, padded, second as () -> Any?, isMissing)
                }
            }
            9 -> {
                // Kind 9 has no flags guard, so it calls renderAnimated on every invocation, with
                // second cast to j0.p_2.
                val focus = second as j0.p_2
                UiHelpers.renderAnimated(first as AnimatedSectionState, focus, composer, 48)
            }
            10 -> {
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val spec = second as ImageSpec
                    // The description is resolved through the composer before the image call, and
                    // the tint comes from the same ImageSpec.
                    val description = ResolvableStrings.resolve(spec.description, composer)
                    UiComponents.image(
                        first as q0.c_2, description, null, null, null, 0.0f, spec.tint, composer, 0, 60
                    )
                }
            }
            11 -> {
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // second must be an L_2 style, applied to the String in first.
                    val style = second as L_2
                    N.E2_2.b(
                        first as String, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        style, composer, 0, 0, 65534
                    )
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // Any kind outside 0 to 11, negatives included, lands here. second must wrap a
                    // PaymentMethodsState, whose isEnabled flag is passed along with the row from
                    // first.
                    val enabled = ((second as Y_2<*>).value as PaymentMethodsState).isEnabled
                    com.google.crypto.tink.shaded.protobuf.h0_2.t(first as PaymentMethodRow, enabled, composer, 0)
                }
            }
        }
        return Unit
    }
}
