package app.error

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** An error message under a field or a screen (its colours inert on the stand-in). */
fun ErrorMessage(text: String, modifier: Modifier, color: Any?, style: Any?, composer: Composer, changed: Int, defaults: Int) = Text(text, modifier)
