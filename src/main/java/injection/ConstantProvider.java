/*
 * Serves fixed values through Dagger's Factory interface, where the index chosen at construction
 * picks the switch branch for every get call. Indices 0, 3, 4 and 9 return Boolean.FALSE. Others
 * return fixed one-string sets, new objects, an enum constant or the TimingTracker singleton. Any
 * index outside 0 to 9 falls to the default branch, which returns the main coroutine dispatcher.
 */
package injection;

import analytics.AnalyticsRequest;

import app.runtime.TimingTracker;

import kotlin.collections.SetsKt;

import com.stripe.android.paymentsheet.analytics.EventReporter;

import kotlinx.coroutines.MainCoroutineDispatcher;

import defaults.DefaultValue;

import kotlinx.coroutines.CoroutineDispatcher;

import java.util.Set;

import kotlinx.coroutines.Dispatchers;

import modules.CoreModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConstantProvider implements Factory {
    /**
     * Fixed for the instance's lifetime; ProviderKeys uses indices 0 through 7.
     */
    public final int index;

    public ConstantProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return Boolean.FALSE;

            case 1:
                return (Set) SetsKt.setOf("PaymentElement.Autocomplete");

            case 2:
                TimingTracker instance = TimingTracker.instance;
                // Throws rather than handing a null singleton to an injection site.
                Preconditions.checkNotNullFromProvides(instance);

                return instance;

            case 3:
                return Boolean.FALSE;

            case 4:
                return Boolean.FALSE;

            case 5:
                // Creates a new AnalyticsRequest on each call; only a DoubleCheck wrapper makes it
                // shared.
                return new AnalyticsRequest();

            case 6:
                return EventReporter.Mode.Complete;

            case 7:
                return (Set) SetsKt.setOf("PaymentSheet");

            case 8:
                return new DefaultValue();

            case 9:
                return Boolean.FALSE;

            default:
                // Reading this field initializes SchedulerDefaults before the main context is handed out.
                CoroutineDispatcher scheduler = Dispatchers.getDefault();
                MainCoroutineDispatcher mainContext = Dispatchers.getMain();

                // Throws instead of returning a null main dispatcher.
                Preconditions.checkNotNullFromProvides(mainContext);

                return mainContext;
        }
    }

    // Always serves the default branch.
    public ConstantProvider(CoreModule module) {
        this.index = 10;
    }
}
