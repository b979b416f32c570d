/*
 * Builds country address layouts from compact text: RegionRegistry maps a country code to a
 * RegionSchema, whose fields() parses its spec into AddressFieldRule entries, anew on each call.
 */
package app.region

/** The lines of an address form, in no country's order. */
enum class AddressLine { AddressLine1, AddressLine2, Locality, AdministrativeArea, PostalCode }

/** What a country calls its locality. */
enum class City(val label: String) { City("City"), Town("Town"), Suburb("Suburb"), PostTown("Post town") }

class CityRule(val dependentLocality: Boolean, val name: City)

class AddressFieldRule(val line: AddressLine, val required: Boolean, val city: CityRule?)

/** A country's address fields in its order, each required or not. */
class RegionRules private constructor(val code: String, val fields: List<AddressFieldRule>) {
    companion object {
        @JvmStatic
        fun of(code: String, fields: List<AddressFieldRule>) = RegionRules(code, fields)
    }
}

/**
 * A country's fields in compact form: one token per field in order, "1" and "2" the address lines, "L" the locality
 * (":" and the City name after it), "S" the state or province, "Z" the postal code; "!" marks a required field.
 */
class RegionSchema(private val spec: String) {
    /**
     * The index in "12LSZ" must follow AddressLine's declaration order, so 'Z' at 4 gives
     * PostalCode; any other first character yields -1 and the lookup throws.
     */
    fun fields(): List<AddressFieldRule> = spec.split(' ').map { token ->
        val line = AddressLine.entries["12LSZ".indexOf(token[0])]
        // City.valueOf matches constant names, so GB's ":PostTown" works where "Post town" would
        // throw; a token without ':' gets no city rule.
        val city = token.substringAfter(':', "").takeIf { it.isNotEmpty() }?.let { CityRule(false, City.valueOf(it)) }
        // A '!' anywhere marks the field required: "L!:City" gives Locality, required, with City,
        // while "2" gives AddressLine2, optional, with no city.
        AddressFieldRule(line, '!' in token, city)
    }
}

object RegionRegistry {
    val regions = mapOf(
        "US" to RegionSchema("1! 2 L!:City S! Z!"),
        "CA" to RegionSchema("1! 2 L!:City S! Z!"),
        "GB" to RegionSchema("1! 2 L!:PostTown Z!"),
        "DE" to RegionSchema("1! 2 Z! L!:City"),
        "FR" to RegionSchema("1! 2 Z! L!:City"),
        "AU" to RegionSchema("1! 2 L!:Suburb S! Z!"),
        "JP" to RegionSchema("Z! S! L!:City 1! 2"),
    )
}
