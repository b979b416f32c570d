// Stand-in: Compose UI's Painter under its short name: a drawable resource by id; it draws nothing.
package q0

open class c_2(@JvmField val resourceId: Int)
