/*
 * Checks that each of the project's parcelables survives a write and a read through the creator
 * meant for it: either its own CREATOR, or one of the multi-kind creators (ParcelableFactory,
 * MultiTypeCreator, MultiParcelCreator), where an int kind picks the type. Most values go through
 * roundTrip, which also shows that the reader stops exactly where the writer stopped. Wrapped
 * throwables can't be compared with equals, and the holder's parcel has to be built by hand, so
 * those are checked field by field. The last test feeds hand-made parcels holding a null id or an
 * unknown enum name and expects the read to throw.
 */
package app.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;
import app.collection.CollectionBundle;
import app.collection.PairResult;
import app.collection.ValueList;
import app.currency.AmountDisplay;
import app.files.FileLabel;
import app.files.FileReference;
import app.financial.AccountBalance;
import app.financial.AccountInstitution;
import app.financial.AuthIntent;
import app.financial.BalanceRefreshInfo;
import app.financial.CashBalance;
import app.financial.ContactSession;
import app.financial.SessionReference;
import app.holder.ParcelableHolder;
import app.metadata.PaymentMethodMetadata;
import app.model.external.ExternalPaymentMethodConfirmationOption;
import app.model.MethodType;
import app.model.PartyDetails;
import app.params.CodeParam;
import app.params.ContactDetails;
import app.params.ContactDetailsWithNote;
import app.params.IdParam;
import app.params.KeyParam;
import app.params.LabelParam;
import app.params.TokenParam;
import app.parcel.MultiParcelCreator;
import app.paymentsheet.AppearanceSettings;
import app.paymentsheet.BillingDetailsCollectionConfiguration;
import app.paymentsheet.ClientIdentity;
import app.paymentsheet.CustomerSettings;
import app.paymentsheet.LinkSettings;
import app.paymentsheet.NetworkChoice;
import app.paymentsheet.PrimaryButtonColors;
import app.paymentsheet.TokenInfo;
import app.paymentsheet.b1_2;
import app.provider.CancelledResult;
import app.provider.EmptyResult;
import app.provider.FailureResult;
import app.route.RouteStep;
import app.settings.DefaultState;
import app.settings.DisplayMode;
import app.settings.EmptyState;
import app.settings.KeyedOption;
import app.settings.SheetSettings;
import app.theme.ThemeColors;
import com.stripe.android.financialconnections.model.Balance;
import com.stripe.android.financialconnections.model.BalanceRefresh;
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import link.launcher.LauncherResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import payment.model.L1_2;
import payment.parcel.MultiTypeCreator;
import payment.parcel.O;
import payment.parcel.PaymentMethod;
import shoppay.ErrorWrapper;
import shoppay.IdleState;
import shoppay.RequestInfo;
import shoppay.SuccessState;

/** The project's own parcelables, written by their writers and read back through their creators. */
@RunWith(RobolectricTestRunner.class)
public class OwnParcelablesTest {

    /** Writes value twice and reads both back through creator; the second read must start where the first ended. */
    private static Object roundTrip(Parcelable value, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // The second copy catches a reader that reads too few or too many bytes, because it would
        // then start mid-field and either fail or produce a value that is not equal.
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The first result is thrown away; this read only moves the position to where the second
        // copy begins.
        creator.createFromParcel(parcel);
        Object second = creator.createFromParcel(parcel);
        // The two copies fill the parcel, so after two reads the position must equal dataSize;
        // bytes left over mean the reader skipped part of the second copy.
        assertEquals("all of " + value + " is read", parcel.dataSize(), parcel.dataPosition());
        return second;
    }

    /**
     * Builds a SheetSettings that mixes nulls, lists, enum lists and a map, so many field shapes
     * are written; id may be null for the empty case in sheetStateRoundTrips.
     */
    private static SheetSettings settings(String id) {
        // LinkedHashMap keeps insertion order, so the entries are written in a fixed order, and
        // the null key checks that a map key can be null across the trip.
        Map<Parcelable, NetworkChoice> networks = new LinkedHashMap<>();
        networks.put(new FileLabel("visa"), NetworkChoice.Preferred);
        networks.put(null, NetworkChoice.Allowed);
        return new SheetSettings(id, CustomerSettings.INSTANCE, null, null, ThemeColors.INSTANCE, true, false,
                AppearanceSettings.INSTANCE, "Pay", BillingDetailsCollectionConfiguration.INSTANCE,
                Arrays.asList(MethodType.BankAccount, MethodType.Card), true, Arrays.asList("card", "bank"), null, null,
                Arrays.asList(TokenInfo.INSTANCE, TokenInfo.INSTANCE), false, LinkSettings.INSTANCE, DisplayMode.Vertical,
                networks, true);
    }

