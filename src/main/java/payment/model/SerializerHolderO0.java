package payment.model;

import kotlinx.serialization.KSerializer;

/**
 * Returns the shared SerializerN0 instance as this kotlinx serializer.
 */
public final class SerializerHolderO0 {




    public final KSerializer serializer() {
        return SerializerN0.INSTANCE;
    }
}
