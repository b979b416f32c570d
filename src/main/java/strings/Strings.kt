/*
 * Text that resolves only when given a Context: either a string resource with format arguments or
 * a literal. Waiting until then lets the same value resolve under whatever resources the context
 * has.
 */
package strings

import android.content.Context

/** A text the UI shows, resolved against the resources of the context it is shown in. */
interface ResolvableString {
    fun resolve(context: Context): String
}

/** A string resource with its format arguments. */
data class CollectionBundle(val id: Int, val args: List<Any?> = emptyList()) : ResolvableString {
    /**
     * The arguments are spread as varargs into getString, so an empty list does a plain resource
     * lookup.
     */
    override fun resolve(context: Context): String = context.getString(id, *args.toTypedArray())
}

/** A text given as it is shown. */
data class DisplayText(val text: String) : ResolvableString {
    override fun resolve(context: Context) = text
}
