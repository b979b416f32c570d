package com.google.android.material.textfield

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import geometry.Offsets

/** The project's composables and geometry helpers, parked by the shrinker under a library package name. */
object m {
    /** Offset(x, y), packed */
    @JvmStatic
    fun A(x: Float, y: Float): Long = Offsets.of(x, y)

    /** A line of secondary text (its style, colours and overflow inert on the stand-in). */
    @JvmStatic
    fun R(text: String, config: Any?, color: Any?, modifier: Modifier, a: Any?, b: Any?, c: Any?, d: Any?, softWrap: Boolean, e: Any?, f: Any?,
          composer: Composer, changed: Int, changed1: Int, defaults: Int) = Text(text, modifier)
}
