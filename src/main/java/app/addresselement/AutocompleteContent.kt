/*
 * Draws the address autocomplete column. A padded box holds the search field. Below it comes
 * either a linear progress bar while loading or, when the query is not blank, the suggestion rows
 * and an optional attribution image. The query comes from a shared mutable value whose content
 * must be a String. The focus handle and selection are passed into the search field's input
 * content. Every layout node goes through the same steps: start the node, create or reuse it, set
 * its measure policy, locals, key hash and modifier, then close it with end(true). Tapping a row
 * calls the supplied callback with that row's suggestion.
 */
package app.addresselement

import android.text.SpannableString
import androidx.compose.ui.focus.FocusRequester
import callbacks.BoundAction
import components.AccountInstitution
import components.Images
import components.SearchFields
import composables.ComposableLambdas
import dividers.Dividers
import inputs.InputContent
import keys.KeyHashes
import layout.Arrangements
import layout.Boxes
import layout.ColumnContext
import layout.Columns
import material.Texts
import material.Themes
import node.NodeOps
import progress.Progress
import resources.Painters
import runtime.ComposerOps
import runtime.MutableValue
import runtime.Slots
import runtime.UiComposer
import suggestions.AccountSuggestion
import theme.AppTheme
import theme.Dimens
import ui.Alignments
import ui.EmptyModifier
import ui.Modifiers

/**
 * Content of the scrollable autocomplete column: the search field, then either a
 * progress indicator or the suggestions for the current query with the optional
 * attribution image below them.
 */
