/*
 * A single-method interface that supplies a launcher object, or null.
 */
package app.launcher

fun interface LauncherHost {
    fun createLauncher(): Any?
}
