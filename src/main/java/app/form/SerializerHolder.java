package app.form;

public final class SerializerHolder {
    /**
     * Reads ItemCollection.cachedSerializer on each call; it must be a U9.f_2 or the cast throws.
     */
    public final Ea.a_2 serializer() {
        return (Ea.a_2) ((U9.f_2) ItemCollection.cachedSerializer).getValue();
    }
}
