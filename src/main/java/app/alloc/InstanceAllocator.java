/*
 * Picks, once at class load, one reflective way to create instances and exposes it as the shared
 * ALLOCATOR. The static block tries three routes in turn and uses a fourth allocator if all of
 * them fail. Each subclass wraps the handles its route found and implements allocate by invoking
 * them.
 */
package app.alloc;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class InstanceAllocator {

    /**
     * Set exactly once by the static block; every path through it assigns allocator before that
     * final line.
     */
    public static final InstanceAllocator ALLOCATOR;

    // Tries sun.misc.Unsafe first, then ObjectStreamClass, then ObjectInputStream.
    static {
        InstanceAllocator allocator;
        try {
            // Any exception in this chain, such as a missing class, field or method, or a refused
            // setAccessible, drops to the next route.
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field theUnsafeField = unsafeClass.getDeclaredField("theUnsafe");
            theUnsafeField.setAccessible(true);
            Object unsafeInstance = theUnsafeField.get(null);
            Method allocateMethod = unsafeClass.getMethod("allocateInstance", Class.class);
            allocator = new UnsafeInstanceAllocator(allocateMethod, unsafeInstance);
        } catch (Exception ignored) {
            try {
                Method getConstructorIdMethod = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
                getConstructorIdMethod.setAccessible(true);
                // The id is looked up once for Object.class and later passed with every target
                // type.
                int constructorId = (Integer) getConstructorIdMethod.invoke(null, Object.class);
                Method newInstanceMethod = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, int.class);
                newInstanceMethod.setAccessible(true);
                allocator = new ObjectStreamInstanceAllocator(constructorId, newInstanceMethod);
            } catch (Exception ignored2) {
                try {
                    Method newInstanceMethod = ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, Class.class);
                    newInstanceMethod.setAccessible(true);
                    allocator = new ObjectInputStreamInstanceAllocator(newInstanceMethod);
                } catch (Exception ignored3) {
                    allocator = new FallbackInstanceAllocator();
                }
            }
        }
        ALLOCATOR = allocator;
    }

    public abstract Object allocate(Class<?> clazz) throws IllegalAccessException, InvocationTargetException;
}
