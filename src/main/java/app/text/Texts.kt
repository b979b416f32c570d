/*
 * Builds screen text that is resolved against an Android Context only when shown, so code without
 * a context can still hand over localised strings. DisplayTexts makes the two kinds; the rest are
 * small holders that a text composable and its link clicks use.
 */
package app.text

import android.content.Context

/** A text the screen resolves against its context: a string resource with its arguments, or text as given. */
interface DisplayText {
    fun resolve(context: Context): String
}

typealias DisplayMessage = DisplayText

object DisplayTexts {
    fun fromResource(id: Int, vararg args: Any): DisplayText = object : DisplayText {
        // The arguments are spread into getString's format arguments, so fromResource(id, 3)
        // formats the resource with 3.
        override fun resolve(context: Context) = context.getString(id, *args)
    }

    fun of(text: String): DisplayText = object : DisplayText {
        override fun resolve(context: Context) = text
    }
}

/** A text a composable shows. */
data class TextSource(val text: String)

/** The image loader the texts' icons load with (the bank-connection screens' local). */
val LocalTextConfig get() = I6.o_2.c

/** Kind 2: a clicked link in a text opens nothing more than it reports. */
class TextClickHandler(val kind: Int) : (Any?) -> Unit {
    /**
     * Every invoke appends, so a link clicked twice is listed twice, in click order.
     */
    val clicked = ArrayList<Any?>()

    override fun invoke(link: Any?) {
        clicked.add(link)
    }
}
