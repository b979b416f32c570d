/*
 * Allocates instances via sun.misc.Unsafe.allocateInstance, which creates an object without
 * running any of its constructors, so its fields keep their default values.
 */
package app.alloc;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import payment.parsing.ParsingHelper;

public final class UnsafeInstanceAllocator extends InstanceAllocator {

    public final Method allocateMethod;
    /**
     * The singleton read from the static theUnsafe field; allocateMethod is invoked with it as the
     * receiver.
     */
    public final Object unsafeInstance;

    public UnsafeInstanceAllocator(Method allocateMethod, Object unsafeInstance) {
        this.allocateMethod = allocateMethod;
        this.unsafeInstance = unsafeInstance;
    }

    /**
     * Types that ParsingHelper judges non-instantiable fail with an AssertionError first.
     */
    @Override public Object allocate(Class<?> originalType) throws IllegalAccessException, InvocationTargetException {
        String nonInstantiableReason = ParsingHelper.getNonInstantiableReason(originalType);
        if (nonInstantiableReason != null) {
            throw new AssertionError("UnsafeAllocator is used for non-instantiable type: ".concat(nonInstantiableReason));
        } else {
            return allocateMethod.invoke(unsafeInstance, originalType);
        }
    }
}
