/*
 * o passes a list entry's item to n, which invokes an ItemContentLambda built from the item and 1
 * with the private Row receiver and 0 changed flags; a0 turns optional details into a list of zero
 * or one element.
 */
package v0

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import dordevik.ui.ItemContentLambda

/** Composables of the bank-connection panes. */
object c_2 {
    /** A content item: its label row (ItemContentLambda's row). */
    @JvmStatic
    fun n(item: z6.j2_2, modifier: Modifier, composer: Composer, changed: Int) = ItemContentLambda(item, 1).invoke(Row, composer, 0)

    private object Row : C.d0_2

    /** A list entry that holds a content item. */
    @JvmStatic
    fun o(entry: z6.h0_2, composer: Composer, changed: Int) = n(entry.item, Modifier, composer, changed)

    /** A saved method's resolved payment details as the row shows them (none when unresolved). */
    @JvmStatic
    fun a0(details: E5.c_2?): List<E5.c_2> = listOfNotNull(details)
}
