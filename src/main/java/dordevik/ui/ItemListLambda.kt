/*
 * Draws the element at a given index of items for one of two list kinds, chosen by branch, and
 * passes onAction through unchanged. Both branches first fold the scope and index into the dirty
 * flags, then either draw or call composer.K(). Branch 0 accepts only h0_2 and k0_2 entries and
 * draws a k0_2 as styled text from entry.j. Any other branch casts the element to
 * K6.ConnectedAccount and follows it with a 24-unit gap.
 */
package dordevik.ui

import z6.h0_2
import z6.k0_2
import z6.l0_2

class ItemListLambda(
    @JvmField val branch: Int,
    @JvmField val onAction: Function1<Any?, Unit>?,
    @JvmField val items: List<*>
) : kotlin.jvm.internal.Lambda<Any>(4),Function4<Any?, Any?, Any?, Any?, Any> {
    override fun invoke(scope: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        var dirty: Int
        when (branch) {
            0 -> {
                val itemScope = scope as D.d_2

                val index = (indexArg as Number).toInt()
                val composer = composerArg as S.q_2
                val changed = (changedArg as Number).toInt()
                dirty = changed

                // Bits 2 and 4 record whether itemScope changed. They are filled from composer.f
                // only when the caller left both clear. Bits 16 and 32 do the same for index
                // below.
                if ((changed and 6) == 0) {

                    dirty = changed or if (composer.f(itemScope)) 4 else 2
                }
                if ((dirty and 48) == 0) {

                    dirty = dirty or if (composer.d(index)) 32 else 16
                }
                // 147 masks bits 1, 2, 16 and 128, so drawing is skipped only when dirty holds
                // exactly 2, 16 and 128 and composer.x() is true. Changed 128 with nothing
                // reported becomes 128 or 2 or 16 = 146 and may skip. Changed 0 becomes 18 and
                // always draws.
                if ((dirty and 147) != 146 || !composer.x()) {

                    val typography: L6.f_2

                    val bodyStyle: M0.L_2

                    // items[index] throws IndexOutOfBoundsException for an index outside the list.
                    // A null entry fails both type checks and reaches the throw below.
                    val entry = items[index] as l0_2?

                    composer.Q(733266074)
                    if (entry is h0_2) {

                        composer.Q(854939010)
                        v0.c_2.o(entry, composer, 0)
                        composer.p(false)
                    } else {
                        // Any entry that is neither h0_2 nor k0_2, null included, ends in the
                        // exception built by J9.o_2.e.
                        if (entry !is k0_2) {
                            throw J9.o_2.e(854937737, composer, false)
                        }
                        composer.Q(733377952)
                        val modifier = androidx.compose.foundation.layout.a_2.l(e0.l.a, 24, 0f, 2)
                        val text = I6.w_2(
                            r3.a_2.T( entry.j)
                        )

                        composer.Q(1649734758)
                        typography = composer.k(L6.p_2.f) as L6.f_2
                        composer.p(false)
                        bodyStyle = typography.f
                        composer.Q(-2124194779)
                        val colors = composer.k(L6.p_2.g) as L6.e_2
                        composer.p(false)
                        // The body style from typography.f is copied with only its color replaced
                        // by colors.d.
                        val style = M0.L_2.a(bodyStyle, colors.d, 0L, null, null, 0L, 0, 0L, null, null, 16777214)
                        com.bumptech.glide.e_2.I(
                            text,
                            onAction,
                            style,
                            modifier,
                            null,
                            0,
                            0,
                            composer,
                            3072,
                            112
                        )
                        composer.p(false)
                    }
                    composer.p(false)
                } else {

                    composer.K()
                }
                return Unit
            }

            else -> {
                val itemScope = scope as D.d_2

                val index = (indexArg as Number).toInt()
                val composer = composerArg as S.q_2
                val changed = (changedArg as Number).toInt()
                dirty = changed

                if ((changed and 6) == 0) {

                    dirty = changed or if (composer.f(itemScope)) 4 else 2
                }
                if ((dirty and 48) == 0) {

                    dirty = dirty or if (composer.d(index)) 32 else 16
                }
                if ((dirty and 147) != 146 || !composer.x()) {



                    // A non-null element of another type fails this cast with ClassCastException.
                    val account = items[index] as K6.ConnectedAccount?


                    composer.Q(39166598)

                    com.bumptech.glide.d_2.j(account, onAction, composer, 0)
                    C.c_2.b(composer, androidx.compose.foundation.layout.c_2.k(e0.l.a, 24))
                    composer.p(false)
                } else {

                    composer.K()
                }
                return Unit
            }
        }
    }

}
