/*
 * Converts AddressFormat to and from a structure with one element, c, a list of strings. serialize
 * writes each code as text; deserialize reads elements until done and fails if c never arrived.
 */
package V8

import app.serialization.errors.MissingFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** The serializer of the address-format entry AddressFormat: its country codes ("c"), which must be present. */
object AddressFormatSerializer : KSerializer<AddressFormat> {
    @JvmField
    val a: KSerializer<AddressFormat> = this

    private val codes = ListSerializer(String.serializer())

    /**
     * The descriptor is named "V8.d_2", so formats see that name rather than AddressFormat.
     */
    override val descriptor = buildClassSerialDescriptor("V8.d_2") { element("c", codes.descriptor) }

    override fun serialize(encoder: Encoder, value: AddressFormat) = encoder.encodeStructure(descriptor) {
        // toString lets any element type through; for example, a set of codes is written as a list
        // in its iteration order.
        encodeSerializableElement(descriptor, 0, codes, value.countryCodes.map { it.toString() })
    }

    override fun deserialize(decoder: Decoder): AddressFormat = decoder.decodeStructure(descriptor) {
        var c: List<String>? = null
        while (true) {
            val i = decodeElementIndex(descriptor)
            if (i == CompositeDecoder.DECODE_DONE) break
            // Index 0 is the only element, so every decoded index reads c, and a repeated c
            // replaces the earlier one.
            c = decodeSerializableElement(descriptor, i, codes)
        }
        // A missing c raises MissingFieldException naming the descriptor and the field "c"; an
        // empty list is accepted.
        AddressFormat(c ?: throw MissingFieldException(descriptor.serialName, arrayListOf("c")))
    }
}
