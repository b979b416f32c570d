// Stand-in for Compose foundation's selection adjustment: how far a selection grows from the offset it starts at.
package androidx.compose.foundation.text.selection

/**
 * An enum without Character; Compose's is an interface.
 */
enum class SelectionAdjustment { None, Word, Paragraph }
