/*
 * Its field a is the singleton itself, exposed to Java as a static field.
 */
package C8

/** The pay flow's configuration (a). */
object a_2 {
    @JvmField
    val a: Any = a_2
}
