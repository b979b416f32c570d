package com.google.crypto.tink.shaded.protobuf

import android.graphics.Typeface
import android.text.Html
import android.text.style.StyleSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.FontWeight
import androidx.compose.ui.text.SpanStyle

/** Composable helpers of the project, parked under a library package name by the shrinker. */
object g_2 {
    /** HTML as an annotated string: its text, with its bold spans kept as bold span styles. */
    @JvmStatic
    fun r(html: String, imageGetter: Any?, linkStyle: Any?, composer: runtime.Composer, changed: Int, mask: Int): AnnotatedString {
        val spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        val bold = spanned.getSpans(0, spanned.length, StyleSpan::class.java).filter { it.style and Typeface.BOLD != 0 }
            .map { AnnotatedString.Range(SpanStyle(FontWeight.Bold), spanned.getSpanStart(it), spanned.getSpanEnd(it)) }
        return AnnotatedString(spanned.toString(), bold)
    }
}
