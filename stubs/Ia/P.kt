// Stand-in: kotlinx.serialization's internal hashCodeImpl under its short name (f): a descriptor's hash from its
// name, its type parameters and its elements' names and kinds.
package Ia

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.elementDescriptors

object P {
    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    @JvmStatic
    fun f(descriptor: SerialDescriptor, typeParams: Array<SerialDescriptor>): Int {
        var result = descriptor.serialName.hashCode()
        result = 31 * result + typeParams.contentHashCode()
        val elements = descriptor.elementDescriptors
        result = 31 * result + elements.fold(1) { hash, it -> 31 * hash + it.serialName.hashCode() }
        return 31 * result + elements.fold(1) { hash, it -> 31 * hash + it.kind.hashCode() }
    }
}
