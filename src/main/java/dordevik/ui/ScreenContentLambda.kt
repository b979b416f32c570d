/*
 * Holds the data for one of five drawing bodies and runs the one chosen by branch each time invoke
 * is called with a composer and change flags. The four generic fields carry different types in
 * each branch. The two typed constructors fix branch 1, a section list, and branch 3, a focusable
 * text field. The general constructor serves branch 0 (an image sized by isEnabled), branch 2 (a
 * row with title, subtitle and action text) and any other number (a column of field controls
 * driven by one event callback). All bodies share one skip test, and those that build nodes close
 * each one with composer.p(true).
 */
package dordevik.ui

import C.a0_2

import N.E2_2
import N.T0_2

import S.Y_2

import Z5.O
import Z5.e_2
import Z5.o_2

import androidx.compose.foundation.layout.LayoutWeightElement

import app.form.PaneTextField
import app.form.Section
import app.form.SectionItem
import app.form.UiAndParcelHelpers as e1_2
import app.form.SectionListener
import app.form.FieldText

import com.google.android.material.textfield.m

/**
 * Any branch other than 0 to 3 reaches the fallback body, so the general constructor must then get
 * matching state and extra types.
 */
class ScreenContentLambda : Function2<Any?, Any?, Any> {
    // selects which of the merged composable bodies runs
    @JvmField
    val branch: Int
    /**
     * state is an o_2 for branch 0, a Section for 1, the action callback for 2, a j0.p_2 for 3 and
     * the event callback for the fallback. value is the string for m.R in 0, the selected set in
     * 1, the title in 2, a FieldText in 3 and the text in the fallback.
     */
    @JvmField
    val state: Any?
    @JvmField
    val value: Any?
    @JvmField
    val isEnabled: Boolean
    /**
     * extra is the label for branch 0, the SectionListener for 1, the subtitle for 2, a Y_2 for 3
     * and a q8.FieldState for the fallback.
     */
    @JvmField
    val extra: Any?

    constructor(section: Section?, selectedIds: Set<*>?, enabled: Boolean, listener: SectionListener?) {
        // Section list body. section must be non-null by invoke time, because branch 1 casts state
        // to a non-null Section.
        this.branch = 1
        this.state = section
        this.value = selectedIds
        this.isEnabled = enabled
        this.extra = listener
    }

    constructor(focusRequester: j0.p_2?, enabled: Boolean, field: FieldText?, focused: Y_2<*>?) {
        // Focus field body; value is cast back to FieldText and extra to Y_2.
        this.branch = 3
        this.state = focusRequester
        this.isEnabled = enabled
        this.value = field
        this.extra = focused
    }


    /**
     * Used for branch 0, 2 and the fallback. For the fallback, extra must be a non-null q8.FieldState and
     * state an ia.c_2 or null.
     */
    constructor(enabled: Boolean, state: Any?, text: String?, extra: Any?, branch: Int) {
        this.branch = branch
        this.isEnabled = enabled
        this.state = state
        this.value = text
        this.extra = extra
    }


    override fun invoke(composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as S.q_2
        val empty = S.m.a
        val result = Unit
        when (branch) {
            0 -> {
                // The body is skipped only when the two low bits of changed read 2 and
                // composer.x() is true. Changed 2 may skip; 0 or 3 always draws. The other
                // branches use the same test.
                if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val sizes = state as o_2
                    // The size is sizes.j when isEnabled is true and sizes.k otherwise.
                    val modifier = androidx.compose.foundation.layout.c_2.k(e0.l.a, if (isEnabled) sizes.j else sizes.k)
                    val localValue = composer.k(I6.o_2.c) as i9.y_2?
                    val painter = t3.d_2.f0(2131165629, composer, 0)
                    val scale = B0.i_2.a
                    val label: String?
                    val content = a0.h_2.b(-1183890906, e_2(sizes, run {
                        label = extra as String?
                        label
                    }), composer)


                    m.R(value as String?, localValue, label, modifier, scale, null, painter, null, false, content, null, composer, 805331008, 0, 1440)
                }
                return result
            }

            1 -> {
                if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val section = state as Section
                    var index = 0
                    // Items come from O.C applied to section.items and the selected set. Each item
                    // is drawn by sectionRow with that same set and the listener.
                    for (item in O.C(section.items, value as Set<*>?)) {
                        val nextIndex = index + 1
                        // index goes negative only after more than Int.MAX_VALUE items, so this
                        // throw is not reached for real lists.
                        if (index < 0) {
                            V9.n_2.r0()
                            throw NullPointerException()
                        }
                        val entry = item as SectionItem?
                        e1_2.sectionRow(
                            isEnabled,
                            entry, null,
                            value as Set<*>?,
                            extra as SectionListener?,
                            composer,
                            0,
                            4
                        )
                        composer.Q(1380655976)

                        // The separator follows every item except the one at
                        // section.items.lastIndex; with three items it follows indices 0 and 1
                        // only. The Q(1380655976)/p(false) pair wraps it on every pass, whether it
                        // is drawn or not.
                        if (index != section.items.lastIndex) {
                            ka.a_2.H(null, Z8.s_2.k(composer).c, Z8.s_2.l(composer).c, 0f,composer, 0, 9)
                        }

                        composer.p(false)
                        index = nextIndex
                    }
                }
                return result
            }

