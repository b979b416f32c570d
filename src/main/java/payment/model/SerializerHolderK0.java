package payment.model;

import kotlinx.serialization.KSerializer;

/**
 * Hands out the shared SerializerJ0 instance as the kotlinx serializer.
 */
public final class SerializerHolderK0 {




    public final KSerializer serializer() {
        return SerializerJ0.INSTANCE;
    }
}
