package injection;

import analytics.AnalyticsRequest;

import app.runtime.TimingTracker;

import dordevik.ui.CollectionHelpers;

import com.stripe.android.paymentsheet.analytics.EventReporter;

import contexts.MainContext;

import defaults.DefaultValue;

import executors.Scheduler;

import java.util.Set;

import loading.MainLoader;

import modules.CoreModule;

import scheduling.SchedulerDefaults;

/**
 * Returns a fixed value chosen by index. Indexes 0 to 9 have their own branches, and every other
 * index goes to the default branch.
 */
public final class ConstantProvider implements x9.d_2 {
    public final int index;

    /**
     * The index is not range-checked. Negative or large values reach the default branch rather
     * than failing.
     */
    public ConstantProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object get() {
        // Indexes 0, 3, 4 and 9 return the same Boolean.FALSE. A new AnalyticsRequest or
        // DefaultValue is built on each call.
        switch (index) {
            case 0:
                return Boolean.FALSE;

            case 1:
                return (Set) CollectionHelpers.setOf("PaymentElement.Autocomplete");

            case 2:
                TimingTracker instance = TimingTracker.instance;
                com.google.crypto.tink.shaded.protobuf.e_2.t(instance);

                return instance;

            case 3:
                return Boolean.FALSE;

            case 4:
                return Boolean.FALSE;

            case 5:
                return new AnalyticsRequest();

            case 6:
                return EventReporter.Mode.Complete;

            case 7:
                return (Set) CollectionHelpers.setOf("PaymentSheet");

            case 8:
                return new DefaultValue();

            case 9:
                return Boolean.FALSE;

            default:
                // Reading this field initializes SchedulerDefaults before the main context is handed out.
                Scheduler scheduler = SchedulerDefaults.scheduler;
                MainContext mainContext = MainLoader.mainContext;

                com.google.crypto.tink.shaded.protobuf.e_2.t(mainContext);

                return mainContext;
        }
    }

    // Always serves the default branch.
    public ConstantProvider(CoreModule module) {
        this.index = 10;
    }
}
