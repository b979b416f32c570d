/*
 * Holds two public, mutable providers; ServiceProvider with id 0 calls provider.get() on every
 * request, so provider must be set first.
 */
package app.component;

import javax.inject.Provider;

public final class ComponentHolder {

    public Provider provider;

    public Provider secondaryProvider;

    public ComponentHolder(Provider provider, Provider secondaryProvider) {
        this.provider = provider;
        this.secondaryProvider = secondaryProvider;
    }

    public ComponentHolder() {}
}
