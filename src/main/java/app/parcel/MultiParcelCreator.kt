/*
 * Rebuilds about thirty kinds of location, payment, file and result objects from an Android
 * Parcel, with one creator instance per kind value choosing which object to read or which array to
 * allocate. Most branches read a tagged object: a header call gives the position where its fields
 * end, then a loop reads int headers, picks a field id from each and lets the UiAndParcelHelpers
 * methods consume that field's payload. The other branches read values in a fixed order, so they
 * depend on the writer having used exactly that order. The only state shared between steps is the
 * parcel's read position, which each branch must leave just past its own object. newArray mirrors
 * the same kind-to-type table.
 */
package app.parcel

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.WorkSource
import app.billing.BillingDetail
import app.collection.CollectionBundle
import app.collection.PairResult
import app.collection.ValueList
import app.files.FileLabel
import app.files.FileReference
import app.form.UiAndParcelHelpers
import app.holder.ParcelableHolder
import app.parcel.creators.PaymentData
import app.parcel.creators.WalletAddress
import app.provider.CancelledResult
import app.provider.EmptyResult
import app.provider.FailureResult
import app.provider.PaymentMethod
import app.model.external.ExternalPaymentMethodConfirmationOption
import app.result.CardDetails
import app.result.NamedList
import app.result.StatusResponse
import app.route.RouteStep
import app.location.CallerInfo
import app.shipping.ShippingMeta
import com.google.android.gms.common.api.Status
import com.google.android.gms.identity.intents.model.UserAddress
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng
import shoppay.ErrorWrapper
import shoppay.IdleState
import shoppay.RequestInfo
import shoppay.SuccessState
import java.util.ArrayList

