/*
 * Converts a_2 to and from a structure of seven optional, nullable strings named a to g. Element
 * index i matches names[i], the i-th field written and the i-th constructor argument, so those
 * three orders must stay in step.
 */
package V8

import app.serialization.errors.MissingFieldException
import kotlinx.serialization.ExperimentalSerializationApi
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

/** The serializer of the address a_2: its seven parts under their field names, each optional. */
@OptIn(ExperimentalSerializationApi::class)
object b_2 : KSerializer<a_2> {
    @JvmField
    val a: KSerializer<a_2> = this

    private val part = String.serializer().nullable
    private val names = listOf("a", "b", "c", "d", "e", "f", "g")

    override val descriptor = buildClassSerialDescriptor("V8.a_2") {
        // isOptional lets input leave a part out; that part then stays null.
        names.forEach { element(it, part.descriptor, isOptional = true) }
    }

    override fun serialize(encoder: Encoder, value: a_2) = encoder.encodeStructure(descriptor) {
        // Every part goes to the encoder, nulls included, at the index that matches its name.
        listOf(value.a, value.b, value.c, value.d, value.e, value.f, value.g).forEachIndexed { i, text ->
            encodeNullableSerializableElement(descriptor, i, String.serializer(), text)
        }
    }

    override fun deserialize(decoder: Decoder): a_2 = decoder.decodeStructure(descriptor) {
        // Parts never seen stay null; for example, input holding only d gives a first street line
        // and six nulls.
        val parts = arrayOfNulls<String>(7)
        while (true) {
            val i = decodeElementIndex(descriptor)
            if (i == CompositeDecoder.DECODE_DONE) break
            // A later duplicate of the same name overwrites the earlier value.
            parts[i] = decodeNullableSerializableElement(descriptor, i, part)
        }
        a_2(parts[0], parts[1], parts[2], parts[3], parts[4], parts[5], parts[6])
    }
}
