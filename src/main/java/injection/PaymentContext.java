package injection;

import android.app.Application;

import app.addresselement.StoreOwner;

import graph.ComponentContext;

public final class PaymentContext {
    public final ComponentContext context;

    /**
     * Only context is fixed here. application and paymentConfig start as null until assigned.
     */
    public Application application;

    public StoreOwner paymentConfig;

    public PaymentContext(ComponentContext context) {
        this.context = context;
    }
}
