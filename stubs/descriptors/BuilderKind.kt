// Stand-in: the serial kind an enum's built descriptor has (kotlinx.serialization's SerialKind.ENUM), renamed.
package descriptors

typealias BuilderKind = kotlinx.serialization.descriptors.SerialKind.ENUM
