// Stand-in: kotlinx.serialization.json's internal check run before a descriptor's alternative names are collected:
// an enum's names may not be matched case-insensitively together with alternative names that differ only in case.
package jsonnames

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json

object NameChecks {
    fun verify(descriptor: SerialDescriptor, json: Json) {
        check(!(json.configuration.decodeEnumsCaseInsensitive && descriptor.kind == SerialKind.ENUM && !json.configuration.useAlternativeNames)) {
            "Case-insensitive enum decoding of ${descriptor.serialName} needs alternative names"
        }
    }
}
