package app.component;

import inject.ValueSupplier;

/**
 * Fields are mutable; the no-arg constructor leaves both null until assigned.
 */
public final class ComponentHolder {

    public ValueSupplier provider;

    public ValueSupplier secondaryProvider;

    public ComponentHolder(ValueSupplier provider, ValueSupplier secondaryProvider) {
        this.provider = provider;
        this.secondaryProvider = secondaryProvider;
    }

    public ComponentHolder() {}
}