    @Test
    public void sheetStateRoundTrips() {
        // The full state is read through PaymentSheetState.CREATOR and an all-null variant through
        // ParcelableFactory kind 1, so both readers are covered.
        PaymentSheetState state = new PaymentSheetState(settings("cfg_1"), Payload.INSTANCE, new PaymentMethod("pm_1", true),
                new ValidationError("card declined"), PaymentMethodMetadata.INSTANCE);
        assertEquals(state, roundTrip(state, PaymentSheetState.CREATOR));
        PaymentSheetState empty = new PaymentSheetState(settings(null), null, null, null, PaymentMethodMetadata.INSTANCE);
        assertEquals(empty, roundTrip(empty, new ParcelableFactory(1)));
        // Reading SheetSelectionState with kind 2 checks that this kind builds that type and not
        // PaymentSheetState, even though both take the same constructor arguments.
        SheetSelectionState twin = new SheetSelectionState(settings("cfg_2"), Payload.INSTANCE, null, null, PaymentMethodMetadata.INSTANCE);
        assertEquals(twin, roundTrip(twin, new ParcelableFactory(2)));
    }

    @Test
    public void factoryKindsRoundTrip() {
        // A null key beside a normal one exercises the AccountBalance map with both kinds of key.
        Map<String, Integer> amounts = new LinkedHashMap<>();
        amounts.put("usd", 500);
        amounts.put(null, 7);
        Parcelable[] values = {
            new IdParam("id_1"), new CodeParam(null), new TokenParam("tok"), new KeyParam("key"),
            new ContactDetails(PartyDetails.INSTANCE, "Ann", null, null), new LabelParam("label"),
            new ContactDetailsWithNote(null, "Ann", "ann@example.com", PartyDetails.INSTANCE, "note"),
            DefaultState.INSTANCE, EmptyState.INSTANCE, new KeyedOption("k"), settings("cfg"),
            new AmountDisplay("Total", "eur", "10,00 €", 1000L), new SessionReference("sess"),
            new AuthIntent("auth", AccountInstitution.INSTANCE), new AuthIntent(null, null),
            new AccountBalance(12, amounts, Balance.Type.Cash, CashBalance.INSTANCE, null),
            new BalanceRefreshInfo(BalanceRefresh.BalanceRefreshStatus.Failed, 3), new BalanceRefreshInfo(null, 0),
            new ContactSession("c", "e", null, "n", true),
        };
        // kinds[i] is the factory kind for values[i], so both arrays must keep the same length and
        // order; kinds 26 and 28 appear twice because AuthIntent and BalanceRefreshInfo are each
        // tested once with values and once with null or zero.
        int[] kinds = {3, 4, 5, 6, 7, 8, 9, 15, 16, 17, 18, 19, 25, 26, 26, 27, 28, 28, 29};
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], roundTrip(values[i], new ParcelableFactory(kinds[i])));
        }
    }

    @Test
    public void typeCreatorKindsRoundTrip() {
        Parcelable[] values = {
            new PaymentMethod("pm_2", false), new O("o"), new l5.d_2(L1_2.INSTANCE, "id", Arrays.asList("a", "b")),
            l5.e_2.j, new n7.b_2(null, L1_2.INSTANCE), n7.c_2.j, new n7.d_2(k7.r_2.INSTANCE, new R6.K_2(new payment.model.IntentClient("pi_1", "pk_test_1"), true, null, new c8.b_2())), n7.e_2.j,
            new o6.b_2(z6.X_2.INSTANCE), new o6.c_2(unnamed.M_2.INSTANCE), new o6.d_2(z6.E1_2.INSTANCE),
            new o6.h_2(unnamed.M_2.INSTANCE, null), new o6.e_2("e", z6.J0_2.INSTANCE), new o6.f_2(null),
            new p6.c_2(true, FinancialConnectionsSessionManifest.Pane.PARTNER_AUTH), new p9.g_2(null, null, null),
            new q7.k_2(true, false, new q7.j_2(s5.b_2.Second, true, false, true)), new q7.j_2(s5.b_2.First, false, true, false),
            new q7.l("a", null, "c", null, true), typeTwentyEight(), new q7.p_2(null),
        };
        // Paired by index with values: 0 reads PaymentMethod, 1 reads O, and 11 onward follow the
        // remaining values in order, ending with 29 for q7.p_2.
        int[] kinds = {0, 1, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29};
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], roundTrip(values[i], new MultiTypeCreator(kinds[i])));
        }
        // assertSame shows that the type's own CREATOR hands back the singleton l5.e_2.j itself,
        // not a new equal object.
        assertSame(l5.e_2.j, roundTrip(l5.e_2.j, l5.e_2.CREATOR));
    }

    /**
     * Builds the kind-28 value from nulls, a list holding null, an empty list, nested q7.k_2 and
     * q7.j_2 values and a map keyed by a parcelable, so one round trip covers all of these shapes.
     */
    private static q7.n_2 typeTwentyEight() {
        Map<Parcelable, NetworkChoice> networks = new LinkedHashMap<>();
        networks.put(new O("network"), NetworkChoice.Allowed);
        return new q7.n_2(null, BillingDetailsCollectionConfiguration.INSTANCE, true, false, true,
                Arrays.asList(q7.B_2.Second, q7.B_2.First), null, null, "{}", "text", app.paymentsheet.r0_2.INSTANCE, null,
                Arrays.asList(new O("x"), null), Collections.singletonList(new q7.l(null, "b", null, null, false)),
                Collections.emptyList(), new q7.k_2(false, true, new q7.j_2(s5.b_2.First, true, true, true)), true,
                b1_2.INSTANCE, null, payment.model.z1_2.Second, app.state.D_2.INSTANCE, null, Z7.b_2.First, null, "name",
                ClientIdentity.INSTANCE, networks, false, L1_2.INSTANCE, true);
    }

    @Test
    public void resultKindsRoundTrip() {
        Parcelable[] values = {
            new FileReference(new FileLabel("receipt"), "file_1"), new FileLabel("x"),
            new RouteStep(new O("a"), null, new FileLabel("c")), SuccessState.INSTANCE, IdleState.INSTANCE,
            new RequestInfo(ClientIdentity.INSTANCE, "a", "b", "c", "d", "e"),
            new app.provider.PaymentMethod(TokenInfo.INSTANCE, new O("pm")), EmptyResult.INSTANCE, CancelledResult.INSTANCE,
            new PairResult(null, new O("second")), new CollectionBundle(2, Arrays.asList(new O("a"), null), Arrays.asList(1, "two", null)),
            new ValueList("values", Arrays.asList(3L, null)),
        };
        // Paired by index with values; kinds 14, 19 and 27 are checked separately below.
        int[] kinds = {8, 9, 10, 12, 13, 15, 16, 17, 18, 23, 24, 25};
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], roundTrip(values[i], new MultiParcelCreator(kinds[i])));
        }
        // Throwable does not override equals, so an exception that was read back never equals the
        // one written; the message is compared instead.
        ErrorWrapper error = (ErrorWrapper) roundTrip(new ErrorWrapper(new IllegalStateException("boom")), new MultiParcelCreator(14));
        assertEquals("boom", error.getError().getMessage());
        FailureResult failure = (FailureResult) roundTrip(new FailureResult(new RuntimeException("no")), new MultiParcelCreator(19));
        assertEquals("no", failure.getError().getMessage());

        // The parcel is built by hand in the layout kind 27 reads: a platform BaseSavedState
        // holding EMPTY_STATE, followed by one int.
        Parcel parcel = Parcel.obtain();
        new android.view.View.BaseSavedState(android.view.AbsSavedState.EMPTY_STATE).writeToParcel(parcel, 0);
        parcel.writeInt(42);
        parcel.setDataPosition(0);
        ParcelableHolder holder = (ParcelableHolder) new MultiParcelCreator(27).createFromParcel(parcel);
        assertEquals(42, holder.getSavedValue());
        // Writing the holder and reading it again checks that its own writer produces the same
        // layout, so the saved 42 survives a second trip.
        Parcel again = Parcel.obtain();
        holder.writeToParcel(again, 0);
        again.setDataPosition(0);
        assertEquals(42, ((ParcelableHolder) new MultiParcelCreator(27).createFromParcel(again)).getSavedValue());

        // The option's second argument is null, so the round trip also covers a LauncherResult
        // whose nested option has an empty field.
        ExternalPaymentMethodConfirmationOption option = new ExternalPaymentMethodConfirmationOption("external_paypal", null);
        LauncherResult result = new LauncherResult(option);
        assertEquals(result, roundTrip(result, LauncherResult.CREATOR));

        // Covers both the shared lightColors constant and a hand-built instance through
        // PrimaryButtonColors.CREATOR.
        for (PrimaryButtonColors colors : new PrimaryButtonColors[] {
                PrimaryButtonColors.lightColors, new PrimaryButtonColors(0xff112233, 1, 2, 3, 4)}) {
            assertEquals(colors, roundTrip(colors, PrimaryButtonColors.CREATOR));
        }
    }

    @Test
    public void aNullIdOrUnknownNameIsRefused() {
        // A null string sits where kind 0 reads its id, followed by an int; the read must throw
        // NullPointerException instead of returning a value.
        Parcel parcel = Parcel.obtain();
        parcel.writeString(null);
        parcel.writeInt(1);
        parcel.setDataPosition(0);
        assertThrows(NullPointerException.class, () -> new MultiTypeCreator(0).createFromParcel(parcel));

        // Kind 23 reads an int and then a pane name; a name that matches no
        // FinancialConnectionsSessionManifest.Pane constant fails with IllegalArgumentException,
        // as Enum.valueOf does for unknown names.
        Parcel pane = Parcel.obtain();
        pane.writeInt(1);
        pane.writeString("NO_SUCH_PANE");
        pane.setDataPosition(0);
        assertThrows(IllegalArgumentException.class, () -> new MultiTypeCreator(23).createFromParcel(pane));

        // An AuthIntent written with a null institution must read back with getInstitution() null.
        Parcel unset = Parcel.obtain();
        new AuthIntent("a", null).writeToParcel(unset, 0);
        unset.setDataPosition(0);
        assertNull(((AuthIntent) new ParcelableFactory(26).createFromParcel(unset)).getInstitution());
        // newArray for kind 29 must return a typed ContactSession array.
        assertTrue(new ParcelableFactory(29).newArray(1) instanceof ContactSession[]);
    }
}
