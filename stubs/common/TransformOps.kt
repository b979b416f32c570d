// Stand-in: Compose UI's DrawTransform, which belongs to a draw context.
package common

class TransformOps(@JvmField val context: Any)
