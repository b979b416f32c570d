/*
 * Rebuilds many different objects from a Parcel, with one creator instance per type number; that
 * number picks both the read logic in createFromParcel and the element type in newArray. Types 2
 * through 10 use a field-tagged layout. An object header gives an end position, each field begins
 * with an int header whose low 16 bits pick the field, fields with unhandled ids go to skipField,
 * and the position is checked against end before the object is built. The other types read plain
 * values in a fixed order, so those reads must stay in step with whatever wrote them. The
 * companion writeParams produces the tagged layout that type 10 reads back.
 */
package payment.parcel

import android.accounts.Account
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import app.paymentsheet.b1_2
import app.paymentsheet.ClientIdentity as l1_2
import app.paymentsheet.NetworkChoice as n1_2
import app.paymentsheet.r0_2
import app.paymentsheet.BillingDetailsCollectionConfiguration as u0_2
import app.form.UiAndParcelHelpers
import app.form.SafeParcelWriter
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Scope
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest
import payment.parcel.O
import payment.parcel.e_2
import payment.model.L1_2
import payment.model.Z1_2
import payment.model.s4_2
import payment.model.z1_2
import z6.E1_2
import z6.J0_2
import z6.X_2

/**
 * Creator shared by several parcelable types; [type] selects the type that is read or allocated.
 */
