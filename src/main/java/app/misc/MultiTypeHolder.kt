/*
 * Gathers unrelated jobs behind one class. The int type, fixed by whichever constructor runs,
 * picks the role, and the untyped target field holds the object that role works on. Every override
 * and helper casts target to the class it needs, so a holder must only be used through the methods
 * that match how it was built. For example, parse on a type-26 holder needs the Bin stored by the
 * Bin constructor, while its other branch needs the Json built for type 27. Roles include disk and
 * memory image caching, payment form element building, path-data parsing into nodes, draw
 * transforms, text-input state handling, menu hover timing and a one-way binder call.
 */
package app.misc

import android.app.ActivityOptions
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.IBinder
import android.os.Parcel
import android.os.SystemClock
import android.util.Log
import android.view.View

import androidx.appcompat.widget.H0_2
import androidx.appcompat.widget.j1_2
import androidx.coordinatorlayout.widget.CoordinatorLayout

import api.ComparatorLambda
import api.ResponseModel
import kotlin.coroutines.Continuation
import billing.AddressMode
import billing.CollectionMode
import billing.MandateMode
import app.ui.ScreenMapper
import callbacks.ResultListener
import calls.RemoteCall
import cards.Bin
import cards.CardQuery
import cards.RangeSource
import channel.MethodResult
import conversion.PlaceholderConverter
import defaults.DefaultState
import disk.CacheEntry
import disk.DiskCache
import disk.Editor
import disk.IoUtils
import disk.Snapshot
import draw.DrawTarget
import elements.CheckboxController
import elements.CheckboxElement
import elements.ChoiceElement
import elements.DropdownController
import elements.Labels
import elements.Sections
import elements.SelectorLambda
import kotlinx.coroutines.flow.MutableStateFlow
import elements.TextController
import elements.TextFieldElement
import app.bottomsheet.ActionTask
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.StateFlow
import formspec.AddressSpec
import formspec.ChoiceSetSpec
import formspec.CheckboxSpec
import formspec.CodeConfig
import formspec.CodeElement
import formspec.CodeSpec
import formspec.ConsentTextSpec
import formspec.DigitsConfig
import formspec.DigitsSpec
import formspec.DisplayNameSpec
import formspec.DoubleFieldSpec
import formspec.DropdownElement
import formspec.DropdownItem
import formspec.DropdownSpec
import formspec.EmailSpec
import formspec.EmptyElement
import formspec.EmptySpec
import formspec.ExtraFieldSpec
import formspec.FormItemSpec
import formspec.LabeledTextElement
import formspec.ListDefaults
import formspec.ListElement
import formspec.ListSpec
import formspec.MandateTextSpec
import formspec.MerchantSpec
import formspec.MerchantTermsElement
import formspec.MerchantTermsSpec
import formspec.NameSpec
import formspec.NoticeSpec
import formspec.PhoneSpec
import formspec.PlaceholderField
import formspec.PlaceholderSpec
import formspec.SimpleElement
import formspec.SimpleSpec
import formspec.StaticSpec
import formspec.StaticTextElement
import formspec.TermsSpec
import formspec.TextSpec
import forms.FormArguments
import forms.PaymentMethodInfo
import geometry.OffsetBits
import geometry.SizeBits
import holders.ValueSlots
import images.CachedImage
import images.ImageFormat
import images.ImageType
import input.InputTarget
import insets.InsetsListener
import insets.InsetsSnapshot
import labels.FormattedLabel
import launch.LaunchMode
import launch.LinkLaunchConfig
import launch.MethodKind
import launch.SelectionMode
import layout.ChildParams
import kotlin.Lazy
import link.LinkAccount
import link.PaymentTypes
import memory.ImageMemoryCache
import menu.HoverAction
import menu.MenuEntry
import menu.MenuModel
import menu.ShownMenu
import menu.SubmenuPopup
import model.AccountRange
import model.AccountRangeResult
import model.ConsentUi
import model.ConsumerLookup
import model.PaymentDetailsSummary
import options.BankOption
import options.CardOption
import parcels.RequestData
import parsers.JsonParsers
import parsing.ResponseParser
import payload.PayloadData
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import remote.ServiceClient
import remote.ServiceProxy
import resolvable.ResolvableText
import strings.StringConcat
import support.PointInspector
import tasks.SwitchLambda
import textfields.FieldConfig
import textinput.EditingState
import textinput.TextConfig
import vector.ArcNode
import vector.ClosePath
import vector.CurveNode
import vector.FloatTables
import vector.HorizontalNode
import vector.LineNode
import vector.MoveNode
import vector.QuadNode
import vector.RelativeArcNode
import vector.RelativeCurveNode
import vector.RelativeHorizontalNode
import vector.RelativeLineNode
import vector.RelativeMoveNode
import vector.RelativeQuadNode
import vector.RelativeSmoothCurveNode
import vector.RelativeSmoothQuadNode
import vector.RelativeVerticalNode
import vector.SmoothCurveNode
import vector.SmoothQuadNode
import vector.VerticalNode

import java.io.BufferedOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.io.Serializable
import java.io.Writer

import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements six interfaces at once, but each override only works on a holder whose target has the
 * matching runtime class. On any other holder the cast inside the override throws
 * ClassCastException.
 */
class MultiTypeHolder : RangeSource, InsetsListener, RemoteCall, H0_2, ResponseParser, ResultListener {

    /**
     * Set once by the constructor. Only parse and put branch on it; every other method relies on
     * target's runtime class instead.
     */
    @JvmField
    val type: Int

    /**
     * Mutable because parsePathData swaps in a larger FloatArray when its argument buffer fills.
     * The (type, flag) constructor leaves it null.
     */
    @JvmField
    var target: Any? = null

    /**
     * Lets a caller pair any type code with a ready target, as fromCustomAnimation does with code
     * 15 and an ActivityOptions.
     */
    constructor(type: Int, target: Any?) {
        this.type = type
        this.target = target
    }

    /**
     * Leaves target null, so any method that casts target fails until it is assigned.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    /**
     * Type 11 keeps only the payload as target; the context argument is not stored.
     */
    constructor(payload: PayloadData, context: Context) {
        this.type = 11
        target = payload
    }

    /**
     * Type 5 is the disk-cache role. Wrapping ActionTask in lazy defers creating the cache until
     * put first reads the Lazy's value. Later reads reuse that same value.
     */
    constructor(context: Context) {
        this.type = 5
        target = lazy(ActionTask(20, this, context))
    }

    /**
     * Type 26 keeps the Bin so that parse can attach it to the AccountRangeResult it builds from
     * the response.
     */
    constructor(bin: Bin) {
        this.type = 26
        target = bin
    }

    /**
     * Type 13: target becomes a set of at most two options, a BankOption and/or CardOption,
     * filtered by account data, allowed types and launch mode.
     */
    constructor(linkAccount: LinkAccount, configuration: LinkLaunchConfig, linkLaunchMode: LaunchMode) {
        this.type = 13
        val set = PaymentTypes.forAccount(configuration.allowedTypes, linkAccount)
        // Null whenever the launch mode is not a SelectionMode, which the checks below treat as
        // "no restriction".
        val selectedKind = (linkLaunchMode as? SelectionMode)?.selectedKind
        target = buildSet<Any> {
            if (linkAccount.bankDetails != null) {
                val bankSettings = configuration.bankSettings
                // The bank option needs all of these: bank details on the account, bank settings
                // in the configuration, "bank_account" among the allowed types, and a selection
                // that is absent or BankAccount. For example, a SelectionMode choosing Card yields
                // only CardOption, even with full bank data.
                if (bankSettings != null && set.contains("bank_account") && (selectedKind == null || selectedKind == MethodKind.BankAccount)) {
                    add(BankOption(bankSettings))
                }
            }
            // Card needs only "card" in the allowed types plus a matching or absent selection.
            // Both options can be present, and buildSet keeps insertion order: bank first, then
            // card.
            if (set.contains("card") && (selectedKind == null || selectedKind == MethodKind.Card)) {
                add(CardOption.INSTANCE)
            }
        }
    }

