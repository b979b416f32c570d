package payment.model;

import kotlinx.serialization.KSerializer;

/**
 * Hands out the shared SerializerC0 instance as this kotlinx serializer.
 */
public final class SerializerHolderD0 {




    public final KSerializer serializer() {
        return SerializerC0.INSTANCE;
    }
}