class MultiTypeCreator(@JvmField val type: Int) : Parcelable.Creator<Any?> {
    /**
     * Each branch consumes exactly the bytes its object occupies, so a parcel holding several
     * values in a row stays aligned; reading one value too few or too many shifts every later
     * read. The when ends in else, so any type outside 0 to 28, negatives included, takes the last
     * branch.
     */
    override fun createFromParcel(parcel: Parcel): Any? {
        return when (type) {
            // Plain layout: a string then an int flag, mirroring PaymentMethod.writeToParcel. A
            // null string throws NullPointerException at the !!, and any nonzero int, not only 1,
            // reads as true.
            0 -> PaymentMethod(parcel.readString()!!, parcel.readInt() != 0)
            1 -> O(parcel.readString())
            2 -> {
                // The returned end marks where this object's bytes stop. The loop below reads
                // fields until the position reaches it, so fields may arrive in any order, and
                // absent fields keep the defaults declared here.
                val end = UiAndParcelHelpers.readObjectHeader(parcel)
                var name: String? = null
                var version = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // toChar keeps only the low 16 bits of the header, so a header of 0x00020002
                    // selects field 2. The full header is still handed to each helper. If an id
                    // appears twice, the later value wins.
                    when (header.toChar()) {
                        '\u0001' -> version = UiAndParcelHelpers.readIntField(parcel, header)
                        '\u0002' -> name = UiAndParcelHelpers.readStringField(parcel, header)
                        else -> UiAndParcelHelpers.skipField(parcel, header)
                    }
                }
                // The position is checked against end only once every field is consumed and before
                // the object is constructed, so this call must stay between the loop and the
                // constructor.
                UiAndParcelHelpers.enforceDataPosition(parcel, end)
                l3.c_2(name, version)
            }
            3 -> {
                val end = UiAndParcelHelpers.readObjectHeader(parcel)
                // Stays null if field 2 never appears; fields 1 and 2 may arrive in either order
                // because each is matched by id.
                var invocations: ArrayList<l3.g_2>? = null
                var apiVersion = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> apiVersion = UiAndParcelHelpers.readIntField(parcel, header)
                        '\u0002' -> invocations = UiAndParcelHelpers.readTypedListField(
                            parcel,
                            header,
                            l3.g_2.CREATOR
                        )
                        else -> UiAndParcelHelpers.skipField(parcel, header)
                    }
                }
                UiAndParcelHelpers.enforceDataPosition(parcel, end)
                l3.j_2(apiVersion, invocations)
            }
            // Nine tagged fields with ids 1 to 9. The constructor below takes them in id order,
            // with serviceId (id 8) eighth after the two strings, which differs from the order the
            // locals are declared.
            4 -> {
                val end = UiAndParcelHelpers.readObjectHeader(parcel)
                var method = 0
                var resultStatus = 0
                var connectionResult = 0
                var serviceId = 0
                var startTimeMillis = 0L
                var endTimeMillis = 0L
                var callingModule: String? = null
                var callingEntryPoint: String? = null
                // Defaults to -1 rather than 0, so an object parcelled without field 9 comes back
                // with latencyMillis of -1.
                var latencyMillis = -1
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> method = UiAndParcelHelpers.readIntField(parcel, header)
                        '\u0002' -> resultStatus = UiAndParcelHelpers.readIntField(parcel, header)
                        '\u0003' -> connectionResult = UiAndParcelHelpers.readIntField(parcel, header)
                        '\u0004' -> startTimeMillis = UiAndParcelHelpers.readLongField(parcel, header)
                        '\u0005' -> endTimeMillis = UiAndParcelHelpers.readLongField(parcel, header)
                        '\u0006' -> callingModule = UiAndParcelHelpers.readStringField(parcel, header)
                        '\u0007' -> callingEntryPoint = UiAndParcelHelpers.readStringField(parcel, header)
                        '\b' -> serviceId = UiAndParcelHelpers.readIntField(parcel, header)
                        '\t' -> latencyMillis = UiAndParcelHelpers.readIntField(parcel, header)
                        else -> UiAndParcelHelpers.skipField(parcel, header)
                    }
                }
                UiAndParcelHelpers.enforceDataPosition(parcel, end)
                l3.g_2(method, resultStatus, connectionResult, startTimeMillis, endTimeMillis, callingModule, callingEntryPoint, serviceId, latencyMillis)
            }
            // Ids do not follow declaration order: id 1 is version and id 3 is sessionId. Both
            // parcelable fields stay null when their ids are absent. The constructor takes the
            // values in id order.
            5 -> {
                val end = UiAndParcelHelpers.readObjectHeader(parcel)
                var account: Account? = null
                var sessionId = 0
                var signInAccount: GoogleSignInAccount? = null
                var version = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> version = UiAndParcelHelpers.readIntField(parcel, header)
                        '\u0002' -> account = UiAndParcelHelpers.readParcelableField(
                            parcel,
                            header,
                            Account.CREATOR
                        )
                        '\u0003' -> sessionId = UiAndParcelHelpers.readIntField(parcel, header)
                        '\u0004' -> signInAccount = UiAndParcelHelpers.readParcelableField(
                            parcel,
                            header,
                            GoogleSignInAccount.CREATOR
                        )
                        else -> UiAndParcelHelpers.skipField(parcel, header)
                    }
                }
                UiAndParcelHelpers.enforceDataPosition(parcel, end)
                l3.n_2(version, account, sessionId, signInAccount)
            }
            // Booleans default to false, and the binder and connection result default to null,
            // when their ids are missing. The constructor takes the five values in id order 1 to
            // 5.
            6 -> {
                val end = UiAndParcelHelpers.readObjectHeader(parcel)
                var saveDefaultAccount: Boolean = false
                var fromCrossClientAuth: Boolean = false
                var connectionResult: ConnectionResult? = null
                var version = 0
                var accountAccessor: IBinder? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> version = UiAndParcelHelpers.readIntField(parcel, header)
                        '\u0002' -> accountAccessor = UiAndParcelHelpers.readBinderField(parcel, header)
                        '\u0003' -> connectionResult = UiAndParcelHelpers.readParcelableField(
                            parcel,
                            header,
                            ConnectionResult.CREATOR
                        )
                        '\u0004' -> saveDefaultAccount = UiAndParcelHelpers.readBooleanField(parcel, header)
                        '\u0005' -> fromCrossClientAuth = UiAndParcelHelpers.readBooleanField(parcel, header)
                        else -> UiAndParcelHelpers.skipField(parcel, header)
                    }
                }
                UiAndParcelHelpers.enforceDataPosition(parcel, end)
                l3.o_2(version, accountAccessor, connectionResult, saveDefaultAccount, fromCrossClientAuth)
            }
            // Same tagged scheme with five fields; the constructor argument order follows ids 1 to
            // 5 rather than the order of the local declarations.
            7 -> {
                val end = UiAndParcelHelpers.readObjectHeader(parcel)
                var methodInvocationTelemetryEnabled: Boolean = false
                var methodTimingTelemetryEnabled: Boolean = false
                var version = 0
                var batchPeriodMillis = 0
                var maxMethodInvocationsInBatch = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> version = UiAndParcelHelpers.readIntField(parcel, header)
                        '\u0002' -> methodInvocationTelemetryEnabled = UiAndParcelHelpers.readBooleanField(parcel, header)
                        '\u0003' -> methodTimingTelemetryEnabled = UiAndParcelHelpers.readBooleanField(parcel, header)
                        '\u0004' -> batchPeriodMillis = UiAndParcelHelpers.readIntField(parcel, header)
                        '\u0005' -> maxMethodInvocationsInBatch = UiAndParcelHelpers.readIntField(parcel, header)
                        else -> UiAndParcelHelpers.skipField(parcel, header)
                    }
                }
                UiAndParcelHelpers.enforceDataPosition(parcel, end)
                l3.i_2(version, methodInvocationTelemetryEnabled, methodTimingTelemetryEnabled, batchPeriodMillis, maxMethodInvocationsInBatch)
            }
            // Unlike the other tagged branches, this object is built with no arguments and filled
            // afterwards, so the values read here land in its fields j, k, l and m. i14 stays 0
            // when id 3 is absent.
            8 -> {
                val end = UiAndParcelHelpers.readObjectHeader(parcel)
                var bundle: Bundle? = null
                var telemetryConfig: l3.d_2? = null
                var i14 = 0
                var features: Array<Feature>? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> bundle = UiAndParcelHelpers.readBundleField(parcel, header)
                        '\u0002' -> features = UiAndParcelHelpers.readTypedArrayField(
                            parcel,
                            header,
                            Feature.CREATOR
                        )
                        '\u0003' -> i14 = UiAndParcelHelpers.readIntField(parcel, header)
                        '\u0004' -> telemetryConfig = UiAndParcelHelpers.readParcelableField(
                            parcel,
                            header,
                            l3.d_2.CREATOR
                        )
                        else -> UiAndParcelHelpers.skipField(parcel, header)
                    }
                }
                UiAndParcelHelpers.enforceDataPosition(parcel, end)
                // The object is created only after the position check, so a parcel that fails the
                // check never yields a partly filled instance.
                val connectionInfo = l3.y_2()
                connectionInfo.j = bundle
                connectionInfo.k = features
                connectionInfo.l = i14
                connectionInfo.m = telemetryConfig
                connectionInfo
            }
            // Both int arrays stay null when ids 4 or 6 are absent. rootConfig is read with
            // l3.i_2.CREATOR, the same type that branch 7 builds, so that nested object follows
            // the same tagged layout.
            9 -> {
                val end = UiAndParcelHelpers.readObjectHeader(parcel)
                var rootConfig: l3.i_2? = null
                var methodInvocationTelemetryEnabled: Boolean = false
                var methodInvocationMethodKeyAllowlist: IntArray? = null
                var methodTimingTelemetryEnabled: Boolean = false
                var maxMethodInvocationsLogged = 0
                var methodInvocationMethodKeyDisallowlist: IntArray? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> rootConfig = UiAndParcelHelpers.readParcelableField(
                            parcel,
                            header,
                            l3.i_2.CREATOR
                        )
                        '\u0002' -> methodInvocationTelemetryEnabled = UiAndParcelHelpers.readBooleanField(parcel, header)
                        '\u0003' -> methodTimingTelemetryEnabled = UiAndParcelHelpers.readBooleanField(parcel, header)
                        '\u0004' -> methodInvocationMethodKeyAllowlist = UiAndParcelHelpers.readIntArrayField(parcel, header)
                        '\u0005' -> maxMethodInvocationsLogged = UiAndParcelHelpers.readIntField(parcel, header)
                        '\u0006' -> methodInvocationMethodKeyDisallowlist = UiAndParcelHelpers.readIntArrayField(parcel, header)
                        else -> UiAndParcelHelpers.skipField(parcel, header)
                    }
                }
                UiAndParcelHelpers.enforceDataPosition(parcel, end)
                l3.d_2(rootConfig, methodInvocationTelemetryEnabled, methodTimingTelemetryEnabled, methodInvocationMethodKeyAllowlist, maxMethodInvocationsLogged, methodInvocationMethodKeyDisallowlist)
            }
            // Reads what writeParams writes: ids 1 to 8 and 10 to 15. There is no case for 9, so
            // an id 9 from any writer goes to skipField.
            10 -> {
                val end = UiAndParcelHelpers.readObjectHeader(parcel)
                // Unlike the other branches, some absent fields start from non-null defaults:
                // scopes from l3.e_2.x, an empty Bundle, and both feature arrays from l3.e_2.y. A
                // parcel lacking ids 6, 7, 10 or 11 still yields those values.
                var scopes: Array<Scope>? = l3.e_2.x
                var bundle2: Bundle? = Bundle()
                var xVarArr: Array<Feature>? = l3.e_2.y
                // Initialised from xVarArr before the loop, so both arrays share the l3.e_2.y
                // default unless ids 10 or 11 replace them separately.
                var xVarArr2: Array<Feature>? = xVarArr
                var s: String? = null
                var iBinder: IBinder? = null
                var account: Account? = null
                var str: String? = null
                var i17 = 0
                var i18 = 0
                var i19 = 0
                var z9: Boolean = false
                var i20 = 0
                var z10: Boolean = false
                // The remaining locals start at 0, false or null, so any of ids 1 to 5, 8 or 12 to
                // 15 left out by the writer arrives with those values.
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> i17 = UiAndParcelHelpers.readIntField(parcel, header)
                        '\u0002' -> i18 = UiAndParcelHelpers.readIntField(parcel, header)
                        '\u0003' -> i19 = UiAndParcelHelpers.readIntField(parcel, header)
                        '\u0004' -> s = UiAndParcelHelpers.readStringField(parcel, header)
                        '\u0005' -> iBinder = UiAndParcelHelpers.readBinderField(parcel, header)
                        '\u0006' -> scopes = UiAndParcelHelpers.readTypedArrayField(
                            parcel,
                            header,
                            Scope.CREATOR
                        )
                        '\u0007' -> bundle2 = UiAndParcelHelpers.readBundleField(parcel, header)
                        '\b' -> account = UiAndParcelHelpers.readParcelableField(
                            parcel,
                            header,
                            Account.CREATOR
                        )
                        '\n' -> xVarArr = UiAndParcelHelpers.readTypedArrayField(
                            parcel,
                            header,
                            Feature.CREATOR
                        )
                        '\u000b' -> xVarArr2 = UiAndParcelHelpers.readTypedArrayField(
                            parcel,
                            header,
                            Feature.CREATOR
                        )
                        '\u000c' -> z9 = UiAndParcelHelpers.readBooleanField(parcel, header)
                        '\r' -> i20 = UiAndParcelHelpers.readIntField(parcel, header)
                        '\u000e' -> z10 = UiAndParcelHelpers.readBooleanField(parcel, header)
                        '\u000f' -> str = UiAndParcelHelpers.readStringField(parcel, header)
                        else -> UiAndParcelHelpers.skipField(parcel, header)
                    }
                }
                UiAndParcelHelpers.enforceDataPosition(parcel, end)
                // Argument order follows field ids 1 to 15 without 9. This is the same order in
                // which writeParams writes the request fields j through w.
                l3.e_2(i17, i18, i19, s, iBinder, scopes, bundle2, account, xVarArr, xVarArr2, z9, i20, z10, str)
            }
            // Plain layout: a nested L1_2 is read inline by its own creator with no null flag. It
            // is followed by a nullable string and a string list, in that fixed order.
            11 -> l5.d_2(
                L1_2.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.createStringArrayList()
            )
            // Consumes one int so the parcel stays aligned, ignores its value, and returns the
            // shared instance j instead of a new object; types 14 and 16 follow the same pattern.
            12 -> { parcel.readInt(); l5.e_2.j }
            // Both values go through readParcelable with n7.b_2's class loader and are cast to
            // their declared nullable types, so a null written there comes back as null.
            13 -> n7.b_2(
                parcel.readParcelable<Parcelable>(n7.b_2::class.java.classLoader) as n7.f_2?,
                parcel.readParcelable<Parcelable>(n7.b_2::class.java.classLoader) as L1_2?
            )
            14 -> { parcel.readInt(); n7.c_2.j }
            15 -> n7.d_2(
                k7.r_2.CREATOR.createFromParcel(parcel),
                R6.K_2.CREATOR.createFromParcel(parcel)
            )
            16 -> { parcel.readInt(); n7.e_2.j }
            // Types 17, 18 and 19 each wrap a single nested object read inline by its creator. No
            // leading null flag is read, so the bytes of that object must always be present.
            17 -> o6.b_2(
                X_2.CREATOR.createFromParcel(parcel)
            )
            18 -> o6.c_2(unnamed.M_2.CREATOR.createFromParcel(parcel))
            19 -> o6.d_2(
                E1_2.CREATOR.createFromParcel(parcel)
            )
            // The first value is read inline and has no null flag; the second goes through
            // readParcelable and may come back null.
            20 -> o6.h_2(
                unnamed.M_2.CREATOR.createFromParcel(parcel),
                parcel.readParcelable<Parcelable>(o6.h_2::class.java.classLoader) as o6.g_2?
            )
            // A leading int acts as a null flag: 0 means null and no J0_2 bytes follow, while any
            // other value means a J0_2 is read next. Type 22 uses the same flag.
            21 -> o6.e_2(
                parcel.readString(),
                if (parcel.readInt() == 0) null else J0_2.CREATOR.createFromParcel(parcel)
            )
            22 -> o6.f_2(
                if (parcel.readInt() == 0) null else J0_2.CREATOR.createFromParcel(parcel)
            )
            // The pane is stored by its enum name. valueOf throws IllegalArgumentException for a
            // name that is not a Pane constant, and a null string fails at the !!.
            23 -> p6.c_2(
                parcel.readInt() != 0,
                FinancialConnectionsSessionManifest.Pane.valueOf(parcel.readString()!!)
            )
            // Reads three serialized values in order and casts each to a nullable function type; a
            // null serialized value yields null.
            24 -> p9.g_2(
                parcel.readSerializable() as Function0<Unit>?,
                parcel.readSerializable() as Function1<Any?, Unit>?,
                parcel.readSerializable() as Function1<Any?, Unit>?
            )
            // Two int flags, nonzero meaning true, then a nested q7.j_2 read inline with the same
            // creator that builds type 26.
            25 -> q7.k_2(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                q7.j_2.CREATOR.createFromParcel(parcel)
            )
            // An s5.b_2 enum stored by name, followed by three int flags. The name must match a
            // constant or valueOf throws.
            26 -> q7.j_2(
                s5.b_2.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
            // Three nullable strings, a parcelable read with q7.l's class loader, then an int
            // flag. Type 28 reads a whole list of these through q7.l.CREATOR.
            27 -> q7.l(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable<Parcelable>(q7.l::class.java.classLoader) as E5.c_2?,
                parcel.readInt() != 0
            )
            // A long fixed-order layout with no field ids, so every read below must match the
            // writer's order exactly; nothing lets a missing or extra value be skipped. Nullable
            // nested objects and enums carry a leading int flag, 0 for null. Lists and the map
            // carry a leading int count.
            28 -> {
                val confirmationClient = parcel.readParcelable<Parcelable>(q7.n_2::class.java.classLoader) as s4_2?
                val billingDetailsCollectionConfiguration = u0_2.CREATOR.createFromParcel(parcel)
                // Same effect as readInt() != 0: any nonzero value sets z12 to true.
                val z11 = parcel.readInt()
                var z12 = false
                if (z11 != 0) z12 = true
                val z13 = parcel.readInt() != 0
                val z14 = parcel.readInt() != 0
                // Count of the enum names that follow. ArrayList rejects a negative count with
                // IllegalArgumentException, and 0 gives an empty list with no further reads. For
                // example, 2 reads two strings, each turned into a q7.B_2 by valueOf.
                val readInt10 = parcel.readInt()
                val arrayList = ArrayList<q7.B_2>(readInt10)
                repeat(readInt10) {
                    arrayList.add(q7.B_2.valueOf(parcel.readString()!!))
                }
                val stringArrayList = parcel.createStringArrayList()
                val paymentelementcallbackidentifier = parcel.readParcelable<Parcelable>(q7.n_2::class.java.classLoader) as R8.c_2?
                val jSONObject = parcel.readString()
                val string = parcel.readString()
                val paymentelementmodetext: r0_2? = if (parcel.readInt() == 0) null else r0_2.CREATOR.createFromParcel(parcel)
                val b_: c8.b_2? = if (parcel.readInt() == 0) null else c8.b_2.CREATOR.createFromParcel(parcel)
                // Three counted lists follow in turn: parcelables read one by one with
                // readParcelable, then q7.l values read inline, then parcelables again. Each count
                // is read just before its own items.
                val readInt11 = parcel.readInt()
                val list2 = ArrayList<Parcelable?>(readInt11)
                repeat(readInt11) {
                    list2.add(parcel.readParcelable<Parcelable>(q7.n_2::class.java.classLoader))
                }
                val readInt12 = parcel.readInt()
                val arrayList2 = ArrayList<q7.l>(readInt12)
                repeat(readInt12) {
                    arrayList2.add(q7.l.CREATOR.createFromParcel(parcel))
                }
                val readInt13 = parcel.readInt()
                val list3 = ArrayList<Parcelable?>(readInt13)
                repeat(readInt13) {
                    list3.add(parcel.readParcelable<Parcelable>(q7.n_2::class.java.classLoader))
                }
                // Nullable and flagged by a leading int; when present it is read with the creator
                // that builds type 25.
                val l_2: q7.k_2? = if (parcel.readInt() == 0) null else q7.k_2.CREATOR.createFromParcel(parcel)
                val z15 = parcel.readInt() != 0
                val b1_: b1_2 = b1_2.CREATOR.createFromParcel(parcel)
                val t_ = parcel.readParcelable<Parcelable>(q7.n_2::class.java.classLoader) as q7.t_2?
                val z1_: z1_2? = if (parcel.readInt() == 0) null else z1_2.valueOf(parcel.readString()!!)
                val d_: app.state.D_2? = if (parcel.readInt() == 0) null else app.state.D_2.CREATOR.createFromParcel(parcel)
                val e_: e_2? = if (parcel.readInt() == 0) null else e_2.CREATOR.createFromParcel(parcel)
                // Like z1_ above, the enum is behind a null flag: 0 means null and no name
                // follows; otherwise the name is read and passed to valueOf.
                val b_2: Z7.b_2? = if (parcel.readInt() == 0) null else Z7.b_2.valueOf(parcel.readString()!!)
                val s2 = parcel.readParcelable<Parcelable>(q7.n_2::class.java.classLoader) as f5.b_2?
                val string2 = parcel.readString()
                val clientIdentity: l1_2? = if (parcel.readInt() == 0) null else l1_2.CREATOR.createFromParcel(parcel)
                val readInt14 = parcel.readInt()
                // A count, then key and value pairs, each key a parcelable and each value an n1_2
                // enum name. The map keeps insertion order, and a repeated key replaces the
                // earlier value while keeping its first position.
                val linkedHashMap = LinkedHashMap<Parcelable?, n1_2>(readInt14)
                repeat(readInt14) {
                    linkedHashMap.put(parcel.readParcelable<Parcelable>(q7.n_2::class.java.classLoader), n1_2.valueOf(parcel.readString()!!))
                }
                val z16 = parcel.readInt() != 0
                val stripeIntentStatus = parcel.readParcelable<Parcelable>(q7.n_2::class.java.classLoader) as L1_2?
                val z17 = parcel.readInt() != 0
                // Thirty values are passed in exactly the order they were read. Adding a field
                // means changing this call, the read sequence above and the writer together.
                q7.n_2(confirmationClient, billingDetailsCollectionConfiguration, z12, z13, z14, arrayList, stringArrayList, paymentelementcallbackidentifier, jSONObject, string, paymentelementmodetext, b_, list2, arrayList2, list3, l_2, z15, b1_, t_, z1_, d_, e_, b_2, s2, string2, clientIdentity, linkedHashMap, z16, stripeIntentStatus, z17)
            }
            else -> q7.p_2(parcel.readParcelable<Parcelable>(q7.p_2::class.java.classLoader) as Z1_2?)
        }
    }

    /**
     * Uses the same type numbering as createFromParcel, so each array matches the objects that
     * branch builds. Every element starts null, and any type outside 0 to 28 gives a q7.p_2 array.
     */
    override fun newArray(size: Int): Array<out Any?>? {
        return when (type) {
            0 -> arrayOfNulls<PaymentMethod>(size)
            1 -> arrayOfNulls<O>(size)
            2 -> arrayOfNulls<l3.c_2>(size)
            3 -> arrayOfNulls<l3.j_2>(size)
            4 -> arrayOfNulls<l3.g_2>(size)
            5 -> arrayOfNulls<l3.n_2>(size)
            6 -> arrayOfNulls<l3.o_2>(size)
            7 -> arrayOfNulls<l3.i_2>(size)
            8 -> arrayOfNulls<l3.y_2>(size)
            9 -> arrayOfNulls<l3.d_2>(size)
            10 -> arrayOfNulls<l3.e_2>(size)
            11 -> arrayOfNulls<l5.d_2>(size)
            12 -> arrayOfNulls<l5.e_2>(size)
            13 -> arrayOfNulls<n7.b_2>(size)
            14 -> arrayOfNulls<n7.c_2>(size)
            15 -> arrayOfNulls<n7.d_2>(size)
            16 -> arrayOfNulls<n7.e_2>(size)
            17 -> arrayOfNulls<o6.b_2>(size)
            18 -> arrayOfNulls<o6.c_2>(size)
            19 -> arrayOfNulls<o6.d_2>(size)
            20 -> arrayOfNulls<o6.h_2>(size)
            21 -> arrayOfNulls<o6.e_2>(size)
            22 -> arrayOfNulls<o6.f_2>(size)
            23 -> arrayOfNulls<p6.c_2>(size)
            24 -> arrayOfNulls<p9.g_2>(size)
            25 -> arrayOfNulls<q7.k_2>(size)
            26 -> arrayOfNulls<q7.j_2>(size)
            27 -> arrayOfNulls<q7.l>(size)
            28 -> arrayOfNulls<q7.n_2>(size)
            else -> arrayOfNulls<q7.p_2>(size)
        }
    }

    /**
     * Holds the writer for the tagged layout that createFromParcel reads back under type 10.
     */
    companion object {
        /**
         * Writes the request field by field inside one object header.
         */
        @JvmStatic
        fun writeParams(
            request: l3.e_2,
            parcel: Parcel,
            flags: Int
        ) {
            // The returned value marks where the object starts and is handed to finishObject at
            // the end, so every field write must happen between the two calls.
            val objectHeader = SafeParcelWriter.beginObject(parcel, 20293)
            // Int fields take an explicit header with length 4, matching the four bytes that
            // writeInt adds next; a header and its value must stay adjacent.
            SafeParcelWriter.writeHeader(parcel, 1, 4)
            parcel.writeInt(request.j)
            SafeParcelWriter.writeHeader(parcel, 2, 4)
            parcel.writeInt(request.k)
            SafeParcelWriter.writeHeader(parcel, 3, 4)
            parcel.writeInt(request.l)
            // Strings, binders, arrays, bundles and parcelables go through helpers that take the
            // field id as an argument, so no separate writeHeader call precedes them.
            SafeParcelWriter.writeString(parcel, 4, request.m)
            SafeParcelWriter.writeBinder(parcel, 5, request.n)
            SafeParcelWriter.writeTypedArray(parcel, 6, request.o, flags)
            SafeParcelWriter.writeBundle(parcel, 7, request.p)
            SafeParcelWriter.writeParcelable(parcel, 8, request.q, flags)
            // Field ids jump from 8 to 10, and the reader has no case for 9 either. Each id here
            // must match the branch in type 10 that reads it.
            SafeParcelWriter.writeTypedArray(parcel, 10, request.r, flags)
            SafeParcelWriter.writeTypedArray(parcel, 11, request.s, flags)
            SafeParcelWriter.writeHeader(parcel, 12, 4)
            // Booleans are written as int 1 or 0 under a length-4 header. Type 10 reads them back
            // as z9 at id 12 and z10 at id 14.
            parcel.writeInt(if (request.t) 1 else 0)
            SafeParcelWriter.writeHeader(parcel, 13, 4)
            parcel.writeInt(request.u)
            SafeParcelWriter.writeHeader(parcel, 14, 4)
            parcel.writeInt(if (request.v) 1 else 0)
            SafeParcelWriter.writeString(parcel, 15, request.w)
            // Closes the object opened by beginObject and must come after the last field write.
            SafeParcelWriter.finishObject(parcel, objectHeader)
        }
    }
}
