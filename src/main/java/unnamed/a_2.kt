/*
 * A descriptor supplier that picks a JSON element's descriptor by kind number each time it is
 * called.
 */
package unnamed

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** The deferred descriptors of the JSON element kinds (8 primitive, 9 null, 10 literal, 11 object, 12 array). */
class a_2(private val kind: Int) : () -> SerialDescriptor {
    /**
     * Any kind outside 8 to 11 falls to the array descriptor; for example, 7 and 12 both give
     * JsonArray's.
     */
    override fun invoke(): SerialDescriptor = when (kind) {
        8 -> JsonPrimitive.serializer().descriptor
        9 -> JsonNull.serializer().descriptor
        // Builds a fresh string primitive descriptor named kotlinx.serialization.json.JsonLiteral
        // on every call.
        10 -> PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING)
        11 -> JsonObject.serializer().descriptor
        else -> JsonArray.serializer().descriptor
    }
}
