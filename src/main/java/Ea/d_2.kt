/*
 * invoke fills a class descriptor with two elements, a "type" string and a contextual "value", so
 * a polymorphic value is encoded as its type name beside its content. search calls the target as a
 * suspend function of the query. Each path casts target to the type it needs, so a target of the
 * wrong type throws ClassCastException.
 */
package Ea

import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/**
 * Lambdas in one class, picked by kind; kind 0 builds the descriptor of a polymorphic serializer (SwitchSupplier
 * 4): a polymorphic value is its "type" name and its "value", whose descriptor names the base class. Kind 1 is a
 * search block: search runs the searcher it holds for a query (SwitchCollector kind 3).
 */
class d_2(val kind: Int, private val target: Any) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        val serializer = target as PolymorphicSerializer<*>
        builder.element("type", String.serializer().descriptor)
        // The name follows the base class's simple name; for example, base class Shape gives
        // kotlinx.serialization.Polymorphic<Shape>. CONTEXTUAL leaves the real serializer to be
        // chosen at runtime.
        builder.element("value", buildSerialDescriptor("kotlinx.serialization.Polymorphic<${serializer.baseClass.simpleName}>", SerialKind.CONTEXTUAL))
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun search(query: String) = (target as suspend (String) -> Unit)(query)
}
