/*
 * Renders one of four pieces of screen chrome, chosen by an integer kind and all wired to the same
 * click callback. Kind 0 draws a full-width row tinted with a faint contrast color and holding an
 * action button. Kind 1 draws a full-width primary button with a shared label. Kind 2 draws an
 * icon button showing the navigation icon. Any other kind draws a top app bar whose navigation
 * slot is a remembered instance of this class with kind 2. Each branch checks the change bits
 * first and skips when the composer allows it.
 */
package app.addresselement

import actions.TaggedAction
import buttons.ButtonStyle
import buttons.PrimaryButtons
import composables.ComposableLambdas
import content.ButtonContent
import graphics.Colors
import graphics.Shapes
import keys.KeyHashes
import layout.Arrangements
import layout.LayoutExtras
import layout.Rows
import layout.SideSet
import material.AppBars
import material.IconButtons
import material.SchemeColors
import material.SchemeLocals
import node.NodeOps
import runtime.ComposerOps
import runtime.Slots
import runtime.UiComposer
import theme.AppTheme
import toolbar.ToolbarContent
import ui.Alignments
import ui.EmptyModifier
import ui.Modifiers

/**
 * Composable content selected by [kind], all driven by the same [onClick] action:
 * 0 = tinted row with an action button, 1 = full-width button,
 * 2 = icon button, anything else = top bar whose navigation icon is kind 2.
 */
class ComposeLambda(
    val onClick: () -> Unit,
    val kind: Int,
) : Function2<UiComposer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: UiComposer, changed: Int) {
        when (kind) {
            0 -> {
                if ((changed and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The tint depends on the current background. A light background gets the
                    // contrast color meant for light surfaces and a dark one gets the other.
                    // Either way the color is drawn at 0.07 alpha, so only 7% of it shows.
                    val tint = if (AppTheme.isLight(AppTheme.palette(composer).background.color())) {
                        Colors.withAlpha(0.07f, Colors.CONTRAST_ON_LIGHT)
                    } else {
                        Colors.withAlpha(0.07f, Colors.CONTRAST_ON_DARK)
                    }
                    val verticalAlignment = Alignments.rowAlign
                    val arrangement = Arrangements.rowArrangement
                    val modifier = androidx.compose.foundation.layout.a_2.l(
                        Modifiers.withSides(
                            LayoutExtras.decorate(
                                androidx.compose.foundation.layout.c_2.d(
                                    androidx.compose.foundation.a_2.b(EmptyModifier.INSTANCE, tint, Shapes.plain),
                                    1.0f
                                )
                            ),
                            SideSet(3, 1)
                        ),
                        0.0f, 8f, 1
                    )
                    val policy = Rows.measurePolicy(arrangement, verticalAlignment, composer, 54)
                    val keyHash = composer.keyHash
                    val locals = composer.localMap()
                    val materialized = Modifiers.materialize(composer, modifier)
                    val factory = NodeOps.factory
                    // The row node goes through the usual steps: start, create or reuse, set
                    // policy and locals, write the key hash only if the node is new or the value
                    // changed, set the modifier, then end(true) after the button.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerOps.update(composer, NodeOps.setMeasurePolicy, policy)
                    ComposerOps.update(composer, NodeOps.setLocals, locals)
                    val setKeyHash = NodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashes.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposerOps.update(composer, NodeOps.setModifier, materialized)
                    composer.startGroup(1929055043)
                    val action = onClick
                    // The wrapped action is recreated only when onClick changes or nothing is
                    // stored yet, so the action button receives the same instance across
                    // recompositions.
                    val actionChanged = composer.changed(action)
                    var remembered = composer.rememberedValue()
                    if (actionChanged || remembered === Slots.EMPTY) {
                        remembered = TaggedAction(action, 6)
                        composer.updateRememberedValue(remembered)
                    }
                    val rememberedAction = remembered as () -> Unit
                    composer.end(false)
                    SearchComponents.actionButton(rememberedAction, composer, 0)
                    composer.end(true)
                }
            }
            1 -> {
                if ((changed and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.foundation.layout.c_2.d(EmptyModifier.INSTANCE, 1.0f)
                    // The button uses the available width. Its label comes from shared button
                    // content, not from any field of this class.
                    PrimaryButtons.render(onClick, modifier, ButtonStyle.standard, null, false, false, ButtonContent.label, composer, 1573296, 56)
                }
            }
            2 -> {
                if ((changed and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Used directly for kind 2, and through the top bar branch as the bar's
                    // navigation icon.
                    IconButtons.iconButton(onClick, null, false, ToolbarContent.navigationIcon, composer, 24576, 14)
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val elevation = 0f
                    // The container color is read from the current color scheme local, so the bar
                    // follows the active scheme. Elevation is fixed at zero.
                    val containerColor = (composer.consume(SchemeLocals.current) as SchemeColors).containerColor()
                    // The navigation slot is a new ComposeLambda with kind 2, remembered under a
                    // fixed key, so the icon button calls the same onClick as this bar.
                    AppBars.topBar(
                        ToolbarContent.title,
                        null,
                        ComposableLambdas.remember(-1411609844, ComposeLambda(onClick, 2), composer),
                        null,
                        containerColor,
                        0L,
                        elevation,
                        composer,
                        1573254,
                        42
                    )
                }
            }
        }
    }
}
