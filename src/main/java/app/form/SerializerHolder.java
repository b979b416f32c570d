/*
 * Returns the KSerializer held in ItemCollection.cachedSerializer, which must be a kotlin.Lazy for
 * the cast to succeed.
 */
package app.form;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class SerializerHolder {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) ItemCollection.cachedSerializer).getValue();
    }
}
