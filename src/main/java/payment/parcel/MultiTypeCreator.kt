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
     * Reads one object of the kind chosen by type. Each branch must consume exactly what the
     * matching writer produced, in the same order, or every later read from this parcel is
     * misaligned.
     */
    override fun createFromParcel(parcel: Parcel): Any? {
        return when (type) {
            // The read order matches PaymentMethod.writeToParcel: the id string first, then an int
            // where any nonzero value means true.
            0 -> PaymentMethod(parcel.readString()!!, parcel.readInt() != 0)
            1 -> O(parcel.readString())
            2 -> {
                // Cases 2 to 10 share one layout: a value obtained first marks where the object
                // ends, then tagged fields are read until the parcel position reaches it. Fields
                // may arrive in any order or be absent. An absent field keeps its default, and a
                // repeated id leaves the last value read.
                val parcelObjectHeader = UiAndParcelHelpers.readObjectHeader(parcel)
                var string: String? = null
                var i = 0
                while (parcel.dataPosition() < parcelObjectHeader) {
                    val readInt = parcel.readInt()
                    // toChar keeps only the low 16 bits of the header int, so only those bits pick
                    // the field. The full int is still passed on. An id not listed goes to the
                    // else branch instead of failing the match.
                    when (readInt.toChar()) {
                        '\u0001' -> i = UiAndParcelHelpers.readIntField(parcel, readInt)
                        '\u0002' -> string = UiAndParcelHelpers.readStringField(parcel, readInt)
                        else -> UiAndParcelHelpers.skipField(parcel, readInt)
                    }
                }
                UiAndParcelHelpers.enforceDataPosition(parcel, parcelObjectHeader)
                l3.c_2(string, i)
            }
            3 -> {
                val parcelObjectHeader2 = UiAndParcelHelpers.readObjectHeader(parcel)
                var list: ArrayList<l3.g_2>? = null
                var i2 = 0
                while (parcel.dataPosition() < parcelObjectHeader2) {
                    val readInt2 = parcel.readInt()
                    when (readInt2.toChar()) {
                        '\u0001' -> i2 = UiAndParcelHelpers.readIntField(parcel, readInt2)
                        '\u0002' -> list = UiAndParcelHelpers.readTypedListField(
                            parcel,
                            readInt2,
                            l3.g_2.CREATOR
                        )
                        else -> UiAndParcelHelpers.skipField(parcel, readInt2)
                    }
                }
                UiAndParcelHelpers.enforceDataPosition(parcel, parcelObjectHeader2)
                l3.j_2(i2, list)
            }
            4 -> {
                val parcelObjectHeader3 = UiAndParcelHelpers.readObjectHeader(parcel)
                var i3 = 0
                var i4 = 0
                var i5 = 0
                var i6 = 0
                var j = 0L
                var j2 = 0L
                var string2: String? = null
                var string3: String? = null
                // Field 9 defaults to -1, not 0, so a parcel without it yields -1.
                var i7 = -1
                while (parcel.dataPosition() < parcelObjectHeader3) {
                    val readInt3 = parcel.readInt()
                    when (readInt3.toChar()) {
                        '\u0001' -> i3 = UiAndParcelHelpers.readIntField(parcel, readInt3)
                        '\u0002' -> i4 = UiAndParcelHelpers.readIntField(parcel, readInt3)
                        '\u0003' -> i5 = UiAndParcelHelpers.readIntField(parcel, readInt3)
                        '\u0004' -> j = UiAndParcelHelpers.readLongField(parcel, readInt3)
                        '\u0005' -> j2 = UiAndParcelHelpers.readLongField(parcel, readInt3)
                        '\u0006' -> string2 = UiAndParcelHelpers.readStringField(parcel, readInt3)
                        '\u0007' -> string3 = UiAndParcelHelpers.readStringField(parcel, readInt3)
                        '\b' -> i6 = UiAndParcelHelpers.readIntField(parcel, readInt3)
                        '\t' -> i7 = UiAndParcelHelpers.readIntField(parcel, readInt3)
                        else -> UiAndParcelHelpers.skipField(parcel, readInt3)
                    }
                }
                UiAndParcelHelpers.enforceDataPosition(parcel, parcelObjectHeader3)
                l3.g_2(i3, i4, i5, j, j2, string2, string3, i6, i7)
            }
            5 -> {
                val parcelObjectHeader4 = UiAndParcelHelpers.readObjectHeader(parcel)
                var account: Account? = null
                var i8 = 0
                var googleSignInAccount: GoogleSignInAccount? = null
                var i9 = 0
                while (parcel.dataPosition() < parcelObjectHeader4) {
                    val readInt4 = parcel.readInt()
                    when (readInt4.toChar()) {
                        '\u0001' -> i9 = UiAndParcelHelpers.readIntField(parcel, readInt4)
                        '\u0002' -> account = UiAndParcelHelpers.readParcelableField(
                            parcel,
                            readInt4,
                            Account.CREATOR
                        ) as Account?
                        '\u0003' -> i8 = UiAndParcelHelpers.readIntField(parcel, readInt4)
                        '\u0004' -> googleSignInAccount = UiAndParcelHelpers.readParcelableField(
                            parcel,
                            readInt4,
                            GoogleSignInAccount.CREATOR
                        ) as GoogleSignInAccount?
                        else -> UiAndParcelHelpers.skipField(parcel, readInt4)
                    }
                }
                UiAndParcelHelpers.enforceDataPosition(parcel, parcelObjectHeader4)
                l3.n_2(i9, account, i8, googleSignInAccount)
            }
            6 -> {
                val parcelObjectHeader5 = UiAndParcelHelpers.readObjectHeader(parcel)
                var z: Boolean = false
                var z2: Boolean = false
                var s: ConnectionResult? = null
                var i10 = 0
                var iBinder: IBinder? = null
                while (parcel.dataPosition() < parcelObjectHeader5) {
                    val readInt5 = parcel.readInt()
                    when (readInt5.toChar()) {
                        '\u0001' -> i10 = UiAndParcelHelpers.readIntField(parcel, readInt5)
                        '\u0002' -> iBinder = UiAndParcelHelpers.readBinderField(parcel, readInt5)
                        '\u0003' -> s = UiAndParcelHelpers.readParcelableField(
                            parcel,
                            readInt5,
                            ConnectionResult.CREATOR
                        ) as ConnectionResult?
                        '\u0004' -> z = UiAndParcelHelpers.readBooleanField(parcel, readInt5)
                        '\u0005' -> z2 = UiAndParcelHelpers.readBooleanField(parcel, readInt5)
                        else -> UiAndParcelHelpers.skipField(parcel, readInt5)
                    }
                }
                UiAndParcelHelpers.enforceDataPosition(parcel, parcelObjectHeader5)
                l3.o_2(i10, iBinder, s, z, z2)
            }
            7 -> {
                val parcelObjectHeader6 = UiAndParcelHelpers.readObjectHeader(parcel)
                var z4: Boolean = false
                var z5: Boolean = false
                var i11 = 0
                var i12 = 0
                var i13 = 0
                while (parcel.dataPosition() < parcelObjectHeader6) {
                    val readInt6 = parcel.readInt()
                    when (readInt6.toChar()) {
                        '\u0001' -> i11 = UiAndParcelHelpers.readIntField(parcel, readInt6)
                        '\u0002' -> z4 = UiAndParcelHelpers.readBooleanField(parcel, readInt6)
                        '\u0003' -> z5 = UiAndParcelHelpers.readBooleanField(parcel, readInt6)
                        '\u0004' -> i12 = UiAndParcelHelpers.readIntField(parcel, readInt6)
                        '\u0005' -> i13 = UiAndParcelHelpers.readIntField(parcel, readInt6)
                        else -> UiAndParcelHelpers.skipField(parcel, readInt6)
                    }
                }
                UiAndParcelHelpers.enforceDataPosition(parcel, parcelObjectHeader6)
                l3.i_2(i11, z4, z5, i12, i13)
            }
            8 -> {
                val parcelObjectHeader7 = UiAndParcelHelpers.readObjectHeader(parcel)
                var bundle: Bundle? = null
                var s: l3.d_2? = null
                var i14 = 0
                var xVarArr: Array<Feature>? = null
                while (parcel.dataPosition() < parcelObjectHeader7) {
                    val readInt7 = parcel.readInt()
                    when (readInt7.toChar()) {
                        '\u0001' -> bundle = UiAndParcelHelpers.readBundleField(parcel, readInt7)
                        '\u0002' -> xVarArr = UiAndParcelHelpers.readTypedArrayField(
                            parcel,
                            readInt7,
                            Feature.CREATOR
                        ) as Array<Feature>?
                        '\u0003' -> i14 = UiAndParcelHelpers.readIntField(parcel, readInt7)
                        '\u0004' -> s = UiAndParcelHelpers.readParcelableField(
                            parcel,
                            readInt7,
                            l3.d_2.CREATOR
                        ) as l3.d_2?
                        else -> UiAndParcelHelpers.skipField(parcel, readInt7)
                    }
                }
                UiAndParcelHelpers.enforceDataPosition(parcel, parcelObjectHeader7)
                // This type is built with its no-argument constructor and then has its four fields
                // assigned one by one.
                val y_ = l3.y_2()
                y_.j = bundle
                y_.k = xVarArr
                y_.l = i14
                y_.m = s
                y_
            }
            9 -> {
                val parcelObjectHeader8 = UiAndParcelHelpers.readObjectHeader(parcel)
                var i15: l3.i_2? = null
                var z7: Boolean = false
                var iArr: IntArray? = null
                var z8: Boolean = false
                var i16 = 0
                var iArr2: IntArray? = null
                while (parcel.dataPosition() < parcelObjectHeader8) {
                    val readInt8 = parcel.readInt()
                    when (readInt8.toChar()) {
                        '\u0001' -> i15 = UiAndParcelHelpers.readParcelableField(
                            parcel,
                            readInt8,
                            l3.i_2.CREATOR
                        ) as l3.i_2?
                        '\u0002' -> z7 = UiAndParcelHelpers.readBooleanField(parcel, readInt8)
                        '\u0003' -> z8 = UiAndParcelHelpers.readBooleanField(parcel, readInt8)
                        '\u0004' -> iArr = UiAndParcelHelpers.readIntArrayField(parcel, readInt8)
                        '\u0005' -> i16 = UiAndParcelHelpers.readIntField(parcel, readInt8)
                        '\u0006' -> iArr2 = UiAndParcelHelpers.readIntArrayField(parcel, readInt8)
                        else -> UiAndParcelHelpers.skipField(parcel, readInt8)
                    }
                }
                UiAndParcelHelpers.enforceDataPosition(parcel, parcelObjectHeader8)
                l3.d_2(i15, z7, z8, iArr, i16, iArr2)
            }
            10 -> {
                val parcelObjectHeader9 = UiAndParcelHelpers.readObjectHeader(parcel)
                // Absent fields fall back to these values rather than null. Field 6 falls back to
                // l3.e_2.x and field 7 to a new empty Bundle. Fields 10 and 11 both start as the
                // same l3.e_2.y reference. There is no case for id 9, which matches writeParams
                // never writing it.
                var xVarArr3: Array<Scope>? = l3.e_2.x
                var bundle2: Bundle? = Bundle()
                var xVarArr: Array<Feature>? = l3.e_2.y
                var xVarArr2: Array<Feature>? = xVarArr
                var s: String? = null
                var iBinder: IBinder? = null
                var account2: Account? = null
                var str: String? = null
                var i17 = 0
                var i18 = 0
                var i19 = 0
                var z9: Boolean = false
                var i20 = 0
                var z10: Boolean = false
                while (parcel.dataPosition() < parcelObjectHeader9) {
                    val readInt9 = parcel.readInt()
                    when (readInt9.toChar()) {
                        '\u0001' -> i17 = UiAndParcelHelpers.readIntField(parcel, readInt9)
                        '\u0002' -> i18 = UiAndParcelHelpers.readIntField(parcel, readInt9)
                        '\u0003' -> i19 = UiAndParcelHelpers.readIntField(parcel, readInt9)
                        '\u0004' -> s = UiAndParcelHelpers.readStringField(parcel, readInt9)
                        '\u0005' -> iBinder = UiAndParcelHelpers.readBinderField(parcel, readInt9)
                        '\u0006' -> xVarArr3 = UiAndParcelHelpers.readTypedArrayField(
                            parcel,
                            readInt9,
                            Scope.CREATOR
                        ) as Array<Scope>?
                        '\u0007' -> bundle2 = UiAndParcelHelpers.readBundleField(parcel, readInt9)
                        '\b' -> account2 = UiAndParcelHelpers.readParcelableField(
                            parcel,
                            readInt9,
                            Account.CREATOR
                        ) as Account?
                        '\n' -> xVarArr = UiAndParcelHelpers.readTypedArrayField(
                            parcel,
                            readInt9,
                            Feature.CREATOR
                        ) as Array<Feature>?
                        '\u000b' -> xVarArr2 = UiAndParcelHelpers.readTypedArrayField(
                            parcel,
                            readInt9,
                            Feature.CREATOR
                        ) as Array<Feature>?
                        '\u000c' -> z9 = UiAndParcelHelpers.readBooleanField(parcel, readInt9)
                        '\r' -> i20 = UiAndParcelHelpers.readIntField(parcel, readInt9)
                        '\u000e' -> z10 = UiAndParcelHelpers.readBooleanField(parcel, readInt9)
                        '\u000f' -> str = UiAndParcelHelpers.readStringField(parcel, readInt9)
                        else -> UiAndParcelHelpers.skipField(parcel, readInt9)
                    }
                }
                UiAndParcelHelpers.enforceDataPosition(parcel, parcelObjectHeader9)
                l3.e_2(i17, i18, i19, s, iBinder, xVarArr3, bundle2, account2, xVarArr, xVarArr2, z9, i20, z10, str)
            }
            // CREATOR.createFromParcel reads the object inline, with no class name and no null
            // marker, unlike readParcelable. The writer must have written it the same way, and the
            // result is never a null read from the parcel. The same holds for cases 15 and 17 to
            // 20.
            11 -> l5.d_2(
                L1_2.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.createStringArrayList()
            )
            // The int is read and discarded only to move the position past it. The same instance j
            // is returned every time. Cases 14 and 16 do the same.
            12 -> { parcel.readInt(); l5.e_2.j }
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
            17 -> o6.b_2(
                X_2.CREATOR.createFromParcel(parcel)
            )
            18 -> o6.c_2(unnamed.M_2.CREATOR.createFromParcel(parcel))
            19 -> o6.d_2(
                E1_2.CREATOR.createFromParcel(parcel)
            )
            20 -> o6.h_2(
                unnamed.M_2.CREATOR.createFromParcel(parcel),
                parcel.readParcelable<Parcelable>(o6.h_2::class.java.classLoader) as o6.g_2?
            )
            // A flag int of 0 means null. Any other value means a J0_2 follows inline.
            21 -> o6.e_2(
                parcel.readString(),
                if (parcel.readInt() == 0) null else J0_2.CREATOR.createFromParcel(parcel)
            )
            22 -> o6.f_2(
                if (parcel.readInt() == 0) null else J0_2.CREATOR.createFromParcel(parcel)
            )
            // valueOf throws IllegalArgumentException when the stored name matches no Pane
            // constant.
            23 -> p6.c_2(
                parcel.readInt() != 0,
                FinancialConnectionsSessionManifest.Pane.valueOf(parcel.readString()!!)
            )
            // Each value must deserialize to the cast type or a ClassCastException follows. A null
            // written here stays null.
            24 -> p9.g_2(
                parcel.readSerializable() as Function0<Unit>?,
                parcel.readSerializable() as Function1<Any?, Unit>?,
                parcel.readSerializable() as Function1<Any?, Unit>?
            )
            25 -> q7.k_2(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                q7.j_2.CREATOR.createFromParcel(parcel)
            )
            26 -> q7.j_2(
                s5.b_2.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
            27 -> q7.l(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable<Parcelable>(q7.l::class.java.classLoader) as E5.c_2?,
                parcel.readInt() != 0
            )
            28 -> {
                // Thirty values are read strictly in sequence with no tags, so this order must
                // match the writer value for value. Inserting, removing or moving one shifts every
                // read after it.
                val paymentsheetlocationinfo = parcel.readParcelable<Parcelable>(q7.n_2::class.java.classLoader) as s4_2?
                val billingDetailsCollectionConfiguration = u0_2.CREATOR.createFromParcel(parcel)
                // Any nonzero int makes z12 true, the same rule as the other flags.
                val z11 = parcel.readInt()
                var z12 = false
                if (z11 != 0) z12 = true
                val z13 = parcel.readInt() != 0
                val z14 = parcel.readInt() != 0
                // Each list here is a count followed by that many entries. A count of 0 gives an
                // empty list. A negative count makes the ArrayList constructor throw
                // IllegalArgumentException.
                val readInt10 = parcel.readInt()
                val arrayList = ArrayList<q7.B_2>(readInt10)
                repeat(readInt10) {
                    arrayList.add(q7.B_2.valueOf(parcel.readString()!!))
                }
                val stringArrayList = parcel.createStringArrayList()
                val paymentelementcallbackidentifier = parcel.readParcelable<Parcelable>(q7.n_2::class.java.classLoader) as R8.c_2?
                val jSONObject = parcel.readString()
                val string = parcel.readString()
                // For nullable values, a flag int comes first. 0 means null and nothing more is
                // read for that value.
                val paymentelementmodetext: r0_2? = if (parcel.readInt() == 0) null else r0_2.CREATOR.createFromParcel(parcel)
                val b_: c8.b_2? = if (parcel.readInt() == 0) null else c8.b_2.CREATOR.createFromParcel(parcel)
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
                val l_2: q7.k_2? = if (parcel.readInt() == 0) null else q7.k_2.CREATOR.createFromParcel(parcel)
                val z15 = parcel.readInt() != 0
                val b1_: b1_2 = b1_2.CREATOR.createFromParcel(parcel)
                val t_ = parcel.readParcelable<Parcelable>(q7.n_2::class.java.classLoader) as q7.t_2?
                val z1_: z1_2? = if (parcel.readInt() == 0) null else z1_2.valueOf(parcel.readString()!!)
                val d_: app.state.D_2? = if (parcel.readInt() == 0) null else app.state.D_2.CREATOR.createFromParcel(parcel)
                val e_: e_2? = if (parcel.readInt() == 0) null else e_2.CREATOR.createFromParcel(parcel)
                val b_2: Z7.b_2? = if (parcel.readInt() == 0) null else Z7.b_2.valueOf(parcel.readString()!!)
                val s2 = parcel.readParcelable<Parcelable>(q7.n_2::class.java.classLoader) as f5.b_2?
                val string2 = parcel.readString()
                val clientIdentity: l1_2? = if (parcel.readInt() == 0) null else l1_2.CREATOR.createFromParcel(parcel)
                val readInt14 = parcel.readInt()
                // Entries keep the order they were read in. A repeated key keeps its first
                // position but takes the later value, so the map can end up with fewer entries
                // than readInt14.
                val linkedHashMap = LinkedHashMap<Parcelable?, n1_2>(readInt14)
                repeat(readInt14) {
                    linkedHashMap.put(parcel.readParcelable<Parcelable>(q7.n_2::class.java.classLoader), n1_2.valueOf(parcel.readString()!!))
                }
                val z16 = parcel.readInt() != 0
                val stripeIntentStatus = parcel.readParcelable<Parcelable>(q7.n_2::class.java.classLoader) as L1_2?
                val z17 = parcel.readInt() != 0
                q7.n_2(paymentsheetlocationinfo, billingDetailsCollectionConfiguration, z12, z13, z14, arrayList, stringArrayList, paymentelementcallbackidentifier, jSONObject, string, paymentelementmodetext, b_, list2, arrayList2, list3, l_2, z15, b1_, t_, z1_, d_, e_, b_2, s2, string2, clientIdentity, linkedHashMap, z16, stripeIntentStatus, z17)
            }
            else -> q7.p_2(parcel.readParcelable<Parcelable>(q7.p_2::class.java.classLoader) as Z1_2?)
        }
    }

    /**
     * The type mapping here must mirror createFromParcel. Any type outside 0 to 28 falls to q7.p_2
     * in both.
     */
    override fun newArray(i: Int): Array<out Any?>? {
        return when (type) {
            0 -> arrayOfNulls<PaymentMethod>(i)
            1 -> arrayOfNulls<O>(i)
            2 -> arrayOfNulls<l3.c_2>(i)
            3 -> arrayOfNulls<l3.j_2>(i)
            4 -> arrayOfNulls<l3.g_2>(i)
            5 -> arrayOfNulls<l3.n_2>(i)
            6 -> arrayOfNulls<l3.o_2>(i)
            7 -> arrayOfNulls<l3.i_2>(i)
            8 -> arrayOfNulls<l3.y_2>(i)
            9 -> arrayOfNulls<l3.d_2>(i)
            10 -> arrayOfNulls<l3.e_2>(i)
            11 -> arrayOfNulls<l5.d_2>(i)
            12 -> arrayOfNulls<l5.e_2>(i)
            13 -> arrayOfNulls<n7.b_2>(i)
            14 -> arrayOfNulls<n7.c_2>(i)
            15 -> arrayOfNulls<n7.d_2>(i)
            16 -> arrayOfNulls<n7.e_2>(i)
            17 -> arrayOfNulls<o6.b_2>(i)
            18 -> arrayOfNulls<o6.c_2>(i)
            19 -> arrayOfNulls<o6.d_2>(i)
            20 -> arrayOfNulls<o6.h_2>(i)
            21 -> arrayOfNulls<o6.e_2>(i)
            22 -> arrayOfNulls<o6.f_2>(i)
            23 -> arrayOfNulls<p6.c_2>(i)
            24 -> arrayOfNulls<p9.g_2>(i)
            25 -> arrayOfNulls<q7.k_2>(i)
            26 -> arrayOfNulls<q7.j_2>(i)
            27 -> arrayOfNulls<q7.l>(i)
            28 -> arrayOfNulls<q7.n_2>(i)
            else -> arrayOfNulls<q7.p_2>(i)
        }
    }

    /**
     * Holds writeParams, which writes an l3.e_2 in the tagged layout that type 10 reads.
     */
    companion object {
        /**
         * Writes the request field by field inside one object header.
         */
        @JvmStatic
        fun writeParams(
            paymentSheetLocationInfo: l3.e_2,
            parcel: Parcel,
            i: Int
        ) {
            // Field ids written below must match the ids the type 10 reader dispatches on. The
            // value returned by h0 is passed to i0 only after the last field, so any new field
            // must be written before that call.
            val objectHeader = SafeParcelWriter.beginObject(parcel, 20293)
            SafeParcelWriter.writeHeader(parcel, 1, 4)
            parcel.writeInt(paymentSheetLocationInfo.j)
            SafeParcelWriter.writeHeader(parcel, 2, 4)
            parcel.writeInt(paymentSheetLocationInfo.k)
            SafeParcelWriter.writeHeader(parcel, 3, 4)
            parcel.writeInt(paymentSheetLocationInfo.l)
            SafeParcelWriter.writeString(parcel, 4, paymentSheetLocationInfo.m)
            SafeParcelWriter.writeBinder(parcel, 5, paymentSheetLocationInfo.n)
            SafeParcelWriter.writeTypedArray(parcel, 6, paymentSheetLocationInfo.o, i)
            SafeParcelWriter.writeBundle(parcel, 7, paymentSheetLocationInfo.p)
            SafeParcelWriter.writeParcelable(parcel, 8, paymentSheetLocationInfo.q, i)
            SafeParcelWriter.writeTypedArray(parcel, 10, paymentSheetLocationInfo.r, i)
            SafeParcelWriter.writeTypedArray(parcel, 11, paymentSheetLocationInfo.s, i)
            SafeParcelWriter.writeHeader(parcel, 12, 4)
            // Booleans are written as int 1 or 0, and the reader turns them back into a Boolean
            // per field.
            parcel.writeInt(if (paymentSheetLocationInfo.t) 1 else 0)
            SafeParcelWriter.writeHeader(parcel, 13, 4)
            parcel.writeInt(paymentSheetLocationInfo.u)
            SafeParcelWriter.writeHeader(parcel, 14, 4)
            parcel.writeInt(if (paymentSheetLocationInfo.v) 1 else 0)
            SafeParcelWriter.writeString(parcel, 15, paymentSheetLocationInfo.w)
            SafeParcelWriter.finishObject(parcel, objectHeader)
        }
    }
}
