package payment.model;

import kotlinx.serialization.KSerializer;

/**
 * Returns the shared SerializerB instance as the kotlinx serializer.
 */
public final class SerializerHolderC {




    public final KSerializer serializer() {
        return SerializerB.INSTANCE;
    }
}
