/*
 * Acts as a composable lambda that takes a Composer and change flags and composes one of four
 * sheet pieces chosen by selector. The three value fields are fixed at construction and passed to
 * the chosen piece, with payload cast to the type that piece expects. Branch 0 and any selector
 * above 2 delegate in one call. Branch 1 builds a box node holding an optional column for its
 * content block, plus an optional icon. Branch 2 resolves the label text and, when not enabled,
 * replaces the label's semantics. Every branch first decides whether the composer may skip its
 * group.
 */
package app.ui.lambda

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import app.actions.SheetAction
import app.compose.block.ComposableBlock
import app.compose.node.NodeUpdates
import app.form.FormCallbacks
import app.form.FormRows
import app.layout.Arrangements
import app.layout.BoxPolicies
import app.layout.ColumnPolicies
import app.layout.InsetsHeightModifier
import app.layout.LayoutInsets
import app.layout.Spacers
import app.modifier.ModifierFactory
import app.text.Texts
import app.util.stringResourceWithArgs

/**
 * A sheet's pieces, picked by [selector]: 0 the header, 1 the content column, 2 the label, any other the checkbox row.
 */
class ComposableContent: Function2<Composer, Int, Unit> {
    /**
     * Passed to the header and the checkbox row. In branch 1 it decides whether the icon is added,
     * and in branch 2 it decides whether the label is formatted through a string resource.
     */
    val showIcon: Boolean
    /**
     * Passed to the header, the icon and the checkbox row. In branch 2, false swaps the label's
     * semantics for a remembered block.
     */
    val enabled: Boolean
    /**
     * Its type depends on selector: SheetAction for 0, ComposableBlock or null for 1, String for
     * 2, and a () -> Unit for any other value. A mismatch throws ClassCastException when invoked,
     * not when constructed.
     */
    val payload: Any?
    val selector: Int

    /**
     * Constructs a ComposableContent with selector 1.
     */
    constructor(
        payload: ComposableBlock?,
        showIcon: Boolean,
        enabled: Boolean
    ) {
        this.showIcon = showIcon
        this.enabled = enabled
        // A null block leaves branch 1 with only its outer node and, if showIcon is true, the
        // icon.
        this.payload = payload
        this.selector = 1
    }

    /**
     * Constructs a ComposableContent with selector 2.
     */
    constructor(
        showIcon: Boolean,
        payload: String,
        enabled: Boolean
    ) {
        this.showIcon = showIcon
        this.payload = payload
        this.enabled = enabled
        this.selector = 2
    }

    /**
     * Unlike the other two constructors, this one accepts any selector. Every value other than 0,
     * 1 and 2 reaches the checkbox row, which needs a () -> Unit payload.
     */
    constructor(
        showIcon: Boolean,
        enabled: Boolean,
        payload: Any?,
        selector: Int
    ) {
        this.selector = selector
        this.showIcon = showIcon
        this.enabled = enabled
        this.payload = payload
    }

