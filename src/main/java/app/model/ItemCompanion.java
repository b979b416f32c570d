package app.model;

import kotlinx.serialization.KSerializer;

public final class ItemCompanion {

    /**
     * Returns the same static V8.AddressFormatSerializer.a on every call.
     */
    public final KSerializer serializer() {
        return V8.AddressFormatSerializer.a;
    }
}
