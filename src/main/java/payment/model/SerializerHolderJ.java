package payment.model;

import kotlinx.serialization.KSerializer;

/**
 * Returns SerializerI.INSTANCE whenever a kotlinx serializer is asked for.
 */
public final class SerializerHolderJ {




    public final KSerializer serializer() {
        return SerializerI.INSTANCE;
    }
}
