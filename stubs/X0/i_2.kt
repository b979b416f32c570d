// Stand-in: Compose UI's TextAlign under its short name (3 = Center).
package X0

class i_2(@JvmField val value: Int)
