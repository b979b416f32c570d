package payment.model;

import kotlinx.serialization.KSerializer;

/**
 * Returns the single SerializerK0 instance as the kotlinx serializer here.
 */
public final class SerializerHolderL0 {




    public final KSerializer serializer() {
        return SerializerK0.INSTANCE;
    }
}
