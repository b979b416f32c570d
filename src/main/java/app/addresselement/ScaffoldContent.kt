/*
 * Stores the arguments for two kinds of composable content in generic fields and picks the
 * behaviour from mode, which only the two secondary constructors set. Mode 0 expects scaffold
 * padding as its receiver. It gets a focus handle, launches a start effect with it, and shows
 * AutocompleteContent inside a scrollable column that takes the padding. Mode 1 expects a column
 * scope and renders a pane: the heading, an optional subheading, one item per bullet with
 * HTML-parsed title and content, a footer, and then an animated section driven by flag. invoke
 * casts the generic fields back, so each field must hold the type its constructor stored there.
 */
package app.addresselement

import android.text.Spanned
import androidx.compose.ui.focus.FocusRequester
import bullets.BulletItem
import components.AccountInstitution
import components.PaneWidgets
import composables.ComposableLambdas
import factories.HandleFactory
import groups.GroupHelpers
import html.HtmlParser
import layout.ColumnContext
import layout.LayoutExtras
import layout.Padding
import layout.SideSet
import model.Bullet
import panes.PaneState
import runtime.ComposerOps
import runtime.MutableValue
import runtime.Slots
import runtime.UiComposer
import sections.HtmlText
import sections.IconUrl
import sections.SectionContent
import status.BusyStatus
import status.Status
import suggestions.AccountSuggestion
import ui.EmptyModifier
import ui.Modifiers

/**
 * Content with two modes: 0 lays out the autocomplete screen inside the scaffold
 * padding, 1 renders a pane's header, bullets, footer and animated section.
 */
