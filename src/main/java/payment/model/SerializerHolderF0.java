package payment.model;

import kotlinx.serialization.KSerializer;

/**
 * Returns the single SerializerE0 instance as this kotlinx serializer.
 */
public final class SerializerHolderF0 {




    public final KSerializer serializer() {
        return SerializerE0.INSTANCE;
    }
}
