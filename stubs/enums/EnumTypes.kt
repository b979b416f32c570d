// Stand-in: kotlinx.serialization's internal EnumSerializer, EnumDescriptor and PluginGeneratedSerialDescriptor under
// the names the code uses: an enum's serializer keeps its values and the descriptor given in place of the built one.
package enums

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind

class EnumTypeSerializer(val values: Array<out Enum<*>>, val overriddenDescriptor: SerialDescriptor? = null)

/** A descriptor whose elements are added one by one, by name. */
@OptIn(kotlinx.serialization.SealedSerializationApi::class)
open class GeneratedDescriptor(override val serialName: String, override val elementsCount: Int) : SerialDescriptor {
    private val names = ArrayList<String>()
    override val kind: SerialKind get() = StructureKind.CLASS

    fun addElement(name: String, isOptional: Boolean) {
        // isOptional is dropped, so isElementOptional always answers false, whereas
        // kotlinx.serialization's generated descriptor reports the flag given here.
        names.add(name)
    }

    override fun getElementName(index: Int) = names[index]
    override fun getElementIndex(name: String) = names.indexOf(name)
    override fun getElementAnnotations(index: Int) = emptyList<Annotation>()
    override fun getElementDescriptor(index: Int): SerialDescriptor = throw IndexOutOfBoundsException("no descriptors of $serialName's elements")
    override fun isElementOptional(index: Int) = false
    override fun toString() = names.joinToString(", ", "$serialName(", ")")
}

class EnumTypeDescriptor(serialName: String, elementsCount: Int) : GeneratedDescriptor(serialName, elementsCount) {
    override val kind: SerialKind get() = SerialKind.ENUM
}
