package app.component;

import clients.ClientBinding;
import javax.inject.Provider;
import state.StateHolder;
import labels.ObjectWithText;

// Id 0 hands out the value bound in the component holder; any other id wraps the binding's source in a StateHolder.
public final class ServiceProvider implements Provider {

    public final int id;

    public final Object dependency;

    public ServiceProvider(int id, Object dependency) {
        this.id = id;
        this.dependency = dependency;
    }

    @Override
    public final Object get() {
        // Id 0 reads the holder's provider on every call, not at construction, so the holder can
        // be filled in later.
        switch (id) {
            case 0: {
                ObjectWithText value = (ObjectWithText) ((ComponentHolder) dependency).provider.get();
                // A null from the holder's provider fails here instead of reaching callers.
                if (value == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return value;
            }
            default:
                // Both dependency and its source must be ClientBinding, or these casts throw.
                return new StateHolder((ClientBinding) ((ClientBinding) dependency).source);
        }
    }
}