/** One creator shared by several parcelable types; [kind] selects the type that is read or allocated. */
class MultiParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {
    /**
     * Each branch starts at the parcel's current position and must leave it just after its object.
     * A caller reading several objects in a row relies on every branch consuming exactly the bytes
     * its writer produced, no more and no less.
     */
    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        0 -> {
            // The returned end bounds the loop below, so no field belonging to whatever follows
            // this object in the parcel is read into it. Every tagged branch in this method uses
            // the same pattern.
            val end = UiAndParcelHelpers.readObjectHeader(parcel)
            // Each local starts at the value the object keeps when its field is absent. For
            // example, a parcel without field 1 leaves timestampNanos at Long.MAX_VALUE, and one
            // without field 5 leaves settings null.
            var timestampNanos = Long.MAX_VALUE; var sequence = 0; var silent = false; var settings: CallerInfo? = null
            // Fields may arrive in any order. If an id appears twice, the later value wins,
            // because each branch simply reassigns its local.
            while (parcel.dataPosition() < end) {
                // The same header int is passed to the helper for that field, which takes the
                // field's size from it.
                val header = parcel.readInt()
                // toChar keeps only the low 16 bits of the header, and these select the field. For
                // example, a header of 0x00080003 selects id 3. Ids with no branch go to
                // skipField, and the loop relies on every branch moving the position forward,
                // otherwise it would never reach end.
                when (header.toChar()) {
                    '\u0001' -> timestampNanos = UiAndParcelHelpers.readLongField(parcel, header)
                    '\u0002' -> sequence = UiAndParcelHelpers.readIntField(parcel, header)
                    '\u0003' -> silent = UiAndParcelHelpers.readBooleanField(parcel, header)
                    '\u0005' -> settings = UiAndParcelHelpers.readParcelableField(parcel, header, CallerInfo.CREATOR) as CallerInfo?
                    else -> UiAndParcelHelpers.skipField(parcel, header)
                }
            }
            // Called with the same end once the loop exits and before the object is constructed;
            // every tagged branch keeps this order.
            UiAndParcelHelpers.enforceDataPosition(parcel, end)
            StateHolder(timestampNanos, sequence, silent, settings)
        }
        1 -> {
            val end = UiAndParcelHelpers.readObjectHeader(parcel)
            // When their fields are missing, cellStatus and wifiStatus stay 1, updateIntervalMs
            // stays 1000 and locations stays null.
            var cellStatus = 1; var wifiStatus = 1; var timestampNanos = 0L; var updateIntervalMs = 1000; var locations: Array<AvailabilityEntry>? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> cellStatus = UiAndParcelHelpers.readIntField(parcel, header)
                    '\u0002' -> wifiStatus = UiAndParcelHelpers.readIntField(parcel, header)
                    '\u0003' -> timestampNanos = UiAndParcelHelpers.readLongField(parcel, header)
                    '\u0004' -> updateIntervalMs = UiAndParcelHelpers.readIntField(parcel, header)
                    '\u0005' -> locations = UiAndParcelHelpers.readTypedArrayField(parcel, header, AvailabilityEntry.CREATOR) as Array<AvailabilityEntry>?
                    '\u0006' -> UiAndParcelHelpers.readBooleanField(parcel, header)
                    else -> UiAndParcelHelpers.skipField(parcel, header)
                }
            }
            UiAndParcelHelpers.enforceDataPosition(parcel, end)
            // updateIntervalMs comes first here although it is field 4. Field ids and constructor
            // positions are independent, so changing one does not change the other.
            LocationAvailability(updateIntervalMs, cellStatus, wifiStatus, timestampNanos, locations)
        }
        2 -> {
            val end = UiAndParcelHelpers.readObjectHeader(parcel)
            // Field 3 fills intervalMs and field 2 fills minUpdateIntervalMs, so an absent field 3
            // leaves 600000 and an absent field 2 leaves 3600000.
            var priority = 102; var intervalMs = 600000L; var minUpdateIntervalMs = 3600000L; var maxWaitTimeMs = 0L
            var expirationTime = Long.MAX_VALUE; var minUpdateDistanceMeters = Long.MAX_VALUE; var numUpdates = Int.MAX_VALUE; var smallestDisplacement = 0f; var waitForAccurateLocation = false
            // workSource starts as a fresh WorkSource, so an absent field 16 gives an empty one
            // rather than null. A present field 16 can still yield null through the nullable cast.
            var expirationDurationMs = -1L; var paddingInt0 = 0; var paddingInt1 = 0; var paddingBool0 = false; var workSource: WorkSource? = WorkSource(); var clientImpersonationConfig: CallerInfo? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                // Field 7 checks for a 4-byte payload before the raw readFloat, because no float
                // helper is used here. Ids 4 and 14 have no branch and are skipped, so
                // maxWaitTimeMs changes only through field 8.
                when (header.toChar()) {
                    '\u0001' -> priority = UiAndParcelHelpers.readIntField(parcel, header)
                    '\u0002' -> minUpdateIntervalMs = UiAndParcelHelpers.readLongField(parcel, header)
                    '\u0003' -> intervalMs = UiAndParcelHelpers.readLongField(parcel, header)
                    '\u0005' -> expirationTime = UiAndParcelHelpers.readLongField(parcel, header)
                    '\u0006' -> numUpdates = UiAndParcelHelpers.readIntField(parcel, header)
                    '\u0007' -> { UiAndParcelHelpers.validateFieldSize(parcel, header, 4); smallestDisplacement = parcel.readFloat() }
                    '\b' -> maxWaitTimeMs = UiAndParcelHelpers.readLongField(parcel, header)
                    '\t' -> waitForAccurateLocation = UiAndParcelHelpers.readBooleanField(parcel, header)
                    '\n' -> minUpdateDistanceMeters = UiAndParcelHelpers.readLongField(parcel, header)
                    '\u000b' -> expirationDurationMs = UiAndParcelHelpers.readLongField(parcel, header)
                    '\u000c' -> paddingInt0 = UiAndParcelHelpers.readIntField(parcel, header)
                    '\r' -> paddingInt1 = UiAndParcelHelpers.readIntField(parcel, header)
                    '\u000f' -> paddingBool0 = UiAndParcelHelpers.readBooleanField(parcel, header)
                    '\u0010' -> workSource = UiAndParcelHelpers.readParcelableField(parcel, header, WorkSource.CREATOR) as WorkSource?
                    '\u0011' -> clientImpersonationConfig = UiAndParcelHelpers.readParcelableField(parcel, header, CallerInfo.CREATOR) as CallerInfo?
                    else -> UiAndParcelHelpers.skipField(parcel, header)
                }
            }
            UiAndParcelHelpers.enforceDataPosition(parcel, end)
            // Fifteen positional arguments. minUpdateIntervalMs comes before intervalMs, following
            // the constructor rather than the field ids.
            LocationRequest(priority, minUpdateIntervalMs, intervalMs, maxWaitTimeMs, expirationTime, minUpdateDistanceMeters, numUpdates, smallestDisplacement, waitForAccurateLocation, expirationDurationMs, paddingInt0, paddingInt1, paddingBool0, workSource, clientImpersonationConfig)
        }
        3 -> {
            val end = UiAndParcelHelpers.readObjectHeader(parcel)
            // If field 1 never appears, the result holds LocationResult.DEFAULT_LOCATIONS, so the
            // constructor always receives a non-null list.
            var locations: List<Location> = LocationResult.DEFAULT_LOCATIONS
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                // Only id 1 is read for this kind, so a plain if takes the place of the when used
                // in the other branches.
                if (header.toChar() == '\u0001') {
                    locations = UiAndParcelHelpers.readTypedListField(parcel, header, Location.CREATOR)
                } else {
                    UiAndParcelHelpers.skipField(parcel, header)
                }
            }
            UiAndParcelHelpers.enforceDataPosition(parcel, end)
            LocationResult(locations)
        }
        4 -> {
            val end = UiAndParcelHelpers.readObjectHeader(parcel)
            // locationRequests stays null when field 1 is missing, which differs from an empty
            // list sent by the writer.
            var locationRequests: ArrayList<LocationRequest>? = null; var includeHideFromAppOps = false; var includeLocationSettingsRequests = false
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> locationRequests = UiAndParcelHelpers.readTypedListField(parcel, header, LocationRequest.CREATOR)
                    '\u0002' -> includeHideFromAppOps = UiAndParcelHelpers.readBooleanField(parcel, header)
                    '\u0003' -> includeLocationSettingsRequests = UiAndParcelHelpers.readBooleanField(parcel, header)
                    else -> UiAndParcelHelpers.skipField(parcel, header)
                }
            }
            UiAndParcelHelpers.enforceDataPosition(parcel, end)
            ListFlags(locationRequests, includeHideFromAppOps, includeLocationSettingsRequests)
        }
        5 -> {
            val end = UiAndParcelHelpers.readObjectHeader(parcel)
            // Each nested object is read through its own creator inside its field, and either one
            // stays null when its field is absent.
            var status: Status? = null; var wrapper: ExtendedItems? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> status = UiAndParcelHelpers.readParcelableField(parcel, header, Status.CREATOR) as Status?
                    '\u0002' -> wrapper = UiAndParcelHelpers.readParcelableField(parcel, header, ExtendedItems.CREATOR) as ExtendedItems?
                    else -> UiAndParcelHelpers.skipField(parcel, header)
                }
            }
            UiAndParcelHelpers.enforceDataPosition(parcel, end)
            ItemCollection(status, wrapper)
        }
        6 -> {
            val end = UiAndParcelHelpers.readObjectHeader(parcel)
            // All six flags default to false, so an object written with no fields reads back with
            // every flag off.
            var passiveRequired = false; var precisionPreferred = false; var highAccuracyPreferred = false; var batterySaverPreferred = false; var configAvailable = false; var settingsBlocked = false
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> passiveRequired = UiAndParcelHelpers.readBooleanField(parcel, header)
                    '\u0002' -> precisionPreferred = UiAndParcelHelpers.readBooleanField(parcel, header)
                    '\u0003' -> highAccuracyPreferred = UiAndParcelHelpers.readBooleanField(parcel, header)
                    '\u0004' -> batterySaverPreferred = UiAndParcelHelpers.readBooleanField(parcel, header)
                    '\u0005' -> configAvailable = UiAndParcelHelpers.readBooleanField(parcel, header)
                    '\u0006' -> settingsBlocked = UiAndParcelHelpers.readBooleanField(parcel, header)
                    else -> UiAndParcelHelpers.skipField(parcel, header)
                }
            }
            UiAndParcelHelpers.enforceDataPosition(parcel, end)
            ExtendedItems(passiveRequired, precisionPreferred, highAccuracyPreferred, batterySaverPreferred, configAvailable, settingsBlocked)
        }
        7 -> {
            val end = UiAndParcelHelpers.readObjectHeader(parcel)
            // Both extents default to -1 and both versions to 1. Fields 1 and 2 fill the versions,
            // and fields 3 and 4 fill the extents.
            var extentLengthMeters = -1L; var extentWidthMeters = -1L; var originVersion = 1; var destinationVersion = 1
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> originVersion = UiAndParcelHelpers.readIntField(parcel, header)
                    '\u0002' -> destinationVersion = UiAndParcelHelpers.readIntField(parcel, header)
                    '\u0003' -> extentLengthMeters = UiAndParcelHelpers.readLongField(parcel, header)
                    '\u0004' -> extentWidthMeters = UiAndParcelHelpers.readLongField(parcel, header)
                    else -> UiAndParcelHelpers.skipField(parcel, header)
                }
            }
            UiAndParcelHelpers.enforceDataPosition(parcel, end)
            // The versions come before the extents here, matching the field ids rather than the
            // order in which the locals are declared.
            AvailabilityEntry(originVersion, destinationVersion, extentLengthMeters, extentWidthMeters)
        }
        // A positional read, not a tagged one. The label's creator consumes its string first, then
        // the second string follows. Either !! throws NullPointerException if a null string was
        // written.
        8 -> FileReference(FileLabel.CREATOR.createFromParcel(parcel), parcel.readString()!!)
        9 -> FileLabel(parcel.readString()!!)
        // Three nested parcelables are read in writer order using RouteStep's class loader. Each
        // may be null and is passed on unchanged.
        10 -> RouteStep(parcel.readParcelable(RouteStep::class.java.classLoader), parcel.readParcelable(RouteStep::class.java.classLoader), parcel.readParcelable(RouteStep::class.java.classLoader))
        11 -> {
            val end = UiAndParcelHelpers.readObjectHeader(parcel)
            // Both coordinates stay 0.0 when their fields are missing. Field 1 has no branch and
            // is skipped.
            var latitude = 0.0; var longitude = 0.0
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                // Fields 2 and 3 check for an 8-byte payload before each raw readDouble, so a
                // field of the wrong size goes to the helper's check instead of being read as a
                // double.
                when (header.toChar()) {
                    '\u0002' -> { UiAndParcelHelpers.validateFieldSize(parcel, header, 8); latitude = parcel.readDouble() }
                    '\u0003' -> { UiAndParcelHelpers.validateFieldSize(parcel, header, 8); longitude = parcel.readDouble() }
                    else -> UiAndParcelHelpers.skipField(parcel, header)
                }
            }
            UiAndParcelHelpers.enforceDataPosition(parcel, end)
            LatLng(latitude, longitude)
        }
        // Kinds 12, 13, 17 and 18 all consume one int and then return a shared singleton. Dropping
        // the read would leave the position one int short for the next object read from the
        // parcel.
        12 -> { parcel.readInt(); SuccessState }
        13 -> { parcel.readInt(); IdleState }
        // The throwable is stored with Java serialization. The cast fails if the stored value is
        // null or is not a Throwable. Kind 19 uses the same format.
        14 -> ErrorWrapper(parcel.readSerializable() as Throwable)
        // The client identity is read through its creator first, then five strings in order. Any
        // null string fails its !! check.
        15 -> RequestInfo(app.paymentsheet.ClientIdentity.CREATOR.createFromParcel(parcel), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        // The token is read first, then a non-null parcelable with PaymentMethod's class loader; a
        // null value fails the !! check.
        16 -> PaymentMethod(app.paymentsheet.TokenInfo.CREATOR.createFromParcel(parcel), parcel.readParcelable(PaymentMethod::class.java.classLoader)!!)
        17 -> { parcel.readInt(); EmptyResult }
        18 -> { parcel.readInt(); CancelledResult }
        19 -> FailureResult(parcel.readSerializable() as Throwable)
        20 -> {
            val end = UiAndParcelHelpers.readObjectHeader(parcel)
            // Both image dimensions default to 0 and intent defaults to null when their fields are
            // missing.
            var imageWidth = 0; var imageHeight = 0; var intent: Intent? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> imageWidth = UiAndParcelHelpers.readIntField(parcel, header)
                    '\u0002' -> imageHeight = UiAndParcelHelpers.readIntField(parcel, header)
                    '\u0003' -> intent = UiAndParcelHelpers.readParcelableField(parcel, header, Intent.CREATOR) as Intent?
                    else -> UiAndParcelHelpers.skipField(parcel, header)
                }
            }
            UiAndParcelHelpers.enforceDataPosition(parcel, end)
            CardDetails(imageWidth, imageHeight, intent)
        }
        21 -> {
            val end = UiAndParcelHelpers.readObjectHeader(parcel)
            // tags stays null both when field 1 is missing and when it is present with size 0.
            var tags: ArrayList<String>? = null; var identifier: String? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                // After createStringArrayList, field 1 resets the position to start + size, so the
                // next header is read from the field boundary whatever the list read consumed.
                when (header.toChar()) {
                    // A zero-sized field stands for a null list.
                    '\u0001' -> { val size = UiAndParcelHelpers.readFieldSize(parcel, header); val start = parcel.dataPosition(); if (size == 0) { tags = null } else { tags = parcel.createStringArrayList(); parcel.setDataPosition(start + size) } }
                    '\u0002' -> identifier = UiAndParcelHelpers.readStringField(parcel, header)
                    else -> UiAndParcelHelpers.skipField(parcel, header)
                }
            }
            UiAndParcelHelpers.enforceDataPosition(parcel, end)
            // identifier comes first in the constructor although it is field 2.
            NamedList(identifier, tags)
        }
        22 -> {
            val end = UiAndParcelHelpers.readObjectHeader(parcel)
            // width is field 1 and defaults to 0. The two nested objects stay null when absent.
            var anchorLabels: ShippingMeta? = null; var width = 0; var billingDetail: BillingDetail? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> width = UiAndParcelHelpers.readIntField(parcel, header)
                    '\u0002' -> anchorLabels = UiAndParcelHelpers.readParcelableField(parcel, header, ShippingMeta.CREATOR) as ShippingMeta?
                    '\u0003' -> billingDetail = UiAndParcelHelpers.readParcelableField(parcel, header, BillingDetail.CREATOR) as BillingDetail?
                    else -> UiAndParcelHelpers.skipField(parcel, header)
                }
            }
            UiAndParcelHelpers.enforceDataPosition(parcel, end)
            // width comes first in the constructor, followed by the shipping metadata and then the
            // billing detail.
            StatusResponse(width, anchorLabels, billingDetail)
        }
        // Two nullable parcelables are read in writer order using PairResult's class loader.
        23 -> PairResult(parcel.readParcelable(PairResult::class.java.classLoader), parcel.readParcelable(PairResult::class.java.classLoader))
        24 -> {
            // count is a plain int read before either length. For example, the ints 3 and 2, then
            // two parcelables, then 1 and one value give count 3, two items and one value.
            val count = parcel.readInt()
            // The int read first sets how many parcelables follow. A negative length makes List
            // throw IllegalArgumentException.
            val items = List(parcel.readInt()) { parcel.readParcelable<Parcelable>(CollectionBundle::class.java.classLoader) }
            // readValue accepts any type that Parcel.writeValue supports, so elements may be null
            // or of mixed types.
            val values = List(parcel.readInt()) { parcel.readValue(CollectionBundle::class.java.classLoader) }
            CollectionBundle(count, items, values)
        }
        25 -> {
            val identifier = parcel.readString()!!
            // The string comes before the count, and the count is followed by that many values
            // read through ValueList's class loader.
            val values = List(parcel.readInt()) { parcel.readValue(ValueList::class.java.classLoader) }
            ValueList(identifier, values)
        }
        // A required string, which throws on null, comes first, followed by a parcelable that may
        // be null.
        26 -> ExternalPaymentMethodConfirmationOption(parcel.readString()!!, parcel.readParcelable(ExternalPaymentMethodConfirmationOption::class.java.classLoader))
        27 -> {
            // The holder's constructor consumes its own part of the parcel before the next read.
            val wrapper = ParcelableHolder(parcel)
            // savedValue follows the holder's data in the parcel, so it must be read only after
            // the constructor returns.
            wrapper.savedValue = parcel.readInt()
            wrapper
        }
        28 -> {
            val end = UiAndParcelHelpers.readObjectHeader(parcel)
            var label: String? = null; var shippingAddress: app.parcel.creators.AddressInfo? = null; var billingAddress: UserAddress? = null; var phoneNumber: app.parcel.creators.PhoneInfo? = null
            // All eight fields default to null. Fields 6 and 8 are bundles read through
            // readBundleField.
            var shippingOptionId: String? = null; var params: Bundle? = null; var description: String? = null; var requestConfig: Bundle? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> label = UiAndParcelHelpers.readStringField(parcel, header)
                    '\u0002' -> shippingAddress = UiAndParcelHelpers.readParcelableField(parcel, header, app.parcel.creators.AddressInfo.CREATOR) as app.parcel.creators.AddressInfo?
                    '\u0003' -> billingAddress = UiAndParcelHelpers.readParcelableField(parcel, header, UserAddress.CREATOR) as UserAddress?
                    '\u0004' -> phoneNumber = UiAndParcelHelpers.readParcelableField(parcel, header, app.parcel.creators.PhoneInfo.CREATOR) as app.parcel.creators.PhoneInfo?
                    '\u0005' -> shippingOptionId = UiAndParcelHelpers.readStringField(parcel, header)
                    '\u0006' -> params = UiAndParcelHelpers.readBundleField(parcel, header)
                    '\u0007' -> description = UiAndParcelHelpers.readStringField(parcel, header)
                    '\b' -> requestConfig = UiAndParcelHelpers.readBundleField(parcel, header)
                    else -> UiAndParcelHelpers.skipField(parcel, header)
                }
            }
            UiAndParcelHelpers.enforceDataPosition(parcel, end)
            // WalletAddress is built with no arguments and then filled in.
            WalletAddress().apply {
                // The locals share names with the properties, so inside apply the this. qualifier
                // is what makes each line target a property. Without it, an unqualified name
                // resolves to the local.
                this.label = label
                this.shippingAddress = shippingAddress
                this.billingAddress = billingAddress
                this.phoneNumber = phoneNumber
                this.shippingOptionId = shippingOptionId
                this.params = params
                this.description = description
                this.requestConfig = requestConfig
            }
        }
        else -> {
            // Every kind outside 0 to 28, negative values included, is read here as payment data.
            val end = UiAndParcelHelpers.readObjectHeader(parcel)
            var cardInfo: app.parcel.creators.CardInfo? = null; var isCardRequested = false; var isPreferredStateSet = false; var isShippingAddressRequested = false; var cardRequirements: app.parcel.creators.ShippingInfo? = null; var shippingAddressRequirements: ArrayList<Int?>? = null
            // isEmailRequested defaults to true, unlike the other flags, so an absent field 9
            // reads back as true.
            var paymentToken: app.parcel.creators.PaymentToken? = null; var shippingOption: app.parcel.creators.ShippingOption? = null; var isEmailRequested = true; var googleTransactionId: String? = null; var extras: Bundle? = null; var device: ByteArray? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                // Field 6 is read as a list of nullable Ints and field 12 as a byte array, both
                // through their own helpers.
                when (header.toChar()) {
                    '\u0001' -> isCardRequested = UiAndParcelHelpers.readBooleanField(parcel, header)
                    '\u0002' -> isPreferredStateSet = UiAndParcelHelpers.readBooleanField(parcel, header)
                    '\u0003' -> cardInfo = UiAndParcelHelpers.readParcelableField(parcel, header, app.parcel.creators.CardInfo.CREATOR) as app.parcel.creators.CardInfo?
                    '\u0004' -> isShippingAddressRequested = UiAndParcelHelpers.readBooleanField(parcel, header)
                    '\u0005' -> cardRequirements = UiAndParcelHelpers.readParcelableField(parcel, header, app.parcel.creators.ShippingInfo.CREATOR) as app.parcel.creators.ShippingInfo?
                    '\u0006' -> shippingAddressRequirements = UiAndParcelHelpers.readIntListField(parcel, header)
                    '\u0007' -> paymentToken = UiAndParcelHelpers.readParcelableField(parcel, header, app.parcel.creators.PaymentToken.CREATOR) as app.parcel.creators.PaymentToken?
                    '\b' -> shippingOption = UiAndParcelHelpers.readParcelableField(parcel, header, app.parcel.creators.ShippingOption.CREATOR) as app.parcel.creators.ShippingOption?
                    '\t' -> isEmailRequested = UiAndParcelHelpers.readBooleanField(parcel, header)
                    '\n' -> googleTransactionId = UiAndParcelHelpers.readStringField(parcel, header)
                    '\u000b' -> extras = UiAndParcelHelpers.readBundleField(parcel, header)
                    '\u000c' -> device = UiAndParcelHelpers.readByteArrayField(parcel, header)
                    else -> UiAndParcelHelpers.skipField(parcel, header)
                }
            }
            UiAndParcelHelpers.enforceDataPosition(parcel, end)
            // As with the wallet address, this. is needed so each assignment targets a property
            // rather than the same-named local.
            PaymentData().apply {
                this.isCardRequested = isCardRequested
                this.isPreferredStateSet = isPreferredStateSet
                this.cardInfo = cardInfo
                this.isShippingAddressRequested = isShippingAddressRequested
                this.cardRequirements = cardRequirements
                this.shippingAddressRequirements = shippingAddressRequirements
                this.paymentToken = paymentToken
                this.shippingOption = shippingOption
                this.isEmailRequested = isEmailRequested
                this.googleTransactionId = googleTransactionId
                this.device = device
                this.extras = extras
            }
        }
    }

    /**
     * Each branch creates an array typed to its own class. The final cast to Array<Any?> succeeds
     * at run time because JVM object arrays of any class are also Object arrays, and the
     * suppression only silences the compiler warning.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (kind) {
        // This kind-to-type table must stay aligned with createFromParcel. Every slot starts null,
        // and a negative size throws NegativeArraySizeException.
        0 -> arrayOfNulls<StateHolder>(size)
        1 -> arrayOfNulls<LocationAvailability>(size)
        2 -> arrayOfNulls<LocationRequest>(size)
        3 -> arrayOfNulls<LocationResult>(size)
        4 -> arrayOfNulls<ListFlags>(size)
        5 -> arrayOfNulls<ItemCollection>(size)
        6 -> arrayOfNulls<ExtendedItems>(size)
        7 -> arrayOfNulls<AvailabilityEntry>(size)
        8 -> arrayOfNulls<FileReference>(size)
        9 -> arrayOfNulls<FileLabel>(size)
        10 -> arrayOfNulls<RouteStep>(size)
        11 -> arrayOfNulls<LatLng>(size)
        12 -> arrayOfNulls<SuccessState>(size)
        13 -> arrayOfNulls<IdleState>(size)
        14 -> arrayOfNulls<ErrorWrapper>(size)
        15 -> arrayOfNulls<RequestInfo>(size)
        16 -> arrayOfNulls<PaymentMethod>(size)
        17 -> arrayOfNulls<EmptyResult>(size)
        18 -> arrayOfNulls<CancelledResult>(size)
        19 -> arrayOfNulls<FailureResult>(size)
        20 -> arrayOfNulls<CardDetails>(size)
        21 -> arrayOfNulls<NamedList>(size)
        22 -> arrayOfNulls<StatusResponse>(size)
        23 -> arrayOfNulls<PairResult>(size)
        24 -> arrayOfNulls<CollectionBundle>(size)
        25 -> arrayOfNulls<ValueList>(size)
        26 -> arrayOfNulls<ExternalPaymentMethodConfirmationOption>(size)
        27 -> arrayOfNulls<ParcelableHolder>(size)
        // Kind 28 gives WalletAddress slots, and any unlisted kind falls to the PaymentData array
        // on the next line, just as in createFromParcel.
        28 -> arrayOfNulls<WalletAddress>(size)
        else -> arrayOfNulls<PaymentData>(size)
    } as Array<Any?>
}
