package app.serialization

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.SerialName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

abstract class EnumSerializer(
    values: Array<out Enum<*>>,
    val defaultValue: Enum<*>,
) : KSerializer<Any> {
    /**
     * A value's serial name is its SerialName annotation value, or the constant name when the
     * annotation is absent. If two values share a name, the later one wins.
     */
    val valueByName =
        values.associateBy { value ->
            value.javaClass
                .getField(value.name)
                .getAnnotation(SerialName::class.java)
                ?.value ?: value.name
        }
    val serialNameByValue =
        values.associateWith { value ->
            value.javaClass
                .getField(value.name)
                .getAnnotation(SerialName::class.java)
                ?.value ?: value.name
        }

    /**
     * An empty values array throws NoSuchElementException here.
     */
    override val descriptor =
        PrimitiveSerialDescriptor(
            values.first()::class.simpleName!!,
            PrimitiveKind.STRING,
        )

    override fun serialize(
        encoder: Encoder,
        value: Any,
    ) {
        // Throws if the value is not one of the values given at construction.
        encoder.encodeString(serialNameByValue.getValue(value as Enum<*>))
    }

    /**
     * Unknown or missing names decode to defaultValue rather than failing.
     */
    override fun deserialize(decoder: Decoder): Any = valueByName[decoder.decodeString()] ?: defaultValue
}
