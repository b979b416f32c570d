package app.runtime;

public interface Resolver {
    /**
     * OwnerContinuation.invokeSuspend returns whatever this yields for that continuation.
     */
    Object resolve(Y9.c_2 continuation);
}
