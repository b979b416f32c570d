// Stand-in for Compose foundation's MutableInteractionSource; the stand-in reports no interactions through it.
package androidx.compose.foundation.interaction

/**
 * An empty class here; Compose's MutableInteractionSource is an interface with an interactions
 * flow.
 */
class MutableInteractionSource
