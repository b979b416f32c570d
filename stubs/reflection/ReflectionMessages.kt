// Stand-in for Gson's ReflectionHelper message helpers.
package reflection

import java.lang.reflect.Constructor

object ReflectionMessages {
    /** The constructor as Class(ParamType, ...). */
    @JvmStatic
    fun describe(constructor: Constructor<*>): String =
        constructor.declaringClass.name + constructor.parameterTypes.joinToString(", ", "(", ")") { it.simpleName }

    /** A pointer to the troubleshooting guide when the module system refused the access. */
    @JvmStatic
    fun troubleshootingSuffix(e: Exception): String =
        if (e.javaClass.name == "java.lang.reflect.InaccessibleObjectException") {
            "\nSee https://github.com/google/gson/blob/main/Troubleshooting.md#reflection-inaccessible"
        } else {
            ""
        }
}
