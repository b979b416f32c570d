/*
 * Covers the hand-written serializers through kotlinx.serialization Json: EnumSerializer's lookup
 * by serial name with a fallback entry, the MissingFieldException message for one field or
 * several, and round trips of the address format and address types.
 */
package app.serialization

import V8.a_2
import V8.AddressFormat
import V8.AddressFormatSerializer
import app.model.AddressCompanion
import app.serialization.errors.MissingFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class SerializationTest {
    /**
     * Low is written as lo, while High keeps its Kotlin name as its serial name.
     */
    enum class Level { @SerialName("lo") Low, High }

    /**
     * High is the fallback entry for any string that matches no serial name.
     */
    object LevelSerializer : EnumSerializer(Level.entries.toTypedArray(), Level.High)

    @Test
    fun enumsGoByTheirSerialNamesAndUnknownNamesFallBack() {
        assertEquals("\"lo\"", Json.encodeToString(LevelSerializer, Level.Low))
        assertEquals(Level.Low, Json.decodeFromString(LevelSerializer, "\"lo\""))
        assertEquals(Level.High, Json.decodeFromString(LevelSerializer, "\"High\""))
        /**
         * The Kotlin name Low is not accepted once a serial name replaces it, so it falls back to
         * High.
         */
        assertEquals(Level.High, Json.decodeFromString(LevelSerializer, "\"Low\""))
    }

    @Test
    fun missingFieldsAreNamedInTheMessage() {
        // Decoding an empty object fails on the required field c, and the message names it
        // together with the type's serial name.
        assertEquals("Field 'c' is required for type with serial name 'V8.d_2', but it was missing",
            assertThrows(MissingFieldException::class.java) { Json.decodeFromString(AddressFormatSerializer.a, "{}") }.message)
        // With several missing fields, the message switches to the plural form and lists the
        // fields in order.
        assertEquals("Fields [a, b] are required for type with serial name 'T', but they were missing",
            MissingFieldException("T", arrayListOf("a", "b")).message)
        // The country codes survive an encode and decode in their original order.
        assertEquals(listOf("DE", "FR"), Json.decodeFromString(AddressFormatSerializer.a, Json.encodeToString(AddressFormatSerializer.a, AddressFormat(listOf("DE", "FR")))).countryCodes)
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun encodesAndDecodesAnAddress() {
        val serializer = AddressCompanion().serializer() as KSerializer<a_2>
        val json = Json.encodeToString(serializer, a_2("Berlin", "DE", null, "Main St 1", "10115", null, null))
        // Every field is written out, with explicit nulls, under the single-letter property names.
        assertEquals("""{"a":"Berlin","b":"DE","c":null,"d":"Main St 1","e":"10115","f":null,"g":null}""", json)
        // Absent keys decode to null, so every field is optional on input.
        val decoded = Json.decodeFromString(serializer, """{"d":"Main St 1","f":"Apt 2"}""")
        assertEquals(listOf(null, null, null, "Main St 1", null, "Apt 2", null),
            listOf(decoded.a, decoded.b, decoded.c, decoded.d, decoded.e, decoded.f, decoded.g))
    }
}
