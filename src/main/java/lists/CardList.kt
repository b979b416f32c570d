/*
 * Carries a card list's context, brands, preference store and list flags.
 */
package lists

import android.content.Context
import api.ListFlags
import preferences.PreferenceStore

class CardList(val context: Context, val brands: Set<*>, val preferences: PreferenceStore, val flags: ListFlags)
