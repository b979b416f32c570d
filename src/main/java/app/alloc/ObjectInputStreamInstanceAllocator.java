/*
 * Allocates instances through a non-public newInstance method on ObjectInputStream that takes two
 * Class arguments, passing Object.class as the second.
 */
package app.alloc;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import payment.parsing.ParsingHelper;

public final class ObjectInputStreamInstanceAllocator extends InstanceAllocator {

    public final Method newInstanceMethod;

    public ObjectInputStreamInstanceAllocator(Method newInstanceMethod) {
        this.newInstanceMethod = newInstanceMethod;
    }

    /**
     * Types for which ParsingHelper gives a reason are rejected with an AssertionError before any
     * reflective call; errors from the invoked method surface as the declared exceptions.
     */
    @Override public Object allocate(Class<?> originalType) throws IllegalAccessException, InvocationTargetException {
        String nonInstantiableReason = ParsingHelper.getNonInstantiableReason(originalType);
        if (nonInstantiableReason != null) {
            throw new AssertionError("UnsafeAllocator is used for non-instantiable type: ".concat(nonInstantiableReason));
        } else {
            return newInstanceMethod.invoke(null, originalType, Object.class);
        }
    }
}
