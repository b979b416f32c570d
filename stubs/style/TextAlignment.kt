// Stand-in: Compose UI's TextAlign under a renamed name (3 = Center); inert, the stand-in draws nothing.
package style

class TextAlignment(@JvmField val value: Int)
