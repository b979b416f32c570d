/*
 * Returns the current wall-clock milliseconds on every call, whatever the kind.
 */
package lambdas

/**
 * Small lambdas in one class, picked by kind. Kind 3, the only one built, is the
 * clock a session uses to stamp the intents it makes.
 */
class MergedFunction(@JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = System.currentTimeMillis()
}
