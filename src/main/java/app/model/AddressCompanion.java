/*
 * serializer() returns the shared V8.b_2.a serializer on every call.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class AddressCompanion {

    public final KSerializer serializer() {
        return V8.b_2.a;
    }
}