    /**
     * Type 22 is the form role; buildFormElements reads configuration, merchant name and initial
     * values from these arguments.
     */
    constructor(arguments: FormArguments) {
        this.type = 22
        target = arguments
    }

    /**
     * Picks the target from the code alone. Code 4 backs loadingState, code 6 the memory-cache
     * branch of put, and code 27 the JSON branch of parse. Any other code gets a DefaultState.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            4 -> target = MutableStateFlow(false)
            6 -> {
                // Heap limit converted to kibibytes, then an eighth of it. For example, a 256 MiB
                // maxMemory gives 268435456 / 1024 = 262144, then / 8 = 32768.
                val maxSize = (Runtime.getRuntime().maxMemory() / 1024).toInt() / 8
                target = ImageMemoryCache(maxSize, 1)
            }
            // This Json instance is what parse later casts target to when decoding the consent_ui
            // string.
            27 -> target = Json(builderAction = ScreenMapper(2) as JsonBuilder.() -> Unit)
            else -> target = DefaultState()
        }
    }

    /**
     * Unchecked cast: valid only for a type-4 holder, whose MutableStateFlow starts at false.
     */
    override fun loadingState(): StateFlow<Boolean> {
        return target as StateFlow<Boolean>
    }

    /**
     * Coordinator-layout inset handling. target must be the CoordinatorLayout, and the incoming
     * snapshot is always returned unchanged.
     */
    override fun onApplyInsets(view: View?, w: InsetsSnapshot): InsetsSnapshot {
        val layout = target as CoordinatorLayout
        // Equal snapshots skip all work, including the relayout, so repeated dispatches of the
        // same insets are cheap.
        if (layout.w != w) {
            layout.w = w
            // Records whether any top inset exists. Together with the background, that flag
            // decides whether the layout must draw at all.
            layout.x = w.topInset() > 0
            // Drawing is disabled only when there is no top inset and no background.
            layout.setWillNotDraw(!layout.x && layout.background == null)
            val impl = w.impl
            // Already-consumed insets are not offered to children, but the layout still stores
            // them and requests layout.
            if (!impl.isConsumed()) {
                var insets = impl
                val childCount: Int = layout.childCount
                for (i in 0 until childCount) {
                    val child: View = layout.getChildAt(i)
                    if (child.getFitsSystemWindows()) {
                        val lp: ChildParams = child.getLayoutParams() as ChildParams
                        // Children are visited in index order, and only those fitting system
                        // windows with a non-null behavior take part. Each behavior's returned
                        // insets replace the running value for later children. The loop stops at
                        // the first result reported as consumed.
                        if (lp.behavior?.onApplyWindowInsets(layout, child, insets)?.also { insets = it }?.isConsumed() == true) {
                            break
                        }
                    }
                }
            }
            // Runs for every changed snapshot, whether or not any child consumed it.
            layout.requestLayout()
        }
        return w
    }

    /**
     * Hover-enter on a menu entry. It cancels every pending hover action, then schedules a new one
     * for the hovered menu.
     */
    override fun e(menu: MenuModel?, item: MenuEntry?) {
        val popup = target as SubmenuPopup
        // A null token removes all callbacks and messages, so a hover over any menu also cancels
        // pending actions for every other menu.
        popup.hoverHandler.removeCallbacksAndMessages(null)

        val shownMenus: List<*> = popup.shownMenus
        var index = -1

        // Matches by identity (===), not equals. A menu that is not currently shown leaves index
        // at -1, and the method returns with nothing scheduled.
        for (idx in shownMenus.indices) {
            val shown = shownMenus[idx] as ShownMenu
            if (menu === shown.menu) {
                index = idx
                break
            }
        }

        if (index == -1) {
            return
        } else {
            var nextMenu: ShownMenu? = null
            // The menu shown right after the hovered one, or null when the hovered one is last.
            // This lets the action deal with a deeper submenu that is already open.
            if (index + 1 < popup.shownMenus.size) {
                nextMenu = popup.shownMenus[index + 1] as ShownMenu
            }

            // Open the hovered submenu after a short delay.
            val action = HoverAction(this, nextMenu, item, menu, 0)
            // Scheduled 200 ms after the current uptime, so a quick pass over items schedules and
            // cancels actions without running any.
            val uptime = SystemClock.uptimeMillis() + 200L
            // The hovered menu is the message token, which lets o cancel just this menu's pending
            // action.
            popup.hoverHandler.postAtTime(action, menu, uptime)
        }
    }

    /**
     * Hover-exit: removes only callbacks tokened with this menu, leaving other menus' scheduled
     * actions in place.
     */
    override fun o(menu: MenuModel?, item: MenuEntry?) {
        val popup = target as SubmenuPopup
        popup.hoverHandler.removeCallbacksAndMessages(menu)
    }

    /**
     * Passes the value straight to the MethodResult held in target.
     */
    override fun onSuccess(serializable: Serializable?) {
        (target as MethodResult).success(serializable)
    }

    /**
     * Every failure is reported under the fixed code "sqlite_error", with the message and map
     * passed through unchanged.
     */
    override fun onError(message: String?, map: HashMap<*, *>?) {
        (target as MethodResult).error("sqlite_error", message, map)
    }

    /**
     * Builds a parcel and sends it as a one-way binder call, then completes the task with a null
     * result. The order matters: recycling happens before the task is resolved, and an exception
     * from transact skips setResult and propagates.
     */
    override fun accept(client: Any?, completion: Any?) {
        val serviceClient = client as ServiceClient
        val source = completion as com.google.android.gms.tasks.TaskCompletionSource<Any?>
        val proxy = serviceClient.q() as ServiceProxy
        // The parcel starts with the proxy's interface token. That is what the remote side checks
        // before reading the rest.
        val data = Parcel.obtain()
        data.writeInterfaceToken(proxy.descriptor)
        val request = target as RequestData?
        if (request == null) {
            // An int flag of 0 or 1 tells the receiver whether a RequestData follows, so a null
            // target still produces a well-formed parcel.
            data.writeInt(0)
        } else {
            data.writeInt(1)
            request.writeToParcel(data, 0)
        }
        try {
            // Transaction code 1 with FLAG_ONEWAY and a null reply parcel: the call returns
            // without waiting for the remote side.
            proxy.binder.transact(1, data, null, IBinder.FLAG_ONEWAY)
        } finally {
            // In finally so the pooled parcel is returned even when transact throws.
            data.recycle()
        }

        // Resolved with null because a one-way call yields no reply to pass on.
        source.setResult(null)
    }

