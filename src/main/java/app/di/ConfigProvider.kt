/*
 * Hands back a value on each get(), as a lambda can.
 */
package app.di

fun interface ConfigProvider {
    fun get(): Any?
}
