/*
 * Rebuilds objects of thirty parcelable types from a Parcel, choosing the type by the integer kind
 * fixed at construction. Each type's CREATOR is one instance of this class with its own kind:
 * PaymentSheetState uses 1 and SetupIntentSecret uses 0. Flat kinds read their fields strictly in
 * the order their writeToParcel emits them, with an int marker before each nullable nested object.
 * Framed kinds read a length-bounded object whose fields are tagged by an id in the low 16 bits of
 * a header int, so those fields may arrive in any order. Any kind not matched, including negatives
 * and values above 28, falls through to ContactSession in both methods.
 */
package app.state

import android.app.PendingIntent
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.widget.RemoteViews
import app.blob.EncodedData
import app.blob.EncodedKey
import app.blob.EncodedToken
import app.blob.IntentHolder
import app.blob.WidgetPayload
import app.client.PackageEntry
import app.config.SheetConfig
import app.currency.AmountDisplay
import app.financial.AccountBalance
import app.financial.AccountInstitution
import app.financial.AuthIntent
import app.financial.BalanceRefreshInfo
import app.financial.CashBalance
import app.financial.ContactSession
import app.financial.CreditBalance
import app.financial.SessionReference
import app.form.UiAndParcelHelpers
import app.identity.ClientEntry
import app.location.CallerInfo
import app.location.ListenerUpdateData
import app.location.LocationRequestSpec
import app.location.LocationUpdateData
import app.location.StatusResult
import app.metadata.PaymentMethodMetadata
import app.model.MethodType
import app.model.PartyDetails
import app.params.CodeParam
import app.params.ContactDetails
import app.params.ContactDetailsWithNote
import app.params.IdParam
import app.params.KeyParam
import app.params.LabelParam
import app.params.TokenParam
import app.paymentsheet.AppearanceSettings
import app.paymentsheet.BillingDetailsCollectionConfiguration
import app.paymentsheet.ContactDefaults
import app.paymentsheet.CustomerSettings
import app.paymentsheet.LinkSettings
import app.paymentsheet.NetworkChoice
import app.paymentsheet.SelectionPolicy
import app.paymentsheet.TokenInfo
import app.paymentsheet.WalletSettings
import app.settings.DefaultState
import app.settings.DisplayMode
import app.settings.EmptyState
import app.settings.KeyedOption
import app.settings.SheetSettings
import app.theme.ThemeColors
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationRequest
import com.stripe.android.financialconnections.model.Balance
import com.stripe.android.financialconnections.model.BalanceRefresh
import java.util.ArrayList
import java.util.LinkedHashMap
import payment.parcel.PaymentSelection

/**
 * kind selects both the array element type and the decoding branch. The two when blocks must stay
 * keyed alike, or one Creator would build arrays of one type and objects of another.
 */
