/*
 * A SerialDescriptor that forwards every member to a descriptor built the first time it is needed.
 */
package Ja

import kotlinx.serialization.descriptors.SerialDescriptor

/** A descriptor made only when first asked for, so that descriptors of recursive JSON elements can name each other. */
@OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.SealedSerializationApi::class)
class q_2(deferred: () -> SerialDescriptor) : SerialDescriptor {
    /**
     * lazy runs deferred once, on the first member read, and keeps the result for every later
     * read; if deferred throws, nothing is cached and the next read tries again.
     */
    private val original by lazy(deferred)
    override val serialName get() = original.serialName
    override val kind get() = original.kind
    override val elementsCount get() = original.elementsCount
    override fun getElementName(index: Int) = original.getElementName(index)
    override fun getElementIndex(name: String) = original.getElementIndex(name)
    override fun getElementAnnotations(index: Int) = original.getElementAnnotations(index)
    override fun getElementDescriptor(index: Int) = original.getElementDescriptor(index)
    override fun isElementOptional(index: Int) = original.isElementOptional(index)
}
