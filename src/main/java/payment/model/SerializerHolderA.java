package payment.model;

import kotlinx.serialization.KSerializer;

/**
 * Returns the shared SerializerZ instance as this kotlinx serializer.
 */
public final class SerializerHolderA {




    public final KSerializer serializer() {
        return SerializerZ.INSTANCE;
    }
}
