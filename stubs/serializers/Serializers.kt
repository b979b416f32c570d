// Stand-in: kotlinx.serialization.json's internal JsonException (SerializationError) and the builder of an enum's
// descriptor (ElementsBuilder kind 3: one object element per enum value).
package serializers

import enums.EnumTypeSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

class SerializationError(message: String) : SerializationException(message)

class ElementsBuilder(val kind: Int, val serializer: EnumTypeSerializer) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        for (value in serializer.values) {
            builder.element(value.name, buildSerialDescriptor(builder.serialName + "." + value.name, StructureKind.OBJECT))
        }
    }
}
