/*
 * Single suspend-style entry point that receives the caller's continuation.
 */
package app.runtime;

import kotlin.coroutines.Continuation;

public interface Resolver {
    Object resolve(Continuation continuation);
}
