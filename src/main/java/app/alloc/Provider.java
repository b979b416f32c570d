/*
 * A no-argument supplier contract: get returns an object, typed only as Object.
 */
package app.alloc;

public interface Provider {
    Object get();
}
