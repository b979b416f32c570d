package payment.model;

import kotlinx.serialization.KSerializer;

/**
 * Returns SerializerM.INSTANCE as the kotlinx serializer for this type.
 */
public final class SerializerHolderN {




    public final KSerializer serializer() {
        return SerializerM.INSTANCE;
    }
}
