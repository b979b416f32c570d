package app.model;

public final class AddressCompanion {

    /**
     * Returns the same static V8.b_2.a on every call.
     */
    public final Ea.a_2 serializer() {
        return V8.b_2.a;
    }
}
