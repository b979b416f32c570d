package payment.model;

import kotlinx.serialization.KSerializer;

/**
 * Returns SerializerD.INSTANCE as the kotlinx serializer for this model.
 */
public final class SerializerHolderE {




    public final KSerializer serializer() {
        return SerializerD.INSTANCE;
    }
}
