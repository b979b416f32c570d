package app.sheet

import app.sheet.RootView as B_2
import kotlin.jvm.internal.PropertyReference0Impl
import kotlin.reflect.KCallable

/** Bound property reference that reads the layout direction of a [B_2]. */
class LayoutDirectionReference(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference0Impl(receiver, owner, name, signature, flags) {
    /**
     * Returns itself instead of looking up a separate reflected callable.
     */
    override fun computeReflected(): KCallable<*> = this

    /**
     * The receiver must be a B_2; any other receiver fails the cast.
     */
    override fun get(): Any? = (receiver as B_2).getLayoutDirection_2()

    override fun invoke(): Any? = get()
}