    /**
     * Response parsing. Type 26 yields account ranges for the stored Bin; every other type is read
     * as a consumer lookup response.
     */
    override fun parse(jsonObject: JSONObject): ResponseModel {
        when (type) {
            26 -> {
                // A missing "data" array becomes an empty one, giving an AccountRangeResult with
                // no ranges rather than an error.
                val jsonarray = jsonObject.optJSONArray("data") ?: JSONArray()
                val list = ArrayList<AccountRange>()
                for (i in 0 until jsonarray.length()) {
                    val rangeJsonObject = jsonarray.getJSONObject(i)
                    // Entries the range parser returns null for are skipped. A non-object element
                    // makes getJSONObject throw JSONException.
                    JsonParsers.parseAccountRange(rangeJsonObject)?.let { list.add((it)) }
                }
                val bin = target as Bin
                return AccountRangeResult(bin, list)
            }
            else -> {
                // True only when "exists" is present and true. A missing key or a non-boolean
                // value counts as false.
                val hasAccount =
                    jsonObject.has("exists") && jsonObject.optBoolean("exists", false)
                val session = JsonParsers.parseSession(jsonObject)
                val errorMessage = com.bumptech.glide.e_2.stringOrNull(jsonObject, "error_message")
                val publishableKey = com.bumptech.glide.e_2.stringOrNull(jsonObject, "publishable_key")
                val displayablePaymentDetailsJsonObject = jsonObject.optJSONObject("displayable_payment_details")
                var consentUi: ConsentUi? = null
                // Null when the object is absent. Inside it, the saved-details count is null when
                // its key is missing, so a stored 0 stays distinct from "unknown".
                val displayablePaymentDetails: PaymentDetailsSummary? =
                    if (displayablePaymentDetailsJsonObject != null) {
                        PaymentDetailsSummary(
                            com.bumptech.glide.e_2.stringOrNull(displayablePaymentDetailsJsonObject, "default_card_brand"),
                            com.bumptech.glide.e_2.stringOrNull(displayablePaymentDetailsJsonObject, "default_payment_type"),
                            com.bumptech.glide.e_2.stringOrNull(displayablePaymentDetailsJsonObject, "last_4"),
                            if (!displayablePaymentDetailsJsonObject.has("number_of_saved_payment_details"))
                                null
                            else
                                displayablePaymentDetailsJsonObject.optLong("number_of_saved_payment_details")
                        )
                    } else {
                        null
                    }
                // consent_ui arrives as a string holding JSON, decoded with the Json kept in
                // target. That requires this holder to come from the type-27 constructor.
                val consentJson = com.bumptech.glide.e_2.stringOrNull(jsonObject, "consent_ui")
                if (consentJson != null) {
                    val format = target as Json
                    consentUi = format.decodeFromString(ConsentUi.serializer(), consentJson) as ConsentUi
                }
                return ConsumerLookup(
                    hasAccount,
                    session,
                    errorMessage,
                    publishableKey,
                    displayablePaymentDetails,
                    consentUi
                )
            }
        }
    }

    /**
     * Returns the state's current value when it is non-null. Otherwise it suspends until the flow
     * built from the state emits, and returns that first element.
     */
    suspend fun awaitValue(): Any? {
        val state = target as MutableStateFlow<*>
        val value = state.value
        if (value == null) {
            return SwitchLambda(state, 3).first()
        }
        return value
    }

    /**
     * Turns a 4x4 transform, read in column-major order through indices 3, 7, 12, 13 and 15, into
     * an on-screen Rect in pixels. The result is stored in the plugin's m field.
     */
    fun setTransformBounds(width: Double, height: Double, transform: DoubleArray) {
        val plugin = target as io.flutter.plugin.editing.j_2
        // The matrix is treated as affine when the perspective entries 3 and 7 are zero and entry
        // 15 is one.
        var isAffine = transform[3] == 0.0 && transform[7] == 0.0 && transform[15] == 1.0
        // Slots are left, right, top, bottom. All four start at the translated origin corner,
        // dividing by entry 15 to undo the homogeneous scale.
        val translation = doubleArrayOf(
            transform[12] / transform[15],
            transform[12] / transform[15],
            transform[13] / transform[15],
            transform[13] / transform[15]
        )
        val inspector = PointInspector(
            isAffine, transform, translation, 6
        )
        // The remaining three corners of the width-by-height box go to the inspector, which shares
        // the translation array the Rect is read from next.
        inspector.inspect(width, 0.0)
        inspector.inspect(width, height)
        inspector.inspect(0.0, height)
        // Screen density converts these logical units to pixels.
        val scale = plugin.a.context.resources.displayMetrics.density.toDouble()
        // Left and top truncate while right and bottom round up. For example, with density 2, 10.4
        // becomes left 20, and 30.2 becomes ceil(60.4) = 61 for right.
        plugin.m = Rect(
            (translation[0] * scale).toInt(),
            (translation[2] * scale).toInt(),
            Math.ceil(translation[1] * scale).toInt(),
            Math.ceil(translation[3] * scale).toInt()
        )
    }

    /**
     * Stores a new editing state and decides whether the input connection must restart. A restart
     * is forced when plugin.i is already true, or when a previous non-empty selection's text
     * differs from the new selection's text.
     */
    fun setEditingState(state: EditingState) {
        val plugin = target as io.flutter.plugin.editing.j_2
        val view: View = plugin.a
        // Once a restart is pending (i is true, as setClient leaves it), no comparison is done and
        // the restart below happens regardless.
        if (!plugin.i) {
            val previous = plugin.o
            if (previous != null) {
                val start = previous.selectionStart
                if (start >= 0) {
                    val end = previous.selectionEnd
                    // Only a previous selection covering at least one character is compared. With
                    // none, i keeps its false value and no restart is triggered.
                    if (end > start) {
                        val selectionLength = end - start
                        val newEnd = state.selectionEnd
                        val newStart = state.selectionStart
                        // Restart input unless the selected text stayed the same.
                        var changed = true
                        // Equal lengths are compared character by character. For example, "hello"
                        // selecting 1..3 ("el") and "yellow" selecting 1..3 ("el") match, so no
                        // restart. Different lengths leave changed true.
                        if (selectionLength == newEnd - newStart) {
                            var i = 0
                            while (true) {
                                if (i >= selectionLength) {
                                    changed = false
                                    break
                                }
                                if (previous.text[i + start] != state.text[i + newStart]) {
                                    break
                                }
                                i++
                            }
                        }
                        plugin.i = changed
                    }
                }
            }
        }
        // The new state is stored before restarting so the restarted connection sees it; h is
        // handed the same state.
        plugin.o = state
        plugin.h.f(state)
        // restartInput runs at most once per call, and the flag is cleared so the next state is
        // compared afresh.
        if (plugin.i) {
            plugin.b.restartInput(view)
            plugin.i = false
        }
    }

    /**
     * Ignores the query and returns null at once, without suspending.
     */
    override fun findRanges(query: CardQuery?, continuation: Continuation<*>?): Any? = null

    /**
     * Applies the offset to the draw target's current transform, so it also affects drawing that
     * happens after the call.
     */
    fun translate(dx: Float, dy: Float) {
        val drawTarget = this.target as DrawTarget
        drawTarget.transform().translate(dx, dy)
    }