            2 -> {
                if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val alignment = e0.b_2.t
                    val arrangement = C.j_2.a
                    val spacing = C.g_2(8)



                    // The row is padded by 16, spaces its children 8 apart and aligns them with
                    // e0.b_2.t.
                    val padded = androidx.compose.foundation.layout.a_2.j(e0.l.a, 16)


                    val rowPolicy = a0_2.a(spacing, alignment, composer, 54)
                    val keyHash = composer.P
                    val locals = composer.m()

                    val materialized = e0.a_2.c(composer, padded)
                    val nodeFactory = D0.j_2.b
                    composer.U()
                    // A new node is made with nodeFactory when composer.O is true; otherwise d0()
                    // is called. The policy, locals, key hash and modifier are then written in
                    // that order.
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }

                    val setPolicy = D0.j_2.f
                    S.d_2.S(composer, setPolicy, rowPolicy)
                    val setLocals = D0.j_2.e

                    S.d_2.S(composer, setLocals, locals)
                    val setKeyHash = D0.j_2.g
                    if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(
                            composer.G(),
                            keyHash
                        )
                    ) {
                        b2.b_2.y(keyHash, composer, keyHash, setKeyHash)

                    }

                    val setModifier = D0.j_2.d
                    S.d_2.S(composer, setModifier, materialized)




                    // The inner column takes weight 1 with fill true, so the title and subtitle
                    // get the row width left after the action text.
                    val element = LayoutWeightElement(1.0f, true)
                    val columnPolicy = C.v_2.a(C.j_2.c, e0.b_2.v, composer, 0)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.m()
                    val columnModifier = e0.a_2.c(composer, element)
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)

                    } else {

                        composer.d0()
                    }

                    S.d_2.S(composer, setPolicy, columnPolicy)
                    S.d_2.S(composer, setLocals, columnLocals)



                    // The same key-hash rule as for the row: it is written only for a new node or
                    // when composer.G() differs from columnKeyHash.
                    if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(
                            composer.G(),
                            columnKeyHash
                        )
                    ) {
                        b2.b_2.y(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }

                    S.d_2.S(composer, setModifier, columnModifier)

                    val titleColor = T0_2.b(composer).e()
                    val title = value as String?


                    E2_2.b(title, null, titleColor, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null,
                        composer, 0, 3120, 120826
                    )
                    val subtitleColor = Z8.s_2.k(composer).e
                    val subtitle = extra as String?


                    E2_2.b(subtitle, null, subtitleColor, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null,
                        composer, 0, 3120, 120826
                    )


                    // This p(true) closes the inner column, so the action text below becomes its
                    // sibling inside the row. The last p(true) closes the row.
                    composer.p(true)


                    val actionText = T8.T0_2.W(2131820911, composer)
                    val actionColor = T0_2.b(composer).f()
                    val actionStyle = T0_2.d(composer).g

                    val weight = R0.t_2.q


                    // state, cast to Function0, is passed with isEnabled to a_2.e to build the
                    // action text's modifier.
                    E2_2.b(actionText, androidx.compose.foundation.a_2.e(e0.l.a, isEnabled, null, state as Function0<Unit>?, 6),
                        actionColor,
                        0L, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, actionStyle, composer, 196608, 0, 65496
                    )

                    composer.p(true)
                }
                return result
            }

            3 -> {
                if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // state must be a j0.p_2 or null here; its modifier is then extended with the
                    // focus-change handler.
                    val focusModifier = androidx.compose.ui.focus.a_2.b(e0.l.a, state as j0.p_2?)

                    composer.Q(1240881318)
                    // The handler is built from extra once, when composer.G() returns the empty
                    // marker, and stored with composer.a0. Later calls reuse it without comparing
                    // extra, so a different Y_2 passed later is ignored while the stored handler
                    // remains.
                    var cached = composer.G()
                    if (cached === empty) {
                        cached = J6.w_2(extra as Y_2<Any?>?, 13)
                        composer.a0(cached)
                    }

                    val onFocusChanged = cached as Function1<Any?, Unit>?
                    composer.p(false)
                    val modifier = androidx.compose.ui.focus.a_2.c(focusModifier, onFocusChanged)
                    // imeAction is 6 when isEnabled is true and 7 otherwise.
                    val imeAction = if (isEnabled) 6 else 7

                    PaneTextField.render(value as FieldText?, true, imeAction, modifier, null, 0, 0, null,false, false, composer, 0, 1008)
                }
                return result
            }

            else -> {
                if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // The column gets a background from Z8.s_2.k(composer).i.h() with l0.M_2.a,
                    // then padding from Z8.s_2.j().
                    val background = androidx.compose.foundation.a_2.b(
                        e0.l.a, Z8.s_2.k(composer).i.h(),
                        l0.M_2.a
                    )
                    val themeDefaults = Z8.p_2.a
                    val padded = androidx.compose.foundation.layout.a_2.i(background, Z8.s_2.j())
                    val columnPolicy = C.v_2.a(C.j_2.c, e0.b_2.v, composer, 0)
                    val keyHash = composer.P
                    val locals = composer.m()

                    val materialized = e0.a_2.c(composer, padded)
                    val nodeFactory = D0.j_2.b
                    composer.U()

                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }


                    S.d_2.S(composer, D0.j_2.f, columnPolicy)
                    S.d_2.S(composer, D0.j_2.e, locals)
                    val setKeyHash = D0.j_2.g
                    if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(
                            composer.G(),
                            keyHash
                        )
                    ) {
                        b2.b_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    S.d_2.S(composer, D0.j_2.d, materialized)

                    composer.Q(161248413)
                    // The three callbacks below all wrap onEvent, each in its own Q/p group. Each
                    // is rebuilt when composer.f(onEvent) returns true or nothing is stored yet,
                    // so a new onEvent replaces all three.
                    val onEvent = state as Function1<Any?, Unit>?
                    val changed1 = composer.f(onEvent)
                    var cached1 = composer.G()
                    if (changed1 || cached1 === empty) {
                        // L5.a_2 with 13 and with 14 give two separate Function0 actions from the
                        // same onEvent; L5.b_2 with 7 gives the value-change Function1.
                        cached1 = L5.a_2(onEvent, 13)
                        composer.a0(cached1)
                    }

                    val firstAction = cached1 as Function0<Unit>?
                    composer.p(false)

                    m.q(
                        isEnabled,
                        firstAction,
                        composer,
                        0
                    )
                    m.p(0, composer)
                    composer.Q(161258209)
                    val changed2 = composer.f(onEvent)
                    var cached2 = composer.G()
                    if (changed2 || cached2 === empty) {
                        cached2 = L5.b_2(onEvent, 7)
                        composer.a0(cached2)
                    }

                    val valueChange = cached2 as Function1<Any?, Unit>?
                    composer.p(false)
                    // extra must be a non-null q8.FieldState; a null here throws NullPointerException
                    // from the cast.
                    val fieldState = extra as q8.FieldState
                    // value is passed as the current text. fieldState is shared with m.l below,
                    // which reads its actionLabel.
                    m.m(value as String?,
                        true,
                        fieldState,
                        valueChange,
                        composer,
                        48
                    )
                    composer.Q(161263584)
                    val changed3 = composer.f(onEvent)
                    var cached3 = composer.G()
                    if (changed3 || cached3 === empty) {
                        cached3 = L5.a_2(onEvent, 14)
                        composer.a0(cached3)
                    }

                    val secondAction = cached3 as Function0<Unit>?
                    composer.p(false)
                    m.l(
                        fieldState.actionLabel,
                        secondAction,
                        composer,
                        0
                    )
                    composer.p(true)
                }
                return result
            }
        }
    }
}
