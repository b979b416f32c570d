/*
 * Each object delegates all of KSerializer to Unit's built-in serializer. Its descriptor is
 * therefore Unit's, and decoding always gives Unit. The objects differ only in their names.
 */
package payment.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

// The serializers that the SerializerHolder* companions hand out. The models they belong to are not in this
// tree and nothing names a field of theirs, so each one writes and reads an object with no fields.
object SerializerZ : KSerializer<Unit> by Unit.serializer()
/**
 * Swapping one of these objects for another leaves the encoded form unchanged, since all of them
 * share one delegate.
 */
object SerializerB : KSerializer<Unit> by Unit.serializer()
object SerializerC0 : KSerializer<Unit> by Unit.serializer()
object SerializerD : KSerializer<Unit> by Unit.serializer()
object SerializerE0 : KSerializer<Unit> by Unit.serializer()
object SerializerI : KSerializer<Unit> by Unit.serializer()
object SerializerJ0 : KSerializer<Unit> by Unit.serializer()
object SerializerK0 : KSerializer<Unit> by Unit.serializer()
object SerializerM : KSerializer<Unit> by Unit.serializer()
object SerializerN0 : KSerializer<Unit> by Unit.serializer()
