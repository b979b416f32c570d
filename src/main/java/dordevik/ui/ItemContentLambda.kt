/*
 * Holds one of two item bodies, chosen by branch, and draws it with the composer passed to invoke,
 * using content as its data. Branch 0 passes content to v0.c_2.n with a 24-unit modifier. Any
 * other branch builds a node step by step and writes four values into it. It then emits the label
 * text from content.k and, when that label has an icon whose j is non-null, a 12-unit gap and an
 * image loaded from that value. Both bodies share the same skip test on the changed flags.
 */
package dordevik.ui

import C.a0_2
import C.d0_2

import N.E2_2

import Z5.h_2

import com.google.android.material.textfield.m

import z6.U_2
import z6.j2_2

/**
 * invoke returns Unit on every path; the Any return type only satisfies Function3.
 */
class ItemContentLambda(
    @JvmField val content: j2_2,
    @JvmField val branch:Int
) : Function3<Any?, Any?, Any?, Any>  {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
            when (branch) {
                0 -> {

                    val itemScope = scope as D.d_2

                    val composer = composerArg as S.q_2
                    val changed = (changedArg as Number).toInt()


                    // The body is skipped only when changed has bit 16 set and bit 1 clear, and
                    // composer.x() is true. Changed 16 gives 16 and 0x11 == 16, so it may skip;
                    // changed 17 gives 17 and always draws.
                    if ((changed and 0x11) == 16 && composer.x()) {
                        composer.K()
                    } else {

                        val modifier = androidx.compose.foundation.layout.a_2.l(e0.l.a, 24, 0.0F, 2)
                        v0.c_2.n(content, modifier, composer , 48)
                    }
                    return Unit
                }

                else -> {

                    val rowScope = scope as d0_2

                    val composer = composerArg as S.q_2
                    val changed = (changedArg as Number).toInt()


                    if ((changed and 0x11) == 16 && composer.x()) {
                        composer.K()
                    } else {

                        val alignment = e0.b_2.t
                        val base = e0.l.a
                        val rowPolicy = a0_2.a(C.j_2.a, alignment, composer, 48)
                        val keyHash = composer.P
                        val locals = composer.m()
                        val materialized = e0.a_2.c(composer, base)
                        val nodeFactory = D0.j_2.b
                        // When composer.O is true a new node is made with nodeFactory; otherwise
                        // d0() is called. The four S.d_2.S writes below follow either path.
                        composer.U()

                        if (composer.O) {
                            composer.l(nodeFactory)
                        } else {
                            composer.d0()
                        }
                        S.d_2.S(composer, D0.j_2.f, rowPolicy)
                        S.d_2.S(composer, D0.j_2.e, locals)
                        val setKeyHash = D0.j_2.g
                        // The key hash is written only for a new node or when composer.G() no
                        // longer equals it, so an unchanged hash causes no write.
                        if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(
                                composer.G(),
                                keyHash
                            )
                        ) {

                            b2.b_2.y(keyHash, composer, keyHash, setKeyHash)
                        }
                        S.d_2.S(composer, D0.j_2.d, materialized)


                        val label: U_2 = content.k
                        E2_2.b(
                            label.k, null, 0L, 0L, null, null, 0L, null, X0.i_2(3), 0L, 0, false, 0, 0, null, null,
                            composer, 0, 0, 130558
                        )

                        val icon = label.j

                        val imageUrl = icon?.j

                        // Q(1446064965) opens the part that may or may not draw the image. The
                        // p(false) below closes it whether imageUrl is null or not, and the
                        // p(true) after it mirrors the U() above.
                        composer.Q(1446064965)

                        if (imageUrl != null) {
                            C.c_2.b(composer, androidx.compose.foundation.layout.c_2.k(base, 12))
                            m.R(
                                imageUrl,
                                composer.k(I6.o_2.c) as i9.y_2?,
                                null,
                                androidx.compose.foundation.layout.c_2.k(base, 16),
                                null,
                                null,
                                null,
                                null,
                                false,
                                h_2.a,
                                null,
                                composer,
                                805309888,
                                0,
                                1520
                            )
                        }
                        composer.p(false)
                        composer.p(true)
                    }
                    return Unit
                }
            }
    }
}
