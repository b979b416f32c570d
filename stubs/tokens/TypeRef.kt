// Stand-in for Gson's TypeToken: a type with its raw class.
package tokens

import instances.TypeHelpers
import java.lang.reflect.Type

class TypeRef(val type: Type) {
    val rawType: Class<*> = TypeHelpers.rawTypeOf(type)
}
