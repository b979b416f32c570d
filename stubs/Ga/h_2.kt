// Stand-in: kotlinx.serialization's plugin-generated class descriptor under its short name: its name, its elements
// and (k) the descriptors of its type parameters.
package Ga

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind

@OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.SealedSerializationApi::class)
class h_2(override val serialName: String, private val elements: List<Pair<String, SerialDescriptor>>, @JvmField val k: Array<SerialDescriptor>) :
    SerialDescriptor {
    override val kind = StructureKind.CLASS
    override val elementsCount get() = elements.size
    override fun getElementName(index: Int) = elements[index].first
    /**
     * An unknown name gives -1 here; the generated descriptor gives CompositeDecoder.UNKNOWN_NAME,
     * which is -3.
     */
    override fun getElementIndex(name: String) = elements.indexOfFirst { it.first == name }
    override fun getElementAnnotations(index: Int) = emptyList<Annotation>()
    override fun getElementDescriptor(index: Int) = elements[index].second
    override fun isElementOptional(index: Int) = false
}