    /**
     * Scales about a pivot whose x and y are packed into one Long. Moving to the pivot, scaling,
     * then moving back keeps that point fixed. For example, pivot (10, 10) with scale 2 maps (10,
     * 10) to itself and (11, 10) to (12, 10).
     */
    fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
        val transform = (this.target as DrawTarget).transform()
        transform.translate(OffsetBits.x(pivot), OffsetBits.y(pivot))
        transform.scale(scaleX, scaleY)
        transform.translate(-OffsetBits.x(pivot), -OffsetBits.y(pivot))
    }

    /**
     * Same pivot sandwich as scale, so the pivot stays put while everything else turns by degrees.
     */
    fun rotate(degrees: Float, pivot: Long) {
        val transform = (this.target as DrawTarget).transform()
        transform.translate(OffsetBits.x(pivot), OffsetBits.y(pivot))
        transform.rotate(degrees)
        transform.translate(-OffsetBits.x(pivot), -OffsetBits.y(pivot))
    }

    /**
     * Shrinks the drawing area by the four insets and shifts the origin to the new top-left
     * corner.
     */
    fun inset(left: Float, top: Float, right: Float, bottom: Float) {

        val drawTarget = this.target as DrawTarget
        val transform = drawTarget.transform()

        // The new size is the old one minus both horizontal and both vertical insets. For example,
        // 100x50 with left 10, top 5, right 20, bottom 5 gives 70x40.
        val newSize = com.google.crypto.tink.shaded.protobuf.g_2.p(
            SizeBits.width(drawTarget.size()) - (right + left),
            SizeBits.height(drawTarget.size()) - (bottom + top)
        )

        // Written as !(x >= 0) so a NaN width or height is rejected too, not just negative ones.
        if (!(SizeBits.width(newSize) >= 0.0f) || !(SizeBits.height(newSize) >= 0.0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        drawTarget.updateSize(newSize)
        // The size is updated first, then the origin moves by left and top, e.g. 10 and 5 in the
        // example above.
        transform.translate(left, top)
    }

    /**
     * Stores an image under a key. Type 5 writes to the lazy disk cache and skips keys already on
     * disk. Any other type uses the memory cache in target, which is only valid for type 6.
     */
    fun put(key: String, image: CachedImage) {
        when (type) {
            5 -> {
                // Both caches use the key's hashCode as a decimal string. Two keys with the same
                // hash share one entry, and whichever was stored first wins.
                val cacheKey = key.hashCode().toString()
                var exists = false

                var snapshot: Snapshot? = null
                // A read IOException is logged and treated as "not cached", so the write below is
                // still attempted.
                try {
                    val cache = (target as Lazy<*>).value as DiskCache?
                    snapshot = cache?.get(key.hashCode().toString())
                    exists = snapshot != null
                } catch (e: IOException) {
                    Log.e("stripe_image_disk_cache", "error reading from cache", e)
                    exists = false
                }
                // The snapshot is only needed as an existence check, so it is closed right away.
                snapshot?.close()

                if (!exists) {
                    var editor: Editor? = null
                    try {
                        val cache = (target as Lazy<*>).value as DiskCache?
                        if (cache != null) {
                            // edit may return null, and a null cache also leaves editor null; in
                            // both cases nothing is written.
                            editor = cache.edit(cacheKey)
                        }
                        if (editor != null) {
                            // Only a successful compress triggers trimming and commit; a failed
                            // one aborts the edit and logs.
                            if (writeImage(image, editor, image.type)) {
                                val openCache = (target as Lazy<*>).value as DiskCache?
                                if (openCache != null) {
                                    // Locks on the cache so trimming and the journal flush do not
                                    // interleave with other users of the same cache.
                                    synchronized(openCache) {
                                        // A closed cache raises IllegalStateException. The
                                        // IOException handler below does not catch it, so it
                                        // leaves put.
                                        if (openCache.journalWriter == null) {
                                            throw IllegalStateException("cache is closed")
                                        }
                                        openCache.trimToSize()
                                        openCache.journalWriter!!.flush()
                                    }
                                }
                                // Commit the edit, dropping the entry if writing failed.
                                val hasErrors = editor.hasErrors
                                val owner = editor.owner as DiskCache
                                // An editor with errors is completed as failed and its entry
                                // removed, so a half-written image is not kept under the key.
                                if (hasErrors) {
                                    DiskCache.completeEdit(owner, editor, false)
                                    owner.remove((editor.entry as CacheEntry).key)
                                } else {
                                    DiskCache.completeEdit(owner, editor, true)
                                }
                            } else {
                                editor.abort()
                                Log.e("stripe_image_disk_cache", "ERROR on: image put on disk cache $cacheKey")
                            }
                        }
                    } catch (e: IOException) {
                        Log.e("stripe_image_disk_cache", "ERROR on: image put on disk cache $cacheKey")
                        // After an IO failure the open edit is aborted. Anything thrown by the
                        // abort is caught and discarded, so the original failure is the only one
                        // logged.
                        if (editor != null) {
                            try {
                                editor.abort()
                            } catch (ignored: Throwable) {
                                Result.failure<Unit>(ignored)
                            }
                        }
                    }
                }
            }
            else -> synchronized(this) {
                // Synchronized on the holder, so check and insert happen together, and an existing
                // entry is never replaced.
                if ((target as ImageMemoryCache).get(key.hashCode().toString()) == null) {
                    (target as ImageMemoryCache).put(key.hashCode().toString(), image)
                }
            }

        }

    }

    /**
     * Switches the text-input plugin to a new client. The order is fixed: d runs first, e on the
     * old h runs before h is replaced, and a on the new h runs last, after i and m are reset.
     */
    fun setClient(clientId: Int, config: TextConfig) {
        val plugin = target as io.flutter.plugin.editing.j_2
        plugin.d()

        plugin.f = config
        plugin.e = InputTarget(2, clientId)
        plugin.h.e(plugin)

        // The new h is seeded from the autofill slot4 value, when present, and the plugin's view.
        plugin.h = io.flutter.plugin.editing.f_2(config.autofill?.slot4 as EditingState?, plugin.a)
        plugin.e(config)
        // Forces the next setEditingState to restart input without comparing selections.
        plugin.i = true
        if (plugin.e.kind == 3) { plugin.p = false }
        // Drops the Rect that setTransformBounds computed for the previous client.
        plugin.m = null
        plugin.h.a(plugin)
    }

    /**
     * Builds form UI elements from specs in three steps. It drops specs the configuration or
     * mandate mode exclude, adds placeholder conversions for fields no spec supplied, and sorts
     * the merged list. Each spec then expands into zero or more elements, in that sorted order.
     */
    fun buildFormElements(
        paymentMethod: PaymentMethodInfo?,
        specs: List<*>,
        required: List<*>,
        mandateMode: MandateMode
    ): ArrayList<Any?> {
        val arguments = target as FormArguments
        val configuration = arguments.configuration

        // Fields that no spec provides yet and may need a placeholder conversion.
        val missingFields = arrayListOf(
            PlaceholderField.Name,
            PlaceholderField.Email,
            PlaceholderField.Phone,
            PlaceholderField.BillingAddress
        )
        // Holds each spec that survives filtering, or its conversion, in input order.
        val includedSpecs = ArrayList<FormItemSpec>()
        val placeholderFlag = arguments.placeholderFlag
        // Each spec first strikes the field it supplies from missingFields, then is filtered. So a
        // name spec removes Name from the list even when collection is Never.
        for (item in specs) {
            val spec = item as FormItemSpec
            when (spec) {
                is NameSpec -> missingFields.remove(PlaceholderField.Name)
                is EmailSpec -> missingFields.remove(PlaceholderField.Email)
                is PhoneSpec -> missingFields.remove(PlaceholderField.Phone)
                is AddressSpec -> missingFields.remove(PlaceholderField.BillingAddress)
                is MandateTextSpec -> missingFields.remove(PlaceholderField.SepaMandate)
                is PlaceholderSpec -> {
                    val field = spec.field
                    // The field's ordinal is looked up in a switch map. Entry 1 strikes
                    // BillingAddress; every other entry strikes the field itself.
                    when (i8.h_2.`$SwitchMap$T8$K1_2`[field.ordinal]) {
                        1 -> missingFields.remove(PlaceholderField.BillingAddress)
                        else -> missingFields.remove(field)
                    }
                }
                else -> {}
            }

            // Contact and address specs survive unless their collection mode is Never. Mandate and
            // merchant-terms specs are dropped when the mandate mode is NEVER. Placeholder specs
            // are replaced by whatever the converter returns, possibly null. Any other spec passes
            // unchanged.
            val element: FormItemSpec? = when (spec) {
                is NameSpec -> if (configuration.name != CollectionMode.Never) spec else null
                is EmailSpec -> if (configuration.email != CollectionMode.Never) spec else null
                is PhoneSpec -> if (configuration.phone != CollectionMode.Never) spec else null
                is AddressSpec -> if (configuration.address != AddressMode.Never) spec else null
                is PlaceholderSpec -> PlaceholderConverter.convert(spec.field, required, placeholderFlag, configuration, mandateMode)
                is MandateTextSpec -> if (mandateMode != MandateMode.NEVER) spec else null
                is MerchantTermsSpec -> if (mandateMode != MandateMode.NEVER) spec else null
                else -> spec
            }
            if (element != null) {
                includedSpecs.add(element)
            }
        }

        val placeholderSpecs = ArrayList<FormItemSpec>()
        // Fields still missing are converted too. A null result means the field is not needed and
        // adds nothing.
        for (field in missingFields) {
            val converted = PlaceholderConverter.convert(field, required, placeholderFlag, configuration, mandateMode)
            if (converted != null) {
                placeholderSpecs.add(converted)
            }
        }

        // Sorting after the merge means the final order comes from the comparator, not from input
        // order or from placeholders being appended last.
        val allSpecs = (includedSpecs + placeholderSpecs).sortedWith(ComparatorLambda(3, SelectorLambda(28)))

        val result = ArrayList<Any?>()
        for (spec in allSpecs) {
            // Every spec kind maps to a list. AddressSpec's transform already returns one,
            // PlaceholderSpec yields nothing, and an unlisted kind throws
            // NoWhenBranchMatchedException.
            val items: List<*> = when (spec) {
                is TextSpec -> listOf(StaticTextElement(spec.textRes, spec.identifier))

                is DisplayNameSpec -> {
                    val methodType = paymentMethod?.methodType
                    // Without a payment method, or with one lacking a type, the element gets a
                    // null display name.
                    val displayName = if (paymentMethod != null && methodType != null) {
                        Labels.displayName(methodType)
                    } else {
                        null
                    }
                    listOf(LabeledTextElement(spec.identifier, displayName))
                }

                is SimpleSpec -> listOf(SimpleElement(spec.identifier))

                is EmptySpec -> listOf(EmptyElement())

                is MerchantSpec -> listOf(spec.transform(arguments.merchantName))

                is MerchantTermsSpec -> listOf(MerchantTermsElement(spec.identifier, arguments.merchantName))

                is DoubleFieldSpec -> {
                    // Builds two text fields side by side, one per identifier, each prefilled from
                    // initial values. A non-string initial value makes the String? cast throw.
                    val initialValues = arguments.initialValues
                    val fields = arrayOfNulls<TextFieldElement>(2)
                    val firstId = spec.identifier
                    fields[0] = TextFieldElement(
                        firstId,
                        TextController(FieldConfig(2), initialValues[firstId] as String?, null, 4)
                    )
                    val secondId = spec.secondIdentifier
                    fields[1] = TextFieldElement(
                        secondId,
                        TextController(FieldConfig(1), initialValues[secondId] as String?, null, 4)
                    )
                    // Both fields go into one row section under a fixed resource label.
                    listOf(
                        Sections.row(
                            ResolvableText.of(2131820874, arrayOf<Any>(), emptyList<Any>()),
                            fields.asList()
                        )
                    )
                }

                is CheckboxSpec -> {
                    // The label embeds the merchant name.
                    val label = FormattedLabel(arrayOf<Any>(arguments.merchantName))
                    val id = spec.identifier
                    // parseBoolean treats null and anything but "true" (ignoring case) as false,
                    // so a missing initial value gives an unchecked box.
                    val checked = java.lang.Boolean.parseBoolean(arguments.initialValues[id] as String?)
                    listOf(CheckboxElement(id, CheckboxController(label, checked)))
                }

                is ListSpec -> {
                    val id = spec.identifier
                    // Uses the shared default item list, with the initial value for this
                    // identifier as the preselection.
                    listOf(ListElement(id, ListDefaults.items, arguments.initialValues[id] as String?))
                }

                is StaticSpec -> listOf(StaticSpec.create())

                is NameSpec -> listOf(spec.delegate.transform(arguments.initialValues))

                is EmailSpec -> listOf(spec.transform(arguments.initialValues))

                is PhoneSpec -> listOf(spec.transform(arguments.initialValues))

                is ExtraFieldSpec -> listOf(spec.transform(arguments.initialValues))

                is DigitsSpec -> {
                    val id = spec.identifier
                    val controller = TextController(DigitsConfig(), arguments.initialValues[id] as String?, null, 4)
                    listOf(Sections.single(TextFieldElement(id, controller), null))
                }

                is CodeSpec -> {
                    val id = spec.identifier
                    val controller = TextController(CodeConfig(), arguments.initialValues[id] as String?, null, 4)
                    listOf(Sections.single(CodeElement(id, controller), null))
                }

                is NoticeSpec -> listOf(StaticTextElement(2131821002, spec.identifier))

                is DropdownSpec -> {
                    // The controller receives four slots: the label, the raw items, their API
                    // values and their display texts.
                    val label = ResolvableText.of(spec.label.resId, arrayOf<Any>(), emptyList<Any>())
                    val entries: Iterable<*> = spec.items
                    val slots = ValueSlots()
                    slots.slot1 = label
                    slots.slot2 = entries
                    // Both lists are mapped from the same items in the same order, so index i of
                    // the API values and display texts always refers to one item.
                    slots.slot3 = entries.map { (it as DropdownItem).apiValue }
                    slots.slot4 = (slots.slot2 as List<*>).map { (it as DropdownItem).displayText }
                    val id = spec.identifier
                    val controller = DropdownController(slots, arguments.initialValues[id] as String?)
                    listOf(Sections.single(DropdownElement(id, controller), null))
                }

                is ChoiceSetSpec -> {
                    // Choices are wrapped in a j1_2 before going to the same dropdown controller
                    // type used for DropdownSpec.
                    val source = j1_2(spec.choices, null, null, 62)
                    val id = spec.identifier
                    val controller = DropdownController(source, arguments.initialValues[id] as String?)
                    listOf(Sections.single(ChoiceElement(id, controller), null))
                }

                is AddressSpec -> spec.transform(
                    arguments.initialValues,
                    arguments.shippingValues,
                    arguments.addressOptions
                )

                is MandateTextSpec -> listOf(spec.delegate.transform(arguments.merchantName))

                is PlaceholderSpec -> emptyList<Any>()

                is TermsSpec -> listOf(spec.delegate.transform(arguments.merchantName, arguments.merchantName))

                is ConsentTextSpec -> listOf(spec.delegate.transform(arguments.merchantName, arguments.merchantName))

                else -> throw NoWhenBranchMatchedException()
            }
            // Elements are appended flat, so one AddressSpec can contribute several entries while
            // a PlaceholderSpec contributes none.
            result.addAll(items)
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromCustomAnimation(context: Context): MultiTypeHolder {
            // Builds a type-15 holder whose target is the ActivityOptions from
            // makeCustomAnimation.
            return MultiTypeHolder(
                15,
                ActivityOptions.makeCustomAnimation(
                    context,
                    // enter and exit animation resources
                    2130772018,
                    2130772019
                )
            )
        }

        @JvmStatic
        fun writeImage(image: CachedImage, editor: Editor, type: ImageType): Boolean {
            val bos = BufferedOutputStream(editor.newOutputStream(0), 8192)
            try {
                val value = image.type.value
                var writer: Writer? = null
                try {
                    // The type text is written and closed before compression. An unsupported type
                    // therefore throws only after stream 1 already holds text.
                    writer = OutputStreamWriter(editor.newOutputStream(1), IoUtils.UTF_8)
                    writer.write(value)
                } finally {
                    IoUtils.closeQuietly(writer)
                }
                // Only the three listed formats are accepted; anything else throws
                // IllegalArgumentException.
                val format = when (type) {
                    ImageFormat.Jpeg -> Bitmap.CompressFormat.JPEG
                    ImageFormat.Png -> Bitmap.CompressFormat.PNG
                    ImageFormat.Webp -> Bitmap.CompressFormat.WEBP
                    else -> throw IllegalArgumentException(StringConcat.concat("Unexpected image type: ", type.value))
                }
                // Lossy formats use quality 80 and PNG uses 100.
                val quality = when (format) {
                    Bitmap.CompressFormat.JPEG -> 80
                    Bitmap.CompressFormat.WEBP -> 80
                    Bitmap.CompressFormat.PNG -> 100
                    else -> throw IllegalArgumentException(("Unexpected compress format: $format"))
                }
                // A false return from compress leads put to abort the edit.
                return image.bitmap.compress(format, quality, bos)
            } finally {
                // Closing in finally releases stream 0 even when compression or the type check
                // throws.
                bos.close()
            }
        }

        @JvmStatic
        fun isDialChar(c: Int): Boolean {
            return if (c in 48..57 || c == 35) {
                true
            } else {
                c == 42
            }
        }

        @JvmStatic
        fun parsePathData(holder: MultiTypeHolder, pathData: String): ArrayList<Any> {
            val nodes = ArrayList<Any>()
            // Characters with code 32 or below are trimmed from both ends, so whitespace-only
            // input yields an empty list.
            var end = pathData.length
            var index = 0
            while (index < end && pathData[index].code <= 32) {
                index++
            }
            while (end > index && pathData[end - 1].code <= 32) {
                end--
            }
            // Counts arguments read for the current command; it is reset for each command except
            // z/Z, which takes none.
            var argCount = 0
            // Each outer pass finds one command letter, reads its numbers, emits nodes, and
            // continues from where reading stopped.
            while (index < end) {
                var command = '\u0000'
                var next = index
                // Skip to the next command letter; 'e' belongs to numbers.
                while (true) {
                    next = index + 1
                    command = pathData[index]
                    // OR-ing with 0x20 folds upper-case ASCII letters to lower case, so one test
                    // covers both.
                    val lower = command.code or 0x20
                    // The product is zero or negative only when lower lies between 'a' (97) and
                    // 'z' (122). For example, 'L' folds to 108 and gives (108 - 122) * (108 - 97)
                    // = -154, a command. 'e' (101) is excluded because it appears in exponents.
                    if ((lower - 122) * (lower - 97) <= 0 && lower != 101) {
                        break
                    }
                    // Reaching the end without a letter leaves command empty, and the pass ends
                    // without emitting anything.
                    if (next >= end) {
                        command = '\u0000'
                        break
                    }
                    index = next
                }
                if (command != '\u0000') {
                    // Commands other than z/Z read numbers until the input ends or a number fails
                    // to parse.
                    if ((command.code or 0x20) != 122) {
                        argCount = 0
                        while (true) {
                            // Whitespace before each number is skipped here; commas after it are
                            // skipped further down.
                            if (next < end && pathData[next].code <= 32) {
                                next++
                                continue
                            }
                            // The end position and the float bits are packed into one long.
                            val packed: Long = run parse@{
                                // At the end of input the result is NaN with the position
                                // unchanged. NaN is the "no number" signal checked after parsing.
                                if (next == end) {
                                    return@parse (next.toLong() shl 32) or (Float.NaN.toRawBits().toLong() and 0xffffffffL)
                                }
                                var current = pathData[next]
                                // A leading '-' must be followed by a digit or '.'. Otherwise NaN
                                // is returned just past the sign.
                                val negative = current == '-'
                                val start: Int
                                if (negative) {
                                    start = next + 1
                                    if (start == end) {
                                        return@parse (start.toLong() shl 32) or (Float.NaN.toRawBits().toLong() and 0xffffffffL)
                                    }
                                    current = pathData[start]
                                    // Subtracting 48 and masking to 16 bits turns every non-digit
                                    // into a value of at least 10, so one unsigned check tests for
                                    // '0' to '9'.
                                    if (((current.code - 48) and 0xffff) >= 10 && current != '.') {
                                        return@parse (start.toLong() shl 32) or (Float.NaN.toRawBits().toLong() and 0xffffffffL)
                                    }
                                } else {
                                    start = next
                                }
                                val fullLength = pathData.length
                                var signBit = 0L
                                var position = start
                                var mantissa = 0L
                                // Integer digits build the mantissa, e.g. "125" gives 125.
                                // position stops at the first non-digit.
                                while (position != end) {
                                    val digit = current.code - 48
                                    if ((digit and 0xffff) >= 10) {
                                        break
                                    }
                                    mantissa = mantissa * 10L + digit
                                    current = if (++position < fullLength) pathData[position] else '\u0000'
                                }
                                // digitCount starts as the integer digit count. The fraction step
                                // below adds the fraction digits to it.
                                var digitCount = position - start
                                var fractionStart = position
                                var fractionEnd = position
                                var exponent = 0
                                // A '.' begins the fraction. Its digits extend the same mantissa,
                                // and the exponent is lowered once for each.
                                if (position != end && current == '.') {
                                    fractionStart = position + 1
                                    fractionEnd = fractionStart
                                    // Reads four fraction digits at once while they are all digits.
                                    while (end - fractionEnd >= 4) {
                                        // Four UTF-16 codes are packed into 16-bit lanes, first
                                        // character in the lowest lane. This lets one arithmetic
                                        // test check all four at once.
                                        val chunk = pathData[fractionEnd].code.toLong() or
                                            (pathData[fractionEnd + 1].code.toLong() shl 16) or
                                            (pathData[fractionEnd + 2].code.toLong() shl 32) or
                                            (pathData[fractionEnd + 3].code.toLong() shl 48)
                                        val offset = chunk - 13511005043687472L
                                        val fourDigits = if ((((chunk + 19703549022044230L) or offset) and 0x7f007f007f007fL.inv()) != 0L) {
                                            -1
                                        } else {
                                            ((offset * 281475406208040961L) ushr 48).toInt()
                                        }
                                        // A negative result means some lane is not a digit; the
                                        // single-character loop below takes over from that point.
                                        if (fourDigits < 0) {
                                            break
                                        }
                                        mantissa = mantissa * 10000L + fourDigits
                                        fractionEnd += 4
                                    }
                                    var tail = '\u0000'
                                    var loaded: Boolean
                                    if (fractionEnd < fullLength) {
                                        tail = pathData[fractionEnd]
                                        loaded = true
                                    } else {
                                        loaded = false
                                    }
                                    while (true) {
                                        if (loaded) {
                                            if (fractionEnd != end) {
                                                val digit = tail.code - 48
                                                if ((digit and 0xffff) < 10) {
                                                    mantissa = mantissa * 10L + digit
                                                    if (++fractionEnd < fullLength) {
                                                        tail = pathData[fractionEnd]
                                                        loaded = true
                                                        continue
                                                    }
                                                    loaded = false
                                                    continue
                                                }
                                            }
                                            // The exponent is minus the number of fraction digits.
                                            // Tracing "-1.5e2": mantissa 15, exponent -1,
                                            // digitCount 1 - (-1) = 2, and current is left at 'e'.
                                            exponent = fractionStart - fractionEnd
                                            digitCount -= exponent
                                            current = tail
                                            break
                                        }
                                        tail = '\u0000'
                                        loaded = true
                                    }
                                }
                                // No digits at all, as in "." or "-.", gives NaN at the position
                                // reached.
                                if (digitCount == 0) {
                                    return@parse (fractionEnd.toLong() shl 32) or (Float.NaN.toRawBits().toLong() and 0xffffffffL)
                                }
                                var cursor: Int
                                var exponentValue: Int
                                // An 'e' or 'E' begins an exponent with an optional sign. In
                                // "-1.5e2" the exponent part is 2, so the total exponent becomes
                                // -1 + 2 = 1.
                                if ((current.code or 0x20) == 101) {
                                    cursor = fractionEnd + 1
                                    val signChar = if (cursor < fullLength) pathData[cursor] else '\u0000'
                                    val negativeExponent = signChar == '-'
                                    if (negativeExponent || signChar == '+') {
                                        cursor = fractionEnd + 2
                                    }
                                    var exponentChar = if (cursor < fullLength) pathData[cursor].code else 0
                                    exponentValue = 0
                                    while (cursor != end) {
                                        exponentChar -= 48
                                        if ((exponentChar and 0xffff) >= 10) {
                                            break
                                        }
                                        // Once the exponent value reaches 1024 further digits are
                                        // read but ignored. This prevents int overflow on long
                                        // exponents, and the slow path can still handle the
                                        // number.
                                        if (exponentValue < 1024) {
                                            exponentValue = exponentValue * 10 + exponentChar
                                        }
                                        exponentChar = if (++cursor < fullLength) pathData[cursor].code else 0
                                    }
                                    if (negativeExponent) {
                                        exponentValue = -exponentValue
                                    }
                                    exponent += exponentValue
                                } else {
                                    cursor = fractionEnd
                                    exponentValue = 0
                                }
                                // With more than 19 significant digits only the leading ones are kept.
                                var truncated = false
                                // More than 19 digits cannot fit the Long mantissa exactly.
                                // Leading zeros and dots are discounted first, so "0.000…" strings
                                // are not truncated needlessly.
                                if (digitCount > 19) {
                                    var leading = pathData[start]
                                    var scan = start
                                    while (cursor != end && (leading == '0' || leading == '.')) {
                                        if (leading == '0') {
                                            digitCount--
                                        }
                                        if (++scan < fullLength) {
                                            leading = pathData[scan]
                                            continue
                                        }
                                        leading = '\u0000'
                                    }
                                    if (digitCount > 19) {
                                        var digitChar = pathData[start].code
                                        mantissa = 0L
                                        var integerPosition = start
                                        // Re-reads digits from the start until the mantissa
                                        // reaches a fixed limit. The xor with Long.MIN_VALUE makes
                                        // these signed comparisons act as unsigned ones.
                                        while (integerPosition != position &&
                                            (mantissa xor Long.MIN_VALUE) < -8223372036854775808L
                                        ) {
                                            digitChar -= 48
                                            mantissa = mantissa * 10L + digitChar
                                            integerPosition++
                                            digitChar = if (integerPosition < fullLength) pathData[integerPosition].code else 0
                                        }
                                        if ((mantissa xor Long.MIN_VALUE) >= -8223372036854775808L) {
                                            // Integer digits left unread raise the exponent by
                                            // their count.
                                            exponent = position - integerPosition + exponentValue
                                        } else {
                                            var fractionChar = pathData[fractionStart].code
                                            var fractionPosition = fractionStart
                                            while (fractionPosition != fractionEnd &&
                                                (mantissa xor Long.MIN_VALUE) < -8223372036854775808L
                                            ) {
                                                fractionChar -= 48
                                                mantissa = mantissa * 10L + fractionChar
                                                fractionPosition++
                                                fractionChar = if (fractionPosition < fullLength) pathData[fractionPosition].code else 0
                                            }
                                            // When the integer part fits under the limit, fraction
                                            // digits continue. The exponent becomes minus the
                                            // number of fraction digits used.
                                            exponent = fractionStart - fractionPosition + exponentValue
                                        }
                                        // Marks the mantissa as approximate so the exact fast path
                                        // below is skipped.
                                        truncated = true
                                    }
                                }
                                val bits: Int
                                // Fast path for a small exponent and a mantissa under a fixed
                                // unsigned bound. For "-1.5e2" the value is 15 × powers[1], then
                                // negated.
                                if (-10 <= exponent && exponent < 11 && !truncated &&
                                    (mantissa xor Long.MIN_VALUE) <= -9223372036837998592L
                                ) {
                                    val value = mantissa.toFloat()
                                    val powers = FloatTables.powersOfTen
                                    var scaled = if (exponent < 0) value / powers[-exponent] else value * powers[exponent]
                                    if (negative) {
                                        scaled = -scaled
                                    }
                                    bits = scaled.toRawBits()
                                } else if (mantissa == 0L) {
                                    // A zero mantissa keeps its sign, so "-0" parses to negative
                                    // zero.
                                    bits = (if (negative) -0.0f else 0.0f).toRawBits()
                                } else if (-126 <= exponent && exponent < 128) {
                                    // 64x64 bit multiplication with the power table, keeping the high half.
                                    val factor = FloatTables.mantissas[exponent + 325]
                                    val leadingZeros = java.lang.Long.numberOfLeadingZeros(mantissa)
                                    // Shifting out the leading zeros puts the mantissa's top bit
                                    // at bit 63, so the product's high half carries the most
                                    // significant bits.
                                    val normalized = mantissa shl leadingZeros
                                    val lowMantissa = normalized and 0xffffffffL
                                    val highMantissa = normalized ushr 32
                                    val lowFactor = factor and 0xffffffffL
                                    val highFactor = factor ushr 32
                                    val cross = highFactor * lowMantissa
                                    // Combines the four 32-bit partial products. The low-by-low
                                    // product only feeds its carry into the upper half.
                                    val product = highMantissa * highFactor +
                                        ((highMantissa * lowFactor + ((lowMantissa * lowFactor) ushr 32) + (cross and 0xffffffffL)) ushr 32) +
                                        (cross ushr 32)
                                    // The product's top bit decides whether it shifts by 9 or 10
                                    // bits, and the shift count is adjusted to match.
                                    val topBit = (product ushr 63).toInt()
                                    val shifted = product ushr (topBit + 9)
                                    var shift = leadingZeros + (topBit xor 1)
                                    val lowBits = product and 0x1ffL
                                    // When the low nine bits are all ones, or are zero while the
                                    // shifted value ends in binary 01, the high half alone cannot
                                    // settle rounding. Those cases fall back to parseFloat.
                                    if (lowBits != 511L && (lowBits != 0L || (shifted and 3L) != 1L)) {
                                        var rounded = (shifted + 1L) ushr 1
                                        // When rounding carries into a new top bit, the value is
                                        // reset and the shift reduced by one, so the exponent goes
                                        // up by one.
                                        if (rounded >= 9007199254740992L) {
                                            shift--
                                            rounded = 4503599627370496L
                                        }
                                        val fraction = rounded and 0x10000000000000L.inv()
                                        val biasedExponent = ((exponent * 217706L) shr 16) + 1024 + 63 - shift
                                        // Biased exponents outside 1 to 2046 are subnormal or out
                                        // of range for a double, so they are left to parseFloat.
                                        if (biasedExponent >= 1L && biasedExponent <= 2046L) {
                                            val doubleBits = fraction or (biasedExponent shl 52)
                                            if (negative) {
                                                signBit = Long.MIN_VALUE
                                            }
                                            // Built as a double first and then narrowed to float,
                                            // with the sign applied through the top bit.
                                            bits = java.lang.Double.longBitsToDouble(doubleBits or signBit).toFloat().toRawBits()
                                        } else {
                                            // The fallback reparses from next, which includes any
                                            // '-', up to cursor, the end of the exponent. The sign
                                            // is therefore kept.
                                            bits = java.lang.Float.parseFloat(pathData.substring(next, cursor)).toRawBits()
                                        }
                                    } else {
                                        bits = java.lang.Float.parseFloat(pathData.substring(next, cursor)).toRawBits()
                                    }
                                } else {
                                    bits = java.lang.Float.parseFloat(pathData.substring(next, cursor)).toRawBits()
                                }
                                (cursor.toLong() shl 32) or (bits.toLong() and 0xffffffffL)
                            }
                            next = (packed ushr 32).toInt()
                            val value = Float.fromBits((packed and 0xffffffffL).toInt())
                            // Only real numbers are stored; NaN marks where reading stopped.
                            if (!value.isNaN()) {
                                val buffer = holder.target as FloatArray
                                val count = argCount + 1
                                buffer[argCount] = value
                                // The buffer doubles once the next free slot would be past its
                                // end. For example, size 4 grows to 8 after the fourth value, and
                                // the old values are copied over.
                                if (count >= buffer.size) {
                                    val grown = FloatArray(count * 2)
                                    holder.target = grown
                                    System.arraycopy(buffer, 0, grown, 0, buffer.size)
                                }
                                argCount = count
                            }
                            // Any run of commas after a number is skipped, so "10,,20" reads as
                            // two numbers.
                            while (next < end && pathData[next] == ',') {
                                next++
                            }
                            // A NaN leaves next on the character that stopped parsing, usually the
                            // next command letter, where the outer loop resumes.
                            if (next >= end || value.isNaN()) {
                                break
                            }
                        }
                    }
                    // Re-read from the holder because growth may have replaced the buffer while
                    // parsing.
                    val args = holder.target as FloatArray
                    when (command) {
                        'z', 'Z' -> nodes.add(ClosePath.INSTANCE)
                        'm' -> {
                            // The first pair starts a move; each later pair becomes a line of the
                            // same kind (relative for m, absolute for M). Fewer than two values
                            // emit nothing.
                            val last = argCount - 2
                            if (last >= 0) {
                                nodes.add(RelativeMoveNode(args[0], args[1]))
                                for (i in 2..last step 2) {
                                    nodes.add(RelativeLineNode(args[i], args[i + 1]))
                                }
                            }
                        }
                        'M' -> {
                            val last = argCount - 2
                            if (last >= 0) {
                                nodes.add(MoveNode(args[0], args[1]))
                                for (i in 2..last step 2) {
                                    nodes.add(LineNode(args[i], args[i + 1]))
                                }
                            }
                        }
                        'l' -> for (i in 0..argCount - 2 step 2) {
                            // The step-2 range drops an unpaired trailing value. With five values,
                            // i takes 0 and 2, and the fifth is ignored.
                            nodes.add(RelativeLineNode(args[i], args[i + 1]))
                        }
                        'L' -> for (i in 0..argCount - 2 step 2) {
                            nodes.add(LineNode(args[i], args[i + 1]))
                        }
                        'h' -> for (i in 0..argCount - 1) {
                            // Horizontal and vertical commands emit one node per value, so "h10
                            // 20" yields two nodes.
                            nodes.add(RelativeHorizontalNode(args[i]))
                        }
                        'H' -> for (i in 0..argCount - 1) {
                            nodes.add(HorizontalNode(args[i]))
                        }
                        'v' -> for (i in 0..argCount - 1) {
                            nodes.add(RelativeVerticalNode(args[i]))
                        }
                        'V' -> for (i in 0..argCount - 1) {
                            nodes.add(VerticalNode(args[i]))
                        }
                        'c' -> for (i in 0..argCount - 6 step 6) {
                            // Cubic curves take six values each; any leftover values that do not
                            // fill a group are ignored.
                            nodes.add(RelativeCurveNode(args[i], args[i + 1], args[i + 2], args[i + 3], args[i + 4], args[i + 5]))
                        }
                        'C' -> for (i in 0..argCount - 6 step 6) {
                            nodes.add(CurveNode(args[i], args[i + 1], args[i + 2], args[i + 3], args[i + 4], args[i + 5]))
                        }
                        's' -> for (i in 0..argCount - 4 step 4) {
                            // Smooth cubic and quadratic commands take four values per node.
                            nodes.add(RelativeSmoothCurveNode(args[i], args[i + 1], args[i + 2], args[i + 3]))
                        }
                        'S' -> for (i in 0..argCount - 4 step 4) {
                            nodes.add(SmoothCurveNode(args[i], args[i + 1], args[i + 2], args[i + 3]))
                        }
                        'q' -> for (i in 0..argCount - 4 step 4) {
                            nodes.add(RelativeQuadNode(args[i], args[i + 1], args[i + 2], args[i + 3]))
                        }
                        'Q' -> for (i in 0..argCount - 4 step 4) {
                            nodes.add(QuadNode(args[i], args[i + 1], args[i + 2], args[i + 3]))
                        }
                        't' -> for (i in 0..argCount - 2 step 2) {
                            // Smooth quadratic commands take two values per node.
                            nodes.add(RelativeSmoothQuadNode(args[i], args[i + 1]))
                        }
                        'T' -> for (i in 0..argCount - 2 step 2) {
                            nodes.add(SmoothQuadNode(args[i], args[i + 1]))
                        }
                        'a' -> for (i in 0..argCount - 7 step 7) {
                            // Arcs take seven values. The fourth and fifth are flags, true for any
                            // non-zero value, including -0.0 because Float.compare separates it
                            // from 0.0.
                            nodes.add(
                                RelativeArcNode(
                                    args[i], args[i + 1], args[i + 2],
                                    java.lang.Float.compare(args[i + 3], 0.0f) != 0,
                                    java.lang.Float.compare(args[i + 4], 0.0f) != 0,
                                    args[i + 5], args[i + 6]
                                )
                            )
                        }
                        'A' -> for (i in 0..argCount - 7 step 7) {
                            nodes.add(
                                ArcNode(
                                    args[i], args[i + 1], args[i + 2],
                                    java.lang.Float.compare(args[i + 3], 0.0f) != 0,
                                    java.lang.Float.compare(args[i + 4], 0.0f) != 0,
                                    args[i + 5], args[i + 6]
                                )
                            )
                        }
                        else -> throw IllegalArgumentException("Unknown command for: $command")
                    }
                    // Resumes where number reading stopped, so the next pass starts at the
                    // following letter.
                    index = next
                } else {
                    index = next
                }
            }
            // Nodes appear in input order. A letter in a to z without a branch, such as 'b',
            // throws IllegalArgumentException instead.
            return nodes
        }

    }
}