class AutocompleteContent(
    val loading: Boolean,
    val suggestions: List<AccountSuggestion>?,
    val selection: AccountInstitution,
    val focusRequester: FocusRequester,
    val queryState: MutableValue,
    val attributionIcon: Int?,
    val onSuggestionClick: (AccountSuggestion) -> Unit,
) : Function3<ColumnContext, UiComposer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ColumnContext, composer: UiComposer, changed: Int) {
        // When the change bits match the skippable pattern and the composer allows skipping, the
        // whole body is skipped and the last output stays as it was.
        if ((changed and 0x11) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // Every modifier chain below starts from this shared empty modifier, so each chain is
            // built fresh and is not appended to another.
            val base = EmptyModifier.INSTANCE
            val columnModifier = androidx.compose.foundation.layout.a_2.n(
                androidx.compose.foundation.layout.c_2.d(base, 1.0f),
                0.0f, Dimens.section.gap, 0.0f, 0.0f, 13
            )
            val arrangement = Arrangements.columnArrangement
            val alignment = Alignments.columnAlign
            val columnPolicy = Columns.measurePolicy(arrangement, alignment, composer, 0)
            // The key hash and locals are read before the node starts, so they describe this call
            // site. They are written to the node only after it has been created or reused.
            val columnKeyHash = composer.keyHash
            val columnLocals = composer.localMap()
            val columnMaterialized = Modifiers.materialize(composer, columnModifier)
            val factory = NodeOps.factory
            composer.startNode()
            // On first composition a fresh node comes from the factory. On later passes the
            // existing node at this position is reused and only its properties are updated.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeOps.setMeasurePolicy
            ComposerOps.update(composer, setMeasurePolicy, columnPolicy)
            val setLocals = NodeOps.setLocals
            ComposerOps.update(composer, setLocals, columnLocals)
            val setKeyHash = NodeOps.setKeyHash
            // The key hash is written only when the node is new or the stored value differs, which
            // avoids a repeated write on every recomposition.
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                KeyHashes.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = NodeOps.setModifier
            ComposerOps.update(composer, setModifier, columnMaterialized)
            val boxBase = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
            // The same 8 unit vertical padding is used for the search box, the divider above the
            // list and each suggestion row.
            val verticalPadding = 8f
            val boxModifier = androidx.compose.foundation.layout.a_2.l(boxBase, 0.0f, verticalPadding, 1)
            val boxPolicy = Boxes.measurePolicy(Alignments.boxAlign, false)
            val boxKeyHash = composer.keyHash
            val boxLocals = composer.localMap()
            val boxMaterialized = Modifiers.materialize(composer, boxModifier)
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            ComposerOps.update(composer, setMeasurePolicy, boxPolicy)
            ComposerOps.update(composer, setLocals, boxLocals)
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                KeyHashes.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            ComposerOps.update(composer, setModifier, boxMaterialized)
            val fieldModifier = androidx.compose.foundation.layout.a_2.i(base, AppTheme.contentPadding())
            // The search field gets the selection and a remembered input content that carries the
            // focus requester, so focus requests made through that handle reach this field.
            SearchFields.field(
                fieldModifier,
                selection,
                false,
                ComposableLambdas.remember(271462224, InputContent(13, focusRequester, selection), composer),
                composer,
                24576,
                12
            )
            // Closes the box node, so everything after this line is a sibling of the search box
            // inside the outer column.
            composer.end(true)
            // While loading, only the progress bar is shown, and neither the query nor the
            // suggestions are read.
            if (loading) {
                composer.startGroup(-1654282737)
                Progress.linear(androidx.compose.foundation.layout.c_2.d(base, 1.0f), 0L, composer, 6, 2)
                composer.end(false)
            } else {
                val query = queryState
                // A blank query such as "   " shows nothing below the search field, even when
                // suggestions exist. The value is cast to String, so the state must hold one.
                if (!(query.value as String).isBlank()) {
                    composer.startGroup(-1854470597)
                    val suggestions = this.suggestions
                    // A null list hides both the rows and the attribution image. A non-null empty
                    // list hides only the divider and the rows, and the attribution image can
                    // still appear.
                    if (suggestions != null) {
                        composer.startGroup(-1854469250)
                        if (!suggestions.isEmpty()) {
                            val dividerModifier = androidx.compose.foundation.layout.a_2.l(base, 0.0f, verticalPadding, 1)
                            Dividers.horizontal(dividerModifier, 0L, 0.0f, 0.0f, composer, 6, 14)
                            val listModifier = androidx.compose.foundation.layout.a_2.i(
                                androidx.compose.foundation.layout.c_2.d(base, 1.0f),
                                AppTheme.contentPadding()
                            )
                            val listPolicy = Columns.measurePolicy(arrangement, alignment, composer, 0)
                            val listKeyHash = composer.keyHash
                            val listLocals = composer.localMap()
                            val listMaterialized = Modifiers.materialize(composer, listModifier)
                            composer.startNode()
                            if (composer.inserting) {
                                composer.createNode(factory)
                            } else {
                                composer.useNode()
                            }
                            ComposerOps.update(composer, setMeasurePolicy, listPolicy)
                            ComposerOps.update(composer, setLocals, listLocals)
                            if (composer.inserting || composer.rememberedValue() != listKeyHash) {
                                KeyHashes.updateKeyHash(listKeyHash, composer, listKeyHash, setKeyHash)
                            }
                            ComposerOps.update(composer, setModifier, listMaterialized)
                            composer.startGroup(-915633239)
                            // Rows follow list order, and every row, including the last, is
                            // followed by its own divider.
                            for (suggestion in suggestions) {
                                val primary: SpannableString = suggestion.primaryText
                                val rowBase = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                                composer.startGroup(-411929372)
                                val onClick = onSuggestionClick
                                // The click action is rebuilt only when the callback or this
                                // suggestion instance changes, or nothing is stored yet. Otherwise
                                // the remembered action is reused, so the row keeps the same click
                                // handler across passes.
                                val clickChanged = composer.changed(onClick) or composer.changedInstance(suggestion)
                                var remembered = composer.rememberedValue()
                                if (clickChanged || remembered === Slots.EMPTY) {
                                    remembered = BoundAction(14, onClick, suggestion)
                                    composer.updateRememberedValue(remembered)
                                }
                                val clickAction = remembered as () -> Unit
                                composer.end(false)
                                val itemModifier = androidx.compose.foundation.layout.a_2.l(
                                    androidx.compose.foundation.a_2.e(rowBase, false, null, clickAction, 7),
                                    0.0f, verticalPadding, 1
                                )
                                val itemPolicy = Columns.measurePolicy(Arrangements.columnArrangement, alignment, composer, 0)
                                val itemKeyHash = composer.keyHash
                                val itemLocals = composer.localMap()
                                val itemMaterialized = Modifiers.materialize(composer, itemModifier)
                                val itemFactory = NodeOps.factory
                                composer.startNode()
                                if (composer.inserting) {
                                    composer.createNode(itemFactory)
                                } else {
                                    composer.useNode()
                                }
                                ComposerOps.update(composer, NodeOps.setMeasurePolicy, itemPolicy)
                                ComposerOps.update(composer, NodeOps.setLocals, itemLocals)
                                val itemSetKeyHash = NodeOps.setKeyHash
                                if (composer.inserting || composer.rememberedValue() != itemKeyHash) {
                                    KeyHashes.updateKeyHash(itemKeyHash, composer, itemKeyHash, itemSetKeyHash)
                                }
                                ComposerOps.update(composer, NodeOps.setModifier, itemMaterialized)
                                // Bold every word of the query found in the primary text.
                                val pattern = (query.value as String).split(" ").joinToString("|") { Regex.escape(it) }
                                // The query is split on single spaces and each word is escaped, so
                                // characters such as '.' match literally. Matching is
                                // case-sensitive because no options are given. For query "Main St"
                                // and text "Main Street", the matches are "Main" and "St".
                                val words = Regex(pattern).findAll(primary).toList()
                                    .map { it.value }
                                    .filter { !it.isBlank() }
                                // Working on the plain string drops any spans already in the
                                // primary text. Only the tags added below carry the emphasis.
                                var html = primary.toString()
                                // One pass wraps each match once; the tags it adds are not searched again.
                                html = Regex(pattern).replace(html) { if (it.value in words) "<b>${it.value}</b>" else it.value }
                                // The tagged string, for example "<b>Main</b> <b>St</b>reet" for
                                // query "Main St" on "Main Street", is passed on with the theme
                                // text color and body style.
                                Texts.annotatedText(
                                    com.google.crypto.tink.shaded.protobuf.g_2.r(html, null, null, composer, 0, 6),
                                    null, AppTheme.palette(composer).textColor, 0L, 0L, null, 0L, 0, false, 0, 0,
                                    null, null, Themes.typography(composer).bodyStyle, composer, 0, 0, 131066
                                )
                                // The secondary line is shown as plain text in the same color and
                                // style, with no query emphasis.
                                val secondary = suggestion.secondaryText.toString()
                                Texts.text(
                                    secondary, null, AppTheme.palette(composer).textColor, 0L, null, null, 0L, null,
                                    null, 0L, 0, false, 0, 0, null, Themes.typography(composer).bodyStyle, composer,
                                    0, 0, 65530
                                )
                                // The row node is closed before its divider, so the divider sits
                                // between rows and outside the clickable area.
                                composer.end(true)
                                Dividers.horizontal(null, 0L, 0.0f, 0.0f, composer, 0, 15)
                            }
                            composer.end(false)
                            // Ends the row group first and then the list column node, in the
                            // reverse order of opening.
                            composer.end(true)
                        }
                        composer.end(false)
                        composer.startGroup(-1854383186)
                        val icon = attributionIcon
                        // The attribution image appears only when an icon resource id is set. The
                        // painter is resolved from that id on each pass, and the image gets 16
                        // units of vertical padding plus the content padding.
                        if (icon != null) {
                            val painter = Painters.painterFor(icon, composer, 0)
                            val iconModifier = androidx.compose.foundation.layout.a_2.l(base, 0.0f, 16f, 1)
                            val spacing = Dimens.base
                            Images.image(
                                painter,
                                null,
                                androidx.compose.ui.platform.a_2.a(
                                    androidx.compose.foundation.layout.a_2.i(iconModifier, AppTheme.contentPadding()),
                                    "AutocompleteAttributionDrawable"
                                ),
                                null, null, 0.0f, null, composer, 48, 120
                            )
                        }
                        composer.end(false)
                    }
                    composer.end(false)
                } else {
                    // A blank query still opens and closes its own keyed group, which keeps this
                    // branch's slots separate from the suggestion branch.
                    composer.startGroup(-1650705895)
                    composer.end(false)
                }
            }
            // Closes the outer column node opened at the top of the body.
            composer.end(true)
        }
    }
}
