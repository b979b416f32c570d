package com.google.android.material.textfield

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.ui.Modifier

/** The project's composables, parked by the shrinker under a library package name. */
object s_2 {
    /** A card's expiry field holding [expiry], under [label] if given; what is typed goes to [onChange]. */
    @JvmStatic
    fun p(modifier: Modifier, expiry: String, enabled: Boolean, onChange: (Any?) -> Unit, label: String?) = Column {
        label?.let { Text(it) }
        BasicTextField(expiry, onChange, modifier, enabled)
    }
}