class ScaffoldContent private constructor(
    val mode: Int,
    val subject: Any?,
    val callback: Function1<*, *>,
    val source: Any?,
    val flag: Boolean,
    val first: Any?,
    val second: Any?,
) : Function3<Any, UiComposer, Int, Unit> {

    /**
     * Pane mode. Status is stored as source and read only to test for BusyStatus. Both focus
     * requesters are kept in first and second.
     */
    constructor(
        pane: PaneState,
        callback: Function1<*, *>,
        status: Status?,
        flag: Boolean,
        first: FocusRequester,
        second: FocusRequester,
    ) : this(
        mode = 1,
        subject = pane,
        callback = callback,
        source = status,
        flag = flag,
        first = first,
        second = second,
    )

    /**
     * Autocomplete mode. The fields are reused: subject holds the suggestions, source the
     * selection, flag the loading state, first the query state and second the attribution icon id.
     * invoke casts them back in this same arrangement.
     */
    constructor(
        loading: Boolean,
        suggestions: List<*>?,
        selection: AccountInstitution,
        queryState: MutableValue,
        attributionIcon: Int?,
        callback: Function1<*, *>,
    ) : this(
        mode = 0,
        subject = suggestions,
        callback = callback,
        source = selection,
        flag = loading,
        first = queryState,
        second = attributionIcon,
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any, composer: UiComposer, changed: Int) {
        when (mode) {
            0 -> {
                val padding = receiver as Padding
                // If the caller has not supplied the padding's change bits, they are computed here
                // from whether the padding changed. The result is then masked before the skip
                // test.
                val dirty = (if ((changed and 6) == 0) changed or (if (composer.changed(padding)) 4 else 2) else changed) and 0x13
                if (dirty == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startGroup(-1597847512)
                    val stored = composer.rememberedValue()
                    val empty = Slots.EMPTY
                    // The focus handle is taken from the stored slot when one exists and is
                    // otherwise created by the factory.
                    val handle = (if (stored === empty) HandleFactory.create(composer) else stored) as FocusRequester
                    // The start effect is remembered once, built with that handle, and launched
                    // with Unit as its key.
                    var effect = GroupHelpers.switchGroup(-1597845465, composer, false)
                    if (effect === empty) {
                        effect = StartEffect(handle, null)
                        composer.updateRememberedValue(effect)
                    }
                    val effectBlock = effect as Function2<*, *, *>
                    composer.end(false)
                    ComposerOps.launchEffect(composer, effectBlock, Unit)
                    // The scaffold padding that arrives as the receiver is the last thing applied
                    // to the column's modifier.
                    val modifier = androidx.compose.foundation.layout.a_2.i(
                        Modifiers.withSides(
                            androidx.compose.foundation.layout.c_2.b(
                                androidx.compose.foundation.layout.c_2.d(EmptyModifier.INSTANCE, 1.0f),
                                1.0f
                            ),
                            SideSet(3, 3)
                        ),
                        padding
                    )
                    val attributionIcon = second as Int?
                    val onClick = callback as (AccountSuggestion) -> Unit
                    val loading = flag
                    val suggestions = subject as List<AccountSuggestion>?
                    val selection = source as AccountInstitution
                    val queryState = first as MutableValue
                    // The handle given to the start effect also becomes the autocomplete content's
                    // focus requester, which passes it on to the search field.
                    SearchComponents.scrollableColumn(
                        modifier,
                        null,
                        ComposableLambdas.remember(
                            786859541,
                            AutocompleteContent(loading, suggestions, selection, handle, queryState, attributionIcon, onClick),
                            composer
                        ),
                        composer,
                        384
                    )
                }
            }
            else -> {
                val column = receiver as ColumnContext
                var dirty = changed
                // As in mode 0, the column's change bits are filled in only when the caller left
                // them unset.
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if (composer.changed(column)) 4 else 2)
                }
                if ((dirty and 0x13) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val pane = subject as PaneState
                    PaneWidgets.header(pane.body.heading, composer, 0)
                    val base = EmptyModifier.INSTANCE
                    // A 24 unit spacer follows the heading, and the subheading too when there is
                    // one. Bullets are separated by 16 units instead.
                    val gap = 24f
                    LayoutExtras.spacer(composer, androidx.compose.foundation.layout.c_2.k(base, gap))
                    composer.startGroup(-444134006)
                    val body = pane.body
                    val subheading = body.subheading
                    if (subheading != null) {
                        PaneWidgets.subtitle(subheading, composer, 0)
                        LayoutExtras.spacer(composer, androidx.compose.foundation.layout.c_2.k(base, gap))
                    }
                    composer.end(false)
                    composer.startGroup(-444128513)
                    // The bullets list is cast without a check, so it must contain Bullet values.
                    for (bullet in body.bullets as List<Bullet>) {
                        // Icon, title and content are each optional. A missing icon URL gives no
                        // icon, and the title and content are parsed as HTML only when present.
                        var contentText: HtmlText? = null
                        val image = bullet.icon
                        val url = image?.url
                        val icon = if (url != null) IconUrl(url) else null
                        val title = bullet.title
                        val titleText = if (title != null) {
                            val spanned: Spanned = HtmlParser.parse(title)
                            HtmlText(spanned)
                        } else {
                            null
                        }
                        val content = bullet.content
                        if (content != null) {
                            val spanned: Spanned = HtmlParser.parse(content)
                            contentText = HtmlText(spanned)
                        }
                        // Every item gets the pane's callback, and a 16 unit spacer follows each
                        // item, including the last.
                        com.bumptech.glide.d_2.j(BulletItem(titleText, contentText, icon), callback, composer, 0)
                        LayoutExtras.spacer(composer, androidx.compose.foundation.layout.c_2.k(base, 16f))
                    }
                    composer.end(false)
                    // A null status counts as not busy. Only a BusyStatus marks the footer as
                    // busy.
                    val busy = (source as Status?) is BusyStatus
                    val footer = pane.footer
                    val firstHandle = first as FocusRequester
                    // The footer gets flag, the busy state and the first focus handle.
                    PaneWidgets.footer(footer, flag, busy, firstHandle, composer, 24646)
                    val secondHandle = second as FocusRequester
                    // The section content is remembered together with the pane and the second
                    // focus handle. flag and the column scope drive the animated section, and the
                    // column's change bits are forwarded from dirty.
                    val sectionContent = ComposableLambdas.remember(2132771198, SectionContent(9, pane, secondHandle), composer)
                    androidx.compose.animation.a_2.b(
                        column, flag, null, null, null, null, sectionContent, composer,
                        (dirty and 0xe) or 0x180000, 30
                    )
                }
            }
        }
    }
}