    /**
     * Invokes the selected composable branch.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // selector is a val, so a given instance composes the same branch on every call.
        when (selector) {
            0 -> {
                // Skips only when the low two bits of changed equal 2 and the composer allows
                // skipping. For example, changed 6 gives 6 and 3 = 2 and may skip, while changed 1
                // gives 1 and always composes.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else Sheets.sheetHeader(showIcon, enabled, payload as SheetAction, composer, 0)
            }

            1 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    // Returns right after skipToGroupEnd, so none of the node or group calls below
                    // run for a skipped group.
                    return
                }
                val modifier = Modifier
                val holder = LayoutInsets.current(composer)
                val boxModifier = e0.a_2.a(modifier, ModifierFactory(2, holder.insets))
                val boxPolicy = BoxPolicies.measurePolicy(e0.b_2.q, false)
                val boxKeyHash = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap
                val boxNodeModifier = e0.a_2.c(composer, boxModifier)
                // Starts the outer box node. The matching endNode is the last call in this branch,
                // so every start and end between them must stay balanced on all paths.
                composer.startReusableNode()
                // A fresh node is created only while inserting; on recomposition the existing node
                // is reused.
                if (composer.inserting) {
                    composer.createNode(ComposeUiNode.Constructor)
                } else {
                    composer.useNode()
                }
                S.d_2.S(composer, ComposeUiNode.SetMeasurePolicy, boxPolicy)
                S.d_2.S(composer, ComposeUiNode.SetResolvedCompositionLocals, boxLocals)
                // The key hash is written only on insertion or when the remembered value differs,
                // which avoids a redundant update on an unchanged recomposition.
                if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                    NodeUpdates.updateKeyHash(boxKeyHash, composer, boxKeyHash, ComposeUiNode.SetCompositeKeyHash)
                }
                S.d_2.S(composer, ComposeUiNode.SetModifier, boxNodeModifier)
                // The optional column and the optional icon sit in separate replaceable groups, so
                // adding or dropping one doesn't shift the other's slots.
                composer.startReplaceableGroup(-2104182031)
                val content = payload as ComposableBlock?
                if (content != null) {
                    val edge = 24f
                    val columnModifier = androidx.compose.foundation.layout.a_2.m(modifier, edge, 16f, edge, edge)
                    val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.top, e0.b_2.v, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnNodeModifier = e0.a_2.c(composer, columnModifier)
                    // Starts a nested column node inside the box. Its own endNode closes it before
                    // the column's replaceable group ends.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    S.d_2.S(composer, ComposeUiNode.SetMeasurePolicy, columnPolicy)
                    S.d_2.S(composer, ComposeUiNode.SetResolvedCompositionLocals, columnLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        NodeUpdates.updateKeyHash(columnKeyHash, composer, columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    S.d_2.S(composer, ComposeUiNode.SetModifier, columnNodeModifier)
                    // The caller's block is composed into the column first. A spacer whose
                    // modifier takes the current insets follows it.
                    content.invoke(composer, 0)
                    val spacerHolder = LayoutInsets.current(composer)
                    Spacers.spacer(composer, InsetsHeightModifier(spacerHolder.insets))
                    composer.endNode()
                }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(-2104165176)
                // Adds the icon only when showIcon is true. The enclosing group is still started
                // and ended either way.
                if (showIcon) {
                    com.bumptech.glide.e_2.O(48, 0, composer,
                        androidx.compose.foundation.layout.a_2.n(modifier, 0f, 0f, 0f, 24f, 7), enabled)
                }
                composer.endReplaceableGroup()
                // Closes the box node opened by startReusableNode at the top of this branch.
                composer.endNode()
            }
            2 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // This group wraps only the text choice. payload must be a non-null String here.
                composer.startReplaceableGroup(-771945217)
                val label = payload as String
                // With showIcon set, the label is passed as the argument of a string resource;
                // otherwise it is shown unchanged.
                val text = if (showIcon) stringResourceWithArgs(2131820965, label) else label
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(-771935689)
                // An enabled label keeps its own semantics. A disabled one gets
                // clearAndSetSemantics, which drops the label's semantics in favour of the given
                // block.
                val textModifier = if (enabled)
                    Modifier
                else {
                    composer.startReplaceableGroup(-771933550)
                    // The block is created once for this slot and remembered, so later
                    // recompositions reuse the same FormCallbacks instance instead of allocating a
                    // new one.
                    var rememberedValue = composer.rememberedValue()
                    if (rememberedValue == Composer.Empty) {
                        rememberedValue = FormCallbacks(12)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.endReplaceableGroup()
                    Modifier.clearAndSetSemantics(rememberedValue as Function1<SemanticsPropertyReceiver, Unit>)
                }
                composer.endReplaceableGroup()
                Texts.label(text, textModifier, composer, 0, 0)
            }

            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else FormRows.checkboxRow(showIcon, enabled, payload as () -> Unit, composer, 0)
            }
        }
    }
}
