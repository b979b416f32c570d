// Stand-in for Compose UI's ViewConfiguration: the platform's gesture timeouts and touch slop.
package androidx.compose.ui.platform

/**
 * Lacks Compose's doubleTapMinTimeMillis, maximumFlingVelocity and minimumTouchTargetSize.
 */
interface ViewConfiguration {
    val longPressTimeoutMillis: Long
    val doubleTapTimeoutMillis: Long
    val touchSlop: Float
}
