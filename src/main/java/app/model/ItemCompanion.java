package app.model;

public final class ItemCompanion {

    /**
     * Returns the same static V8.h_2.a on every call.
     */
    public final Ea.a_2 serializer() {
        return V8.h_2.a;
    }
}
