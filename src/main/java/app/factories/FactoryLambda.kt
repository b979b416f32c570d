/*
 * Each call reads System.currentTimeMillis afresh, so its results follow device clock changes.
 */
package app.factories

/** Kind 27: the wall clock in milliseconds, the clock a FirstBox gets by default. */
class FactoryLambda(val kind: Int) : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
