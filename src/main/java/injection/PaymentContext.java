/*
 * Holds a ComponentContext fixed at construction, plus an Application and AutocompleteArgs that
 * stay null until assigned from outside.
 */
package injection;

import android.app.Application;

import app.addresselement.AutocompleteArgs;

import graph.ComponentContext;

public final class PaymentContext {
    public final ComponentContext context;

    public Application application;

    public AutocompleteArgs paymentConfig;

    public PaymentContext(ComponentContext context) {
        this.context = context;
    }
}
