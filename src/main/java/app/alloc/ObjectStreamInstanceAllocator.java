/*
 * Allocates instances through ObjectStreamClass's non-public newInstance, reusing on every call
 * the constructor id that InstanceAllocator resolved for Object.class.
 */
package app.alloc;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import payment.parsing.ParsingHelper;

public final class ObjectStreamInstanceAllocator extends InstanceAllocator {

    public final Method newInstanceMethod;
    /**
     * Looked up once in the static block; the same id is sent for every target type.
     */
    public final int constructorId;

    public ObjectStreamInstanceAllocator(int constructorId, Method newInstanceMethod) {
        this.newInstanceMethod = newInstanceMethod;
        this.constructorId = constructorId;
    }

    /**
     * A non-null reason from ParsingHelper stops allocation with an AssertionError.
     */
    @Override public Object allocate(Class<?> originalType) throws IllegalAccessException, InvocationTargetException {
        String nonInstantiableReason = ParsingHelper.getNonInstantiableReason(originalType);
        if (nonInstantiableReason != null) {
            throw new AssertionError("UnsafeAllocator is used for non-instantiable type: ".concat(nonInstantiableReason));
        } else {
            return newInstanceMethod.invoke(null, originalType, constructorId);
        }
    }
}
