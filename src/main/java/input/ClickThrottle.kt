/*
 * Holds the last click time, which is zero before any click is recorded.
 */
package input

/** When the last click was taken (milliseconds since the epoch). */
class ClickThrottle {
    var lastClickTime = 0L
}
