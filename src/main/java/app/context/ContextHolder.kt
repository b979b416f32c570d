/*
 * Holds an Android Context for code that needs one later.
 */
package app.context

import android.content.Context

class ContextHolder(val context: Context)
