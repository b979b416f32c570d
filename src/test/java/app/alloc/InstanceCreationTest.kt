/*
 * Checks how objects are built when a constructor is skipped, used or replaced.
 * `InstanceAllocator.ALLOCATOR` makes objects without running any constructor, and throws
 * `AssertionError` for interfaces and abstract classes. `FallbackInstanceAllocator` refuses every
 * class. `ParsingHelper.createFactory` tries, in order, a creator registered for the class, then a
 * no-argument constructor (even a private one), then a default container for the declared type. If
 * none fits, it allocates without a constructor only when both the helper's flag and the call's
 * flag are true.
 */
package app.alloc

import instances.OrderedStringMap
import java.lang.reflect.Type
import java.util.EnumSet
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import payment.parsing.ParsingHelper
import tokens.TypeRef

class InstanceCreationTest {
    /**
     * `init` always throws, so an instance that exists was made without running the constructor,
     * and its non-null `name` is left null.
     */
    class Refusing(val name: String) {
        init {
            throw IllegalStateException("constructor ran")
        }
    }

    abstract class Shape

    /**
     * The private constructor also sets `start` to 7, so reading 7 back proves the constructor ran
     * rather than plain allocation.
     */
    class Counter private constructor() {
        val start = 7
    }

    @Suppress("unused")
    class Fields {
        lateinit var names: List<String>
        lateinit var labels: Map<String, Int>
        lateinit var counts: Map<Int, Int>
        lateinit var units: EnumSet<TimeUnit>
    }

    /**
     * Passes the field's generic type, so the factory also sees type arguments such as `String`,
     * `Int` or `TimeUnit`, not just the raw class.
     */
    private fun field(name: String) = TypeRef(Fields::class.java.getDeclaredField(name).genericType)

    @Test
    fun allocatesWithoutRunningAConstructor() {
        val made = InstanceAllocator.ALLOCATOR.allocate(Refusing::class.java) as Refusing
        // Null in a non-null property, because allocation skips both `init` and the field
        // initialisation.
        assertNull(made.name)
        assertTrue(assertThrows(AssertionError::class.java) { InstanceAllocator.ALLOCATOR.allocate(Runnable::class.java) }
            .message!!.contains("Interfaces can't be instantiated! Register an InstanceCreator"))
        assertTrue(assertThrows(AssertionError::class.java) { InstanceAllocator.ALLOCATOR.allocate(Shape::class.java) }
            .message!!.contains("Abstract classes can't be instantiated!"))
        // The fallback allocator rejects even a concrete request, and its message begins with the
        // class's binary name.
        assertTrue(assertThrows(UnsupportedOperationException::class.java) { FallbackInstanceAllocator().allocate(Shape::class.java) }
            .message!!.startsWith("Cannot allocate class app.alloc.InstanceCreationTest\$Shape"))
    }

    @Test
    fun theFactoryPrefersARegisteredCreatorThenTheConstructorThenTheDefaults() {
        val creator = { type: Type -> "made for $type" }
        // Maps a class to its creator lambda; the `false` second argument is the helper-wide flag
        // that forbids constructor-less allocation.
        val helper = ParsingHelper(hashMapOf<Any, Any>(Refusing::class.java to creator), false, arrayListOf<Any>())
        // The creator gets the requested `Type`, whose `toString` gives "class " plus the binary
        // name, so the creator wins even though `init` would throw.
        assertEquals("made for class app.alloc.InstanceCreationTest\$Refusing", helper.createFactory(TypeRef(Refusing::class.java), false).construct())
        assertEquals(7, (helper.createFactory(TypeRef(Counter::class.java), false).construct() as Counter).start)
        // Default containers by declared type: a `List` gets an `ArrayList`, a `Map` with `String`
        // keys an `OrderedStringMap`, other maps a `LinkedHashMap`, and an `EnumSet` an empty set
        // of its enum.
        assertEquals(ArrayList::class.java, helper.createFactory(field("names"), false).construct()!!.javaClass)
        assertTrue(helper.createFactory(field("labels"), false).construct() is OrderedStringMap<*>)
        assertEquals(LinkedHashMap::class.java, helper.createFactory(field("counts"), false).construct()!!.javaClass)
        assertEquals(EnumSet.noneOf(TimeUnit::class.java), helper.createFactory(field("units"), false).construct())
    }

    @Test
    fun withoutAConstructorTheFactoryAllocatesOnlyWhenBothFlagsAllowIt() {
        val refused = ParsingHelper(hashMapOf<Any, Any>(), false, arrayListOf<Any>())
        // With the call's flag false, the error asks for an `InstanceCreator` or `TypeAdapter`
        // instead of trying to allocate.
        assertTrue(assertThrows(IllegalStateException::class.java) { refused.createFactory(TypeRef(Refusing::class.java), false).construct() }
            .message!!.endsWith("Register an InstanceCreator or a TypeAdapter for this type."))
        // The call allows allocation, but the helper-wide flag is false, so the message says the
        // `Unsafe` route is disabled.
        assertTrue(assertThrows(IllegalStateException::class.java) { refused.createFactory(TypeRef(Refusing::class.java), true).construct() }
            .message!!.contains("usage of JDK Unsafe is disabled"))
        // Abstract classes are refused even when the call allows allocation, with the allocator's
        // own message at the start.
        assertTrue(assertThrows(IllegalStateException::class.java) { refused.createFactory(TypeRef(Shape::class.java), true).construct() }
            .message!!.startsWith("Abstract classes can't be instantiated!"))
        val allowed = ParsingHelper(hashMapOf<Any, Any>(), true, arrayListOf<Any>())
        // Only when both flags are true does the factory allocate, leaving `name` null as in the
        // first test.
        assertNull((allowed.createFactory(TypeRef(Refusing::class.java), true).construct() as Refusing).name)
    }
}
