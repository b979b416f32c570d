package app.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** A screen still loading: a progress indicator in [color] (not drawn by the stand-in) filling [modifier]. */
fun render(modifier: Modifier?, color: Long, composer: Composer, changed: Int, defaults: Int) =
    Box(modifier ?: Modifier) { CircularProgressIndicator() }