class ParcelableFactory(val kind: Int) : Parcelable.Creator<Any?> {
    /**
     * Returns an array of nulls whose runtime element type matches the kind, ready to hold objects
     * made by createFromParcel. A size of 0 gives an empty array.
     */
    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        0 -> arrayOfNulls<SetupIntentSecret>(size)
        1 -> arrayOfNulls<PaymentSheetState>(size)
        2 -> arrayOfNulls<SheetSelectionState>(size)
        3 -> arrayOfNulls<IdParam>(size)
        4 -> arrayOfNulls<CodeParam>(size)
        5 -> arrayOfNulls<TokenParam>(size)
        6 -> arrayOfNulls<KeyParam>(size)
        7 -> arrayOfNulls<ContactDetails>(size)
        8 -> arrayOfNulls<LabelParam>(size)
        9 -> arrayOfNulls<ContactDetailsWithNote>(size)
        10 -> arrayOfNulls<ListenerUpdateData>(size)
        11 -> arrayOfNulls<LocationRequestSpec>(size)
        12 -> arrayOfNulls<LocationUpdateData>(size)
        13 -> arrayOfNulls<CallerInfo>(size)
        14 -> arrayOfNulls<StatusResult>(size)
        15 -> arrayOfNulls<DefaultState>(size)
        16 -> arrayOfNulls<EmptyState>(size)
        17 -> arrayOfNulls<KeyedOption>(size)
        18 -> arrayOfNulls<SheetSettings>(size)
        19 -> arrayOfNulls<AmountDisplay>(size)
        20 -> arrayOfNulls<EncodedData>(size)
        21 -> arrayOfNulls<EncodedToken>(size)
        22 -> arrayOfNulls<EncodedKey>(size)
        23 -> arrayOfNulls<IntentHolder>(size)
        24 -> arrayOfNulls<WidgetPayload>(size)
        25 -> arrayOfNulls<SessionReference>(size)
        26 -> arrayOfNulls<AuthIntent>(size)
        27 -> arrayOfNulls<AccountBalance>(size)
        28 -> arrayOfNulls<BalanceRefreshInfo>(size)
        else -> arrayOfNulls<ContactSession>(size)
    }

    /**
     * Consumes the bytes of exactly one object, starting at the parcel's current position. Reading
     * one value too many or too few shifts every later read in the same parcel.
     */
    override fun createFromParcel(parcel: Parcel): Any? = when (kind) {
        // readString()!! throws NullPointerException if a null string was written.
        // SetupIntentSecret.writeToParcel writes its non-null clientSecret.
        0 -> SetupIntentSecret(parcel.readString()!!)
        // Reads in the order PaymentSheetState.writeToParcel writes: config, then a 0/1 marker
        // with the customer Payload only after a non-zero marker, then the selection, the
        // serializable error and the metadata. The selection is resolved with PaymentSheetState's
        // class loader and then cast, so any other Parcelable in that slot throws
        // ClassCastException.
        1 -> PaymentSheetState(
            SheetConfig.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Payload.CREATOR.createFromParcel(parcel),
            parcel.readParcelable<Parcelable>(
                PaymentSheetState::class.java.classLoader
            ) as PaymentSelection?,
            parcel.readSerializable() as ValidationError?,
            PaymentMethodMetadata.CREATOR.createFromParcel(parcel),
        )
        // Same field layout as kind 1, read into a SheetSelectionState instead.
        2 -> SheetSelectionState(
            SheetConfig.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Payload.CREATOR.createFromParcel(parcel),
            parcel.readParcelable<Parcelable>(SheetSelectionState::class.java.classLoader) as PaymentSelection?,
            parcel.readSerializable() as ValidationError?,
            PaymentMethodMetadata.CREATOR.createFromParcel(parcel),
        )
        // Kinds 3, 4, 5, 6 and 8 each wrap a single string that may be null.
        3 -> IdParam(parcel.readString())
        4 -> CodeParam(parcel.readString())
        5 -> TokenParam(parcel.readString())
        6 -> KeyParam(parcel.readString())
        // The two PartyDetails markers are tested in opposite styles (== 0 and != 0) but mean the
        // same thing. A zero marker yields null, and nothing more is read for that slot.
        7 -> ContactDetails(
            if (parcel.readInt() == 0) null else PartyDetails.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) PartyDetails.CREATOR.createFromParcel(parcel) else null,
        )
        8 -> LabelParam(parcel.readString())
        // The same four fields as kind 7, followed by one extra string.
        9 -> ContactDetailsWithNote(
            if (parcel.readInt() == 0) null else PartyDetails.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) PartyDetails.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(),
        )
        // Framed object: readObjectHeader returns this object's end position, and the loop reads
        // fields until dataPosition reaches it.
        10 -> {
            val end: Int = UiAndParcelHelpers.readObjectHeader(parcel)
            // These defaults stand when a field id is absent: version is 0 and every other field
            // is null.
            var version: Int = 0
            var firstBinder: IBinder? = null
            var secondBinder: IBinder? = null
            var pendingIntent: PendingIntent? = null
            var tag: String? = null
            while (parcel.dataPosition() < end) {
                // Every field starts with one header int, which is read before choosing the reader
                // and then passed to it.
                val header: Int = parcel.readInt()
                // toChar() keeps only the low 16 bits of the header. A header of 0x00100006
                // therefore dispatches as id 6 (tag), whatever its upper bits hold.
                when (header.toChar()) {
                    '\u0001' -> version = UiAndParcelHelpers.readIntField(parcel, header)
                    '\u0002' -> firstBinder = UiAndParcelHelpers.readBinderField(parcel, header)
                    '\u0003' -> secondBinder = UiAndParcelHelpers.readBinderField(parcel, header)
                    '\u0004' -> pendingIntent = UiAndParcelHelpers.readParcelableField(
                        parcel,
                        header,
                        PendingIntent.CREATOR
                    )
                    '\u0006' -> tag = UiAndParcelHelpers.readStringField(parcel, header)
                    else -> UiAndParcelHelpers.skipField(parcel, header)
                }
            }
            // enforceDataPosition receives the same end the loop used. This ties the final
            // position to the object's declared bounds before the result is built.
            UiAndParcelHelpers.enforceDataPosition(parcel, end)
            // Any id other than 1 to 4 and 6, such as 5, goes to skipField and never reaches the
            // constructor.
            ListenerUpdateData(
                version,
                firstBinder,
                secondBinder,
                pendingIntent,
                tag,
            )
        }
        11 -> {
            val end: Int = UiAndParcelHelpers.readObjectHeader(parcel)
            // If id 14 is absent, expiry stays Long.MAX_VALUE. The four flags default to false,
            // and request and clients default to null.
            var expiry: Long = Long.MAX_VALUE
            var request: LocationRequest? = null
            var clients: ArrayList<ClientEntry>? = null
            var firstFlag: Boolean = false
            var secondFlag: Boolean = false
            var thirdFlag: Boolean = false
            var fourthFlag: Boolean = false
            while (parcel.dataPosition() < end) {
                val header: Int = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> request = UiAndParcelHelpers.readParcelableField(
                        parcel,
                        header,
                        LocationRequest.CREATOR
                    )
                    '\u0005' -> clients = UiAndParcelHelpers.readTypedListField(
                        parcel,
                        header,
                        ClientEntry.CREATOR
                    )
                    '\b' -> firstFlag = UiAndParcelHelpers.readBooleanField(parcel, header)
                    '\t' -> secondFlag = UiAndParcelHelpers.readBooleanField(parcel, header)
                    '\u000b' -> thirdFlag = UiAndParcelHelpers.readBooleanField(parcel, header)
                    '\u000c' -> fourthFlag = UiAndParcelHelpers.readBooleanField(parcel, header)
                    // Field 13 is read and discarded.
                    '\r' -> UiAndParcelHelpers.readStringField(parcel, header)
                    '\u000e' -> expiry = UiAndParcelHelpers.readLongField(parcel, header)
                    else -> UiAndParcelHelpers.skipField(parcel, header)
                }
            }
            UiAndParcelHelpers.enforceDataPosition(parcel, end)
            // The argument order differs from the id order: expiry comes from the highest id and
            // is passed last.
            LocationRequestSpec(
                request,
                clients,
                firstFlag,
                secondFlag,
                thirdFlag,
                fourthFlag,
                expiry,
            )
        }
        // For LocationUpdateData, operation defaults to 1, not 0, when id 1 is absent.
        12 -> {
            val end: Int = UiAndParcelHelpers.readObjectHeader(parcel)
            var operation: Int = 1
            // The nested spec at id 2 is parsed by LocationRequestSpec.CREATOR from inside this
            // object's bounds.
            var requestSpec: LocationRequestSpec? = null
            var firstBinder: IBinder? = null
            var secondBinder: IBinder? = null
            var pendingIntent: PendingIntent? = null
            var thirdBinder: IBinder? = null
            var tag: String? = null
            while (parcel.dataPosition() < end) {
                val header: Int = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> operation = UiAndParcelHelpers.readIntField(parcel, header)
                    '\u0002' -> requestSpec = UiAndParcelHelpers.readParcelableField(
                        parcel,
                        header,
                        LocationRequestSpec.CREATOR
                    )
                    '\u0003' -> firstBinder = UiAndParcelHelpers.readBinderField(parcel, header)
                    '\u0004' -> pendingIntent = UiAndParcelHelpers.readParcelableField(
                        parcel,
                        header,
                        PendingIntent.CREATOR
                    )
                    '\u0005' -> secondBinder = UiAndParcelHelpers.readBinderField(parcel, header)
                    '\u0006' -> thirdBinder = UiAndParcelHelpers.readBinderField(parcel, header)
                    '\b' -> tag = UiAndParcelHelpers.readStringField(parcel, header)
                    else -> UiAndParcelHelpers.skipField(parcel, header)
                }
            }
            UiAndParcelHelpers.enforceDataPosition(parcel, end)
            // Binder ids map to arguments out of numeric order. Id 3 is the first binder, id 5 the
            // second and id 6 the third, and the PendingIntent from id 4 sits between the second
            // and third.
            LocationUpdateData(
                operation,
                requestSpec,
                firstBinder,
                secondBinder,
                pendingIntent,
                thirdBinder,
                tag,
            )
        }
        // CallerInfo takes its three names from ids 3, 4 and 6. Ids 2 and 5 are not read and go to
        // skipField.
        13 -> {
            val end: Int = UiAndParcelHelpers.readObjectHeader(parcel)
            var version: Int = 0
            var firstName: String? = null
            var secondName: String? = null
            var thirdName: String? = null
            var packages: ArrayList<PackageEntry>? = null
            // parent is itself a CallerInfo read through CallerInfo.CREATOR, so the nesting goes
            // as deep as the parcel does.
            var parent: CallerInfo? = null
            while (parcel.dataPosition() < end) {
                val header: Int = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> version = UiAndParcelHelpers.readIntField(parcel, header)
                    '\u0003' -> firstName = UiAndParcelHelpers.readStringField(parcel, header)
                    '\u0004' -> secondName = UiAndParcelHelpers.readStringField(parcel, header)
                    '\u0006' -> thirdName = UiAndParcelHelpers.readStringField(parcel, header)
                    '\u0007' -> parent = UiAndParcelHelpers.readParcelableField(
                        parcel,
                        header,
                        CallerInfo.CREATOR
                    )
                    '\b' -> packages = UiAndParcelHelpers.readTypedListField(
                        parcel,
                        header,
                        PackageEntry.CREATOR
                    )
                    else -> UiAndParcelHelpers.skipField(parcel, header)
                }
            }
            UiAndParcelHelpers.enforceDataPosition(parcel, end)
            // packages (id 8) is passed before parent (id 7), the reverse of their id order.
            CallerInfo(
                version,
                firstName,
                secondName,
                thirdName,
                packages,
                parent,
            )
        }
        // StatusResult holds one Status at id 1. An object without id 1 gives a StatusResult that
        // wraps null.
        14 -> {
            val end: Int = UiAndParcelHelpers.readObjectHeader(parcel)
            var status: Status? = null
            while (parcel.dataPosition() < end) {
                val header: Int = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> status = UiAndParcelHelpers.readParcelableField(
                        parcel,
                        header,
                        Status.CREATOR
                    )
                    else -> UiAndParcelHelpers.skipField(parcel, header)
                }
            }
            UiAndParcelHelpers.enforceDataPosition(parcel, end)
            StatusResult(
                status,
            )
        }
        // Consumes one int to keep the position aligned and ignores its value. The result is
        // always the shared DefaultState object, and kind 16 does the same with EmptyState.
        15 -> {
            parcel.readInt()
            DefaultState
        }
        16 -> {
            parcel.readInt()
            EmptyState
        }
        17 -> KeyedOption(
            parcel.readString(),
        )
        // SheetSettings has no framing, and every value below is read positionally. Each read must
        // match the writer's order exactly.
        18 -> {
            val id: String? = parcel.readString()
            // Each nullable nested setting is preceded by an int marker. A marker of zero means
            // null, and the nested object is not read.
            val customerSettings: CustomerSettings? =
                if (parcel.readInt() == 0) null else CustomerSettings.CREATOR.createFromParcel(parcel)
            val walletSettings: WalletSettings? =
                if (parcel.readInt() == 0) null else WalletSettings.CREATOR.createFromParcel(parcel)
            val contactDefaults: ContactDefaults? =
                if (parcel.readInt() == 0) null else ContactDefaults.CREATOR.createFromParcel(parcel)
            val themeColors: ThemeColors? =
                if (parcel.readInt() != 0) ThemeColors.CREATOR.createFromParcel(parcel) else null
            // Booleans are stored as ints, and any non-zero value reads as true.
            val firstFlag: Boolean = parcel.readInt() != 0
            val secondFlag: Boolean = parcel.readInt() != 0
            val appearance: AppearanceSettings = AppearanceSettings.CREATOR.createFromParcel(parcel)
            val label: String? = parcel.readString()
            val billingConfiguration: BillingDetailsCollectionConfiguration =
                BillingDetailsCollectionConfiguration.CREATOR.createFromParcel(parcel)
            // A count precedes the names. A count of 2 reads two strings, and each goes through
            // MethodType.valueOf, which throws IllegalArgumentException on an unknown name. A
            // count of zero gives an empty list, and a negative count makes the ArrayList
            // constructor throw.
            val methodTypeCount: Int = parcel.readInt()
            val methodTypes: ArrayList<MethodType> = ArrayList(
                methodTypeCount
            )
            for (index in 0 until methodTypeCount) {
                methodTypes.add(MethodType.valueOf(parcel.readString()!!))
            }
            val thirdFlag: Boolean = parcel.readInt() != 0
            // createStringArrayList can return null, and that null is passed on unchanged for both
            // name lists.
            val primaryNames: ArrayList<String>? = parcel.createStringArrayList()
            val secondaryNames: ArrayList<String>? = parcel.createStringArrayList()
            // Resolved with SheetSettings' class loader and then cast, so a parcelable of any
            // other type throws ClassCastException.
            val selectionPolicy: SelectionPolicy? = parcel.readParcelable<Parcelable>(
                SheetSettings::class.java.classLoader
            ) as SelectionPolicy?
            val tokenCount: Int = parcel.readInt()
            // Uses the same count-then-items scheme as the method types, with each TokenInfo read
            // by its own CREATOR.
            val tokens: ArrayList<TokenInfo> = ArrayList(
                tokenCount
            )
            for (index in 0 until tokenCount) {
                tokens.add(TokenInfo.CREATOR.createFromParcel(parcel))
            }
            val fourthFlag: Boolean = parcel.readInt() != 0
            val linkSettings: LinkSettings = LinkSettings.CREATOR.createFromParcel(parcel)
            // DisplayMode is stored by name. A null name throws from !!, and an unknown name
            // throws from valueOf.
            val displayMode: DisplayMode = DisplayMode.valueOf(parcel.readString()!!)
            // networks is a count followed by pairs, each a parcelable key (possibly null) and
            // then a NetworkChoice name. A repeated key overwrites the earlier value but keeps its
            // first position, so 3 pairs with one duplicate key give a 2-entry map.
            val networkCount: Int = parcel.readInt()
            val networks: LinkedHashMap<Parcelable?, NetworkChoice> = LinkedHashMap(
                networkCount
            )
            for (index in 0 until networkCount) {
                networks.put(
                    parcel.readParcelable<Parcelable>(SheetSettings::class.java.classLoader),
                    NetworkChoice.valueOf(parcel.readString()!!),
                )
            }
            // The last flag has to be read after the map, because the writer puts it at the very
            // end.
            val fifthFlag: Boolean = parcel.readInt() != 0
            SheetSettings(
                id,
                customerSettings,
                walletSettings,
                contactDefaults,
                themeColors,
                firstFlag,
                secondFlag,
                appearance,
                label,
                billingConfiguration,
                methodTypes,
                thirdFlag,
                primaryNames,
                secondaryNames,
                selectionPolicy,
                tokens,
                fourthFlag,
                linkSettings,
                displayMode,
                networks,
                fifthFlag,
            )
        }
        // AmountDisplay reads three strings and then a long, in that order.
        19 -> AmountDisplay(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readLong(),
        )
        // EncodedData takes its bytes from id 2, and EncodedToken (kind 21) also uses id 2. Every
        // other id is skipped, so without id 2 the bytes stay null.
        20 -> {
            val end: Int = UiAndParcelHelpers.readObjectHeader(parcel)
            var bytes: ByteArray? = null
            while (parcel.dataPosition() < end) {
                val header: Int = parcel.readInt()
                when (header.toChar()) {
                    '\u0002' -> bytes = UiAndParcelHelpers.readByteArrayField(parcel, header)
                    else -> UiAndParcelHelpers.skipField(parcel, header)
                }
            }
            UiAndParcelHelpers.enforceDataPosition(parcel, end)
            EncodedData(
                bytes,
            )
        }
        21 -> {
            val end: Int = UiAndParcelHelpers.readObjectHeader(parcel)
            var bytes: ByteArray? = null
            while (parcel.dataPosition() < end) {
                val header: Int = parcel.readInt()
                when (header.toChar()) {
                    '\u0002' -> bytes = UiAndParcelHelpers.readByteArrayField(parcel, header)
                    else -> UiAndParcelHelpers.skipField(parcel, header)
                }
            }
            UiAndParcelHelpers.enforceDataPosition(parcel, end)
            EncodedToken(
                bytes,
            )
        }
        // EncodedKey reads its bytes from id 1, not id 2 as kinds 20 and 21 do. A blob framed for
        // one of those kinds would therefore come back with null bytes here.
        22 -> {
            val end: Int = UiAndParcelHelpers.readObjectHeader(parcel)
            var bytes: ByteArray? = null
            while (parcel.dataPosition() < end) {
                val header: Int = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> bytes = UiAndParcelHelpers.readByteArrayField(parcel, header)
                    else -> UiAndParcelHelpers.skipField(parcel, header)
                }
            }
            UiAndParcelHelpers.enforceDataPosition(parcel, end)
            EncodedKey(
                bytes,
            )
        }
        // IntentHolder wraps the PendingIntent at id 1, or null when that id is absent.
        23 -> {
            val end: Int = UiAndParcelHelpers.readObjectHeader(parcel)
            var pendingIntent: PendingIntent? = null
            while (parcel.dataPosition() < end) {
                val header: Int = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> pendingIntent = UiAndParcelHelpers.readParcelableField(
                        parcel,
                        header,
                        PendingIntent.CREATOR
                    )
                    else -> UiAndParcelHelpers.skipField(parcel, header)
                }
            }
            UiAndParcelHelpers.enforceDataPosition(parcel, end)
            IntentHolder(
                pendingIntent,
            )
        }
        // WidgetPayload reads names, ids, views and bytes from ids 1, 2, 3 and 4.
        24 -> {
            val end: Int = UiAndParcelHelpers.readObjectHeader(parcel)
            var names: Array<String>? = null
            var ids: IntArray? = null
            var views: RemoteViews? = null
            var bytes: ByteArray? = null
            while (parcel.dataPosition() < end) {
                val header: Int = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> names = UiAndParcelHelpers.readStringArrayField(parcel, header)
                    '\u0002' -> ids = UiAndParcelHelpers.readIntArrayField(parcel, header)
                    '\u0003' -> views = UiAndParcelHelpers.readParcelableField(
                        parcel,
                        header,
                        RemoteViews.CREATOR
                    )
                    '\u0004' -> bytes = UiAndParcelHelpers.readByteArrayField(parcel, header)
                    else -> UiAndParcelHelpers.skipField(parcel, header)
                }
            }
            UiAndParcelHelpers.enforceDataPosition(parcel, end)
            // The payload is built with no arguments, and then every property is assigned. A field
            // missing from the parcel sets its property to null, replacing whatever the
            // constructor set.
            val payload = WidgetPayload()
            payload.names = names
            payload.ids = ids
            payload.views = views
            payload.bytes = bytes
            payload
        }
        25 -> SessionReference(
            parcel.readString(),
        )
        // AuthIntent reads a string, then a 0/1 marker in front of an optional AccountInstitution.
        26 -> AuthIntent(
            parcel.readString(),
            if (parcel.readInt() == 0) null else AccountInstitution.CREATOR.createFromParcel(parcel),
        )
        // AccountBalance reads an int, a counted map from strings to ints, a Balance.Type name,
        // and two optional balances, each behind a marker.
        27 -> {
            val amount: Int = parcel.readInt()
            val entryCount: Int = parcel.readInt()
            val amounts: LinkedHashMap<String?, Int> = LinkedHashMap(
                entryCount
            )
            // Duplicate string keys keep the last value read, so entryCount can be larger than the
            // final map size.
            for (index in 0 until entryCount) {
                amounts.put(parcel.readString(), parcel.readInt())
            }
            // valueOf throws IllegalArgumentException on an unknown name, and !! throws on a null
            // one.
            val type: Balance.Type = Balance.Type.valueOf(parcel.readString()!!)
            val cash: CashBalance? =
                if (parcel.readInt() == 0) null else CashBalance.CREATOR.createFromParcel(parcel)
            val credit: CreditBalance? =
                if (parcel.readInt() != 0) CreditBalance.CREATOR.createFromParcel(parcel) else null
            AccountBalance(
                amount,
                amounts,
                type,
                cash,
                credit,
            )
        }
        // The status name is read only after a non-zero marker, while the following int is read
        // either way. After a zero marker, that int comes straight next.
        28 -> BalanceRefreshInfo(
            if (parcel.readInt() == 0) null
            else BalanceRefresh.BalanceRefreshStatus.valueOf(parcel.readString()!!),
            parcel.readInt(),
        )
        else -> ContactSession(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
        )
    }
}
