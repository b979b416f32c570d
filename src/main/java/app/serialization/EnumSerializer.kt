package app.serialization

import kotlinx.serialization.descriptors.PrimitiveKind as ItemCollection
import kotlinx.serialization.encoding.Encoder as CodedLabel
import kotlinx.serialization.encoding.Decoder as ListFlags
import kotlinx.serialization.SerialName as ExtendedItems
import kotlinx.serialization.KSerializer as StateHolder
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

abstract class EnumSerializer(
    values: Array<out Enum<*>>,
    val defaultValue: Enum<*>,
) : StateHolder<Any> {
    /**
     * A value's serial name is its ExtendedItems annotation value, or the constant name when the
     * annotation is absent. If two values share a name, the later one wins.
     */
    val valueByName =
        values.associateBy { value ->
            value.javaClass
                .getField(value.name)
                .getAnnotation(ExtendedItems::class.java)
                ?.value ?: value.name
        }
    val serialNameByValue =
        values.associateWith { value ->
            value.javaClass
                .getField(value.name)
                .getAnnotation(ExtendedItems::class.java)
                ?.value ?: value.name
        }

    /**
     * An empty values array throws NoSuchElementException here.
     */
    override val descriptor =
        PrimitiveSerialDescriptor(
            values.first()::class.simpleName!!,
            ItemCollection.STRING,
        )

    override fun serialize(
        encoder: CodedLabel,
        value: Any,
    ) {
        // Throws if the value is not one of the values given at construction.
        encoder.encodeString(serialNameByValue.getValue(value as Enum<*>))
    }

    /**
     * Unknown or missing names decode to defaultValue rather than failing.
     */
    override fun deserialize(decoder: ListFlags): Any = valueByName[decoder.decodeString()] ?: defaultValue
}
