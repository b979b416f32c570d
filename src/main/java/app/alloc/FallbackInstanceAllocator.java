/*
 * An InstanceAllocator whose allocate always throws UnsupportedOperationException naming the
 * requested class, so no instance is ever made.
 */
package app.alloc;

/**
 * Used when no reflective route to allocation exists on this runtime: every allocation fails.
 */
public final class FallbackInstanceAllocator extends InstanceAllocator {
    @Override
    public Object allocate(Class<?> clazz) {
        // The class appears by its toString, e.g. "class app.checkout.CheckoutField".
        throw new UnsupportedOperationException("Cannot allocate " + clazz
                + ". Usage of JDK sun.misc.Unsafe is enabled, but it could not be used. Make sure your runtime is configured correctly.");
    }
}
