/*
 * One object serves many callback interfaces, and the integer tag chooses what each call does.
 * Every method reads savedState and implementation as untyped values and casts them on use, so a
 * method works only on an instance built by the constructor for its tag; otherwise the casts
 * throw. Some constructors just store their arguments, while others build the slots on the spot:
 * locks, weak maps, region rule sets, or combined field flows. Callers reach the stored
 * collaborators only through the interface methods, which forward to them, clean up shared
 * registries, or build results from them.
 */
package app.addresselement

import android.content.Context
import android.content.res.XmlResourceParser
import android.os.Build
import android.util.Log
import android.util.SparseArray
import android.util.SparseIntArray
import android.util.Xml
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.compose.runtime.snapshotFlow
import app.actionmode.ActionCallback
import app.actionmode.ActionMode
import com.google.android.gms.common.api.ApiException
import app.callbacks.CallbackHandle
import app.capture.CaptureHost
import app.channels.HandwritingChannel
import app.combine.CombinedFlows
import app.compat.ActionDismissListener
import app.compat.SupportCallbackHost
import app.compat.ViewGroupHolder
import app.constraint.ConstraintHolder
import app.constraint.ConstraintParser
import app.constraint.ConstraintSetBuilder
import app.context.ContextHolder
import androidx.lifecycle.viewmodel.CreationExtras
import app.extras.LookupTable
import app.factories.FactoryLambda
import app.flows.ArrayCombineFlow
import app.flows.ListCombineFlow
import app.form.FieldState
import app.form.TextEditor
import app.form.EditorProvider
import app.form.UiAndParcelHelpers
import app.helpers.ViewModelHelper
import javax.inject.Provider
import app.injection.AutocompleteComponentBuilder
import app.lookup.LookupRequest
import app.lookup.LookupSource
import app.lookup.ParserFlow
import android.view.Menu
import app.records.EventRecord
import app.records.EventSource
import app.records.FirstBox
import app.records.ResultBox
import app.records.SecondBox
import app.region.AddressFieldRule
import app.region.AddressLine
import app.region.City
import app.region.CityRule
import app.region.RegionRegistry
import app.region.RegionRules
import app.repository.RepositoryDep
import app.requests.FactoryLike
import app.requests.InstanceSource
import app.requests.PendingRegistry
import app.requests.ProviderLike
import app.section.SectionIdentifier
import app.settings.ClockSource
import app.settings.SparseSetting
import app.solver.SolverVariable
import app.solver.SolverRow
import payment.parsing.ParsingHelper
import app.tasks.TaskCompleteListener
import app.text.OffsetTranslator
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import app.work.WorkHandle
import app.work.WorkProcessor
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import dagger.internal.Preconditions
import com.google.crypto.tink.shaded.protobuf.Codec
import io.flutter.plugin.platform.PlatformViewsController
import io.flutter.plugin.platform.PlatformViewsController2
import java.io.IOException
import java.util.Collections
import java.util.Locale
import java.util.WeakHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

// The behaviour is selected by [tag]; [savedState] and [implementation] hold that tag's collaborators.
class TaggedDelegate(val tag: Int, var savedState: Any?, var implementation: Any?) :
    ViewModelProvider.Factory,
    EditorProvider,
    OffsetTranslator,
    LookupSource,
    ActionCallback,
    TaskCompleteListener,
    WorkHandle,
    InstanceSource {

    constructor(tag: Int, flag: Boolean) : this(tag, null, null)
    /**
     * Tag 22 starts with an empty string list in savedState. addEntry fills that list and toString
     * prints it after the simple class name of the given value.
     */
    constructor(value: Any) : this(22, ArrayList<String>(), value)
    /**
     * Tags 16, 9, 18 and 23 get their own slots here, and every other tag falls to the
     * region-rules branch. Both slots start as null from the primary constructor and are then
     * overwritten.
     */
    constructor(tag: Int) : this(tag, null, null) {
        when (tag) {
            16 -> {
                // Tag 16 gets a lock and an insertion-ordered map. The processor constructor below
                // creates one of these delegates as its implementation.
                this.savedState = ReentrantLock()
                this.implementation = LinkedHashMap<Any, Any>()
            }
            9 -> {
                // Tag 9 gets a ParserFlow, which lookup's default branch fetches from, and a state
                // flow starting at false, which getResultFlow returns.
                val fieldContext = ParserFlow()
                this.savedState = fieldContext
                this.implementation = UiAndParcelHelpers.flowOfValue(false)
            }

            18 -> {
                // Tag 18 gets two weak-key maps, so an entry goes away once its key is otherwise
                // unreachable. Both are wrapped as synchronized maps. failPending locks each map
                // object while copying it, and that object is the same lock the wrapper uses.
                this.savedState = Collections.synchronizedMap(WeakHashMap<Any, Any>())
                this.implementation = Collections.synchronizedMap(WeakHashMap<Any, Any>())
            }

            23 -> {
                // Tag 23 gets an empty sparse int array and the shared SparseSetting instance.
                val companion = SparseSetting.instance
                this.savedState = SparseIntArray()
                this.implementation = companion
            }
            else -> {
                // Any other tag gets a fallback rule set in savedState, stored under the key "ZZ",
                // with rules for AddressLine1, AddressLine2 and Locality. implementation gets a
                // map with one entry per key of RegionRegistry.regions, each holding rules built
                // from that region's fields.
                val instance = RegionRules.of(
                    "ZZ",
                    listOf(
                        AddressFieldRule(AddressLine.AddressLine1, true, null),
                        AddressFieldRule(AddressLine.AddressLine2, false, null),
                        AddressFieldRule(
                            AddressLine.Locality,
                            true,
                            CityRule(false, City.City)
                        )
                    )
                )
                this.savedState = instance
            val destination = RegionRegistry.regions.mapValues { entry ->
                RegionRules.of(entry.key, entry.value.fields())
            }
            this.implementation = destination
        }
        }
    }
    constructor(row: SolverRow) : this(6, null, row)
    /**
     * Tag 0 is the ViewModelProvider.Factory mode. create reads the builder provider from
     * savedState and the args, which may be null, from implementation.
     */
    constructor(
        autoCompleteViewModelSubcomponentBuilderProvider: Provider<*>,
        args: AutocompleteArgs?
    ) : this(0, autoCompleteViewModelSubcomponentBuilderProvider, args)
    /**
     * Tag 1 is the mode that getEditor reads back: the launcher is in savedState and the helper in
     * implementation.
     */
    constructor(launcher: ActivityLauncher, helper: ParsingHelper?) :
        this(1, launcher, helper)
    /**
     * Tag 8 is the mode whose lookup answers from the table. getResultFlow then returns the state
     * flow placed here, which starts at false.
     */
    constructor(table: LookupTable) : this(8, table, UiAndParcelHelpers.flowOfValue(false))
    /**
     * The argument order differs from the primary constructor: implementation comes first here and
     * savedState third.
     */
    constructor(implementation: Any?, flag: Boolean, savedState: Any?, tag: Int) :
        this(tag, savedState, implementation)
    /**
     * Tag 27 keeps the context holder in savedState and the provider in implementation, which is
     * what newInstance's default branch reads.
     */
    constructor(holder: ContextHolder, provider: ProviderLike, clock: ClockSource) :
        this(27, holder, provider)
    constructor(host: CaptureHost, handle: CallbackHandle, index: Int) : this(19, handle, host)
    constructor(name: String, codec: Codec, factory: FactoryLambda) : this(13, codec, name)
    /**
     * Tag 14 is the mode for awaitKeyboardDismiss. It calls the function in savedState and watches
     * the visibility state in implementation.
     */
    constructor(
        dismissKeyboard: () -> Unit,
        isKeyboardVisible: State<Boolean>,
    ) : this(14, dismissKeyboard, isKeyboardVisible)

    /**
     * Tag 10 keeps the input method manager in savedState and the view in implementation.
     */
    constructor(
        view: View,
        imm: InputMethodManager,
        channel: HandwritingChannel,
    ) : this(10, imm, view) {
        // View.isAutoHandwritingEnabled exists only from API 33 (Tiramisu) on, so older devices
        // skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            view.isAutoHandwritingEnabled = false
        }
        // The channel's handler is set to this delegate after the view setting above, as the last
        // step of construction.
        channel.handler = this
    }
    /**
     * Tag 21 pairs the processor with a fresh tag-16 delegate, so it gets its own lock and ordered
     * map.
     */
    constructor(processor: WorkProcessor) : this(21, processor, TaggedDelegate(16))
    /**
     * Tag 4 starts with implementation as null and fills it below from the fields' flows.
     */
    constructor(
        section: SectionIdentifier,
        fields: List<*>
    ) : this(4, section, null) {
        // Every element of fields must be a FieldState, or this cast throws ClassCastException.
        val flows = fields.map { (it as FieldState).flow() }
        // With no fields, the error flow is a fixed flow of null rather than a combination of zero
        // flows. The hidden-identifiers flow below is built from the same list in both cases.
        val internalErrorFlow = if (flows.isEmpty()) {
            UiAndParcelHelpers.flowOfValue(null)
        } else {
            ArrayCombineFlow(flows.toList().toTypedArray(), 10)
        }
        val hiddenIdentifiersFlow = ListCombineFlow(flows, 9)
        val payload = CombinedFlows(
            internalErrorFlow,
            hiddenIdentifiersFlow,
        )
        this.implementation = payload
    }


    /**
     * Works only for tag 0. A fresh component builder comes from the provider on each call. The
     * application comes from the creation extras and must be present, or the !! throws
     * NullPointerException. Dagger's checkBuilderRequirement throws if the args were null.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val provider = (this.savedState as Provider<*>)
        val component = provider.get() as AutocompleteComponentBuilder
        component.application = extras[APPLICATION_KEY]!!
        component.paymentConfig = this.implementation as AutocompleteArgs?
        Preconditions.checkBuilderRequirement(component.paymentConfig, AutocompleteArgs::class.java)

        val application = component.application
        val config = component.paymentConfig
        val ctx = component.context
        // The helper and the repository come from the component context's providers, one get call
        // each, and are passed in together with the args and the application.
        val viewModel = AutocompleteViewModel(
            (ctx.helperProvider as Provider<*>).get() as ViewModelHelper,
            config,
            (ctx.repositoryProvider as Provider<*>).get() as RepositoryDep,
            application,
        )

        // The cast to T is unchecked, and the object is an AutocompleteViewModel for any
        // modelClass.
        return viewModel as T
    }

    /**
     * The action-mode callbacks forward to the ActionCallback held in savedState.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        return (this.savedState as ActionCallback).onPrepareActionMode(mode, menu)
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        return (this.savedState as ActionCallback).onActionItemClicked(mode, item)
    }

    override fun getEditor(): TextEditor {
        return TextEditorImpl(
            this.savedState as ActivityLauncher,
            (this.implementation as ParsingHelper)
        )
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        // Insets are requested on the root view before the wrapped callback creates the mode.
        val decorView = (this.implementation as ViewGroupHolder).rootView
        ViewCompat.requestApplyInsets(decorView)
        return (savedState as ActionCallback).onCreateActionMode(mode, menu)
    }

    /**
     * Both branches read implementation. The tag 8 and tag 9 constructors put a state flow
     * starting at false there.
     */
    override fun getResultFlow(): StateFlow<*> {
        return when (tag) {
            8 -> this.implementation as StateFlow<*>
            else -> this.implementation as StateFlow<*>
        }
    }

    /**
     * Tag 8 answers from the table: a null key gives null, and a key missing from the table gives
     * an empty list. So a request with key "a" that has no entry returns [], not null. Every other
     * tag fetches from the ParserFlow in savedState, which the tag 9 constructor sets up.
     */
    override suspend fun lookup(request: LookupRequest): Any? {
        when (tag) {
            8 -> {
                val key = request.key
                return if (key != null) {
                    (this.savedState as LookupTable).byKey[key] ?: emptyList<Any?>()
                } else {
                    null
                }
            }
            else -> return (this.savedState as ParserFlow).fetch(request)
        }
    }

    override fun onComplete(task: Task<*>) {
        when (tag) {
            // Tag 17 holds another delegate in implementation. The source in savedState is removed
            // from that delegate's map.
            17 -> {
                @Suppress("UNCHECKED_CAST")
                ((this.implementation as TaggedDelegate).implementation as MutableMap<Any?, Any?>)
                    .remove(this.savedState as TaskCompletionSource<*>)
            }
            else -> {
                val registry = this.savedState as PendingRegistry
                val source = this.implementation as TaskCompletionSource<*>
                // The source leaves the registry's pending set while registry.lock is held.
                synchronized(registry.lock) {
                    registry.pending.remove(source)
                }
            }
        }
    }


    /**
     * The value must be a Long, or the cast throws ClassCastException. The record combines
     * savedState's target, implementation's key and that timestamp. The returned source is already
     * completed with the record, so anything waiting on its task finishes at once.
     */
    fun toEvent(value: Any?): TaskCompletionSource<Any?> {
        val timestamp = value as Long
        val record: EventRecord = EventRecord(
            (this.savedState as ResultBox).target,
            (this.implementation as EventSource).key,
            timestamp
        )
        val result = TaskCompletionSource<Any?>()
        result.setResult(record)
        return result
    }


    /**
     * The wrapped callback is told first, and this delegate's own cleanup of the holder follows.
     */
    override fun onDestroyActionMode(mode: ActionMode) {
        (this.savedState as ActionCallback).onDestroyActionMode(mode)
        val that = this.implementation as ViewGroupHolder
        // When a popup exists, the pending showPopupRunnable is removed from the decor view's
        // queue so that it does not run after this point.
        if (that.modePopup != null) {
            that.window.decorView.removeCallbacks(that.showPopupRunnable)
        }
        val previousAnimator: ViewPropertyAnimatorCompat?
        if (that.modeView != null) {
            // Any running fade is cancelled before the new one replaces it, so two animators never
            // drive the same view's alpha.
            previousAnimator = that.fadeAnimator
            previousAnimator?.cancel()
            val animator = ViewCompat.animate(that.modeView)
            animator.alpha(0f)
            that.fadeAnimator = animator
            // The new animator is kept in fadeAnimator so that a later call can cancel it. Its
            // listener receives this delegate.
            animator.setListener(ActionDismissListener(2, this))
        }
        (that.activityCallback as SupportCallbackHost).onSupportActionModeFinished(that.currentActionMode)
        // currentActionMode is handed to the host on the line above, before it is cleared here.
        that.currentActionMode = null
        val view: ViewGroup = that.rootView
        // Insets and the back callback are refreshed after currentActionMode is cleared, so both
        // see no active mode.
        ViewCompat.requestApplyInsets(view)
        that.refreshBackCallback()
    }


    /**
     * Reads index value of the savedState list and truncates it with toInt, so a stored 3.7 gives
     * 3. An index outside the list throws IndexOutOfBoundsException.
     */
    override fun getValueAt(value: Int): Int {
        @Suppress("UNCHECKED_CAST")
        return (this.savedState as ArrayList<Number>)[value].toInt()
    }

    override fun newInstance(): Any {
        when (tag) {
            26 -> {
                val a = (this.savedState as ProviderLike).newInstance()
                val b = (this.implementation as ProviderLike).newInstance()
                return ResultBox(a as FirstBox, b as SecondBox)
            }

            else -> {
                val context = (this.savedState as ContextHolder).context
                val factory =
                    (this.implementation as ProviderLike).newInstance() as FactoryLike
                val lambda = FactoryLambda(27)
                val result = FirstBox(context, factory, lambda)
                return result
            }
        }
    }

    /**
     * Counts the stored positions strictly below the offset and subtracts that count. With stored
     * values [2, 5, 9] and unscrolledY 6, the count is 2 (2 and 5), so the result is 4. An empty
     * list returns the offset unchanged.
     */
    override fun countBelow(unscrolledY: Int): Int {
        var count = 0
        @Suppress("UNCHECKED_CAST")
        val enumerator = this.implementation as ArrayList<Number>
        if (enumerator.isNotEmpty()) {
            for (value in enumerator) {
                if (value.toInt() < unscrolledY) {
                    count ++
                    if (count < 0) {
                        // Throws if the count ever wraps to a negative value.
                        throw ArithmeticException("Count overflow has happened.")
                    }
                }
            }
        }

        // The offset minus the number of stored positions below it
        return unscrolledY - count
    }

    /**
     * The second controller is asked first. Only when it has no view for the id does the first
     * controller's answer come back, which may be null.
     */
    fun getPlatformView(viewId: Int): View? {
        val registry = this.implementation as PlatformViewsController2
        if (registry.getPlatformViewById(viewId) != null) {
            return registry.getPlatformViewById(viewId)
        }
        return (this.savedState as PlatformViewsController).getPlatformViewById(viewId)
    }

    /**
     * A view the second controller knows reports false without asking the first controller.
     */
    fun usesVirtualDisplay(viewId: Int): Boolean {
        val registry = this.implementation as PlatformViewsController2
        if (registry.getPlatformViewById(viewId) != null) {
            return false
        }
        return (this.savedState as PlatformViewsController).usesVirtualDisplay(viewId)
    }

    /**
     * Runs on the two maps set up for tag 18. Each map is copied while its own lock is held, and
     * the loops then walk the copies, so changes to the originals during the loops cannot break
     * iteration. With force false, only entries whose value is true are touched. Every value must
     * be a Boolean, or the cast throws. With force true, every entry is failed.
     */
    fun failPending(status: Status, force: Boolean) {
        val pendingCalls = this.savedState as Map<*, *>
        val calls = synchronized(pendingCalls) { HashMap<Any?, Any?>(pendingCalls) }
        val pendingTasks = this.implementation as Map<*, *>
        val tasks = synchronized(pendingTasks) { HashMap<Any?, Any?>(pendingTasks) }
        for (entry in calls.entries) {
            if (force || entry.value as Boolean) {
                // A selected pending call fails with the status, unless its result is already there.
                (entry.key as BasePendingResult<*>).forceFailureUnlessReady(status)
            }
        }
        // Each selected task source fails with an ApiException carrying the given status.
        // Unselected ones stay pending.
        for (entry in tasks.entries) {
            if (!force && !(entry.value as Boolean)) {
                continue
            }
            (entry.key as TaskCompletionSource<*>).setException(ApiException(status))
        }
    }

    override fun toString(): String {
        when (tag) {
            22 -> {
                // Tag 22 prints the simple class name of the stored value, then the entries joined
                // by ", " inside braces. For a Foo holding ["size=3", "id=7"], the result is
                // "Foo{size=3, id=7}", and with no entries it is "Foo{}".
                val buf = StringBuilder(100)
                    buf.append(this.implementation!!::class.java.getSimpleName()).append('{')
                @Suppress("UNCHECKED_CAST")
                val entries = (this.savedState as List<String>)
                var i = 0
                val size = entries.size
                while (i < size) {
                    buf.append(entries[i++])
                    if (i < size) {
                        buf.append(", ")
                    }
                }
                return buf.append('}').toString()
            }

            // Tag 6 prints the first nine values of the SolverVariable in savedState, then the
            // variable itself. When savedState is null, the output is "[ ] null".
            6 -> {
                val buf = StringBuilder()
                buf.append("[ ")
                if (this.savedState != null) {
                    for (i in 0 until 9) {
                        buf.append((this.savedState as SolverVariable).values[i]).append(" ")
                    }
                }
                buf.append("] ").append(this.savedState as SolverVariable?)
                return buf.toString()
            }

            else -> return super.toString()
        }
    }

    /**
     * Appends "value=key" to the savedState list, so addEntry(3, "size") stores "size=3" for
     * toString to print.
     */
    fun addEntry(key: Any?, value: String) {
        val str = "$value=$key"
        @Suppress("UNCHECKED_CAST")
        (this.savedState as ArrayList<String>).add(str)
    }

    /**
     * If the keyboard is already hidden, this returns at once. Otherwise it calls the dismiss
     * function and then suspends until the observed state reads false.
     */
    suspend fun awaitKeyboardDismiss() {
        @Suppress("UNCHECKED_CAST")
        val isKeyboardVisible = this.implementation as State<Boolean>
        val imeVisible = isKeyboardVisible.value
        if (imeVisible) {
            (this.savedState as Function0<*>).invoke()
            // snapshotFlow emits the state's current value and then each change, and first returns
            // on the earliest false among them.
            snapshotFlow { isKeyboardVisible.value }.first { !it }
        }
    }

    /**
     * Scans the parser's current attributes for "id" and resolves it to an int. From the parser's
     * current position, it builds a ConstraintHolder for each Constraint, ConstraintOverride or
     * Guideline element, with its child tags, and stores each one in a fresh builder. It stops at
     * the closing constraintset tag or at the end of the document. The builder is then put into
     * the SparseArray in implementation under the resolved id. Without an id attribute, nothing is
     * parsed or stored.
     */
    fun parseConstraintSet(
        context: Context,
        parser: XmlResourceParser
    ) {
        val state = ConstraintSetBuilder()
        val n: Int = parser.attributeCount
        for (i in 0 until n) {
            val attr: String? = parser.getAttributeName(i)
            val `val`: String? = parser.getAttributeValue(i)

            // Attributes with a null name or value are skipped. The first "id" attribute triggers
            // the whole parse, and the return below means no later attribute is read.
            if (attr != null && `val` != null) {
                if ("id".equals(attr)) {
                    var id: Int
                    // For a resource-style value, the part after the first slash is looked up as
                    // an "id" resource in the app's package, so "@+id/header" looks up "header".
                    if (`val`.contains("/")) {
                        val name = `val`.substring(`val`.indexOf('/') + 1)
                        id =
                            context.resources.getIdentifier(name, "id", context.packageName)
                    } else {
                        id = -1
                    }
                    // Without a slash, the text after the first character is parsed as an integer,
                    // so "x12" gives 12. Non-numeric text throws NumberFormatException, which the
                    // catch clauses below do not cover. A one-character value only logs, and the
                    // id stays -1.
                    if (id == -1) {
                        if (`val`.length > 1) {
                            id = Integer.parseInt(`val`.substring(1))
                        } else {
                            Log.e("ConstraintLayoutStates", "error in parsing id")
                        }
                    }
                    try {
                        // The walk starts from whatever event the parser is on now, not from the
                        // start of the document.
                        var eventType = parser.eventType
                        var lastConstraint: ConstraintHolder? = null
                        while (eventType != XmlPullParser.END_DOCUMENT) {
                            when (eventType) {
                                XmlPullParser.START_DOCUMENT -> {
                                    parser.name
                                }
                                XmlPullParser.START_TAG -> {
                                    val name = parser.name
                                    // Each known element name maps to a branch number below.
                                    // Unknown names keep -1 and match no branch, so those elements
                                    // are skipped.
                                    var type = -1
                                    when (name) {
                                        "Constraint" -> { type = 0 }
                                        "ConstraintOverride" -> { type = 1 }
                                        "Guideline" -> { type = 2 }
                                        "Barrier" -> { type = 3 }
                                        "CustomAttribute" -> { type = 8 }
                                        "CustomMethod" -> { type = 9 }
                                        "PropertySet" -> { type = 4 }
                                        "Transform" -> { type = 5 }
                                        "Motion" -> { type = 7 }
                                        "Layout" -> { type = 6 }
                                    }
                                    when (type) {
                                        // Each new Constraint, ConstraintOverride, Guideline or
                                        // Barrier element replaces lastConstraint. These branches
                                        // differ only in the boolean they pass and the flag they
                                        // set afterwards.
                                        0 -> {
                                            lastConstraint = ConstraintSetBuilder.fromAttributes(
                                                context,
                                                Xml.asAttributeSet(parser), false
                                            )
                                        }
                                        1 -> {
                                            lastConstraint = ConstraintSetBuilder.fromAttributes(
                                                context,
                                                Xml.asAttributeSet(parser), true
                                            )
                                        }
                                        2 -> {
                                            lastConstraint = ConstraintSetBuilder.fromAttributes(
                                                context,
                                                Xml.asAttributeSet(parser), false
                                            )
                                            // Guideline sets isGuideline on the new holder's
                                            // layout.
                                            lastConstraint.layout.isGuideline = true
                                        }
                                        3 -> {
                                            lastConstraint = ConstraintSetBuilder.fromAttributes(
                                                context,
                                                Xml.asAttributeSet(parser), false
                                            )
                                            // Barrier sets helperType to 1 on the new holder's
                                            // layout.
                                            lastConstraint.layout.helperType = 1
                                        }
                                        4 -> {
                                            // Child elements need an open constraint. A
                                            // PropertySet that comes before any Constraint, or
                                            // after one has closed, throws RuntimeException with
                                            // the parser's line number. The same check guards each
                                            // child branch below.
                                            if (lastConstraint == null) {
                                                throw RuntimeException(
                                                    "XML parser error must be within a Constraint " + parser.lineNumber
                                                )
                                            }
                                            // PropertySet, Transform, Layout and Motion children
                                            // each fill the matching part of the open holder from
                                            // the tag's attributes.
                                            lastConstraint.propertySet.fill(
                                                context,
                                                Xml.asAttributeSet(parser)
                                            )
                                        }
                                        5 -> {
                                            if (lastConstraint == null) {
                                                throw RuntimeException(
                                                    "XML parser error must be within a Constraint " + parser.lineNumber
                                                )
                                            }
                                            lastConstraint.transform.fill(
                                                context,
                                                Xml.asAttributeSet(parser)
                                            )
                                        }
                                        6 -> {
                                            if (lastConstraint == null) {
                                                throw RuntimeException(
                                                    "XML parser error must be within a Constraint " + parser.lineNumber
                                                )
                                            }
                                            lastConstraint.layout.fill(
                                                context,
                                                Xml.asAttributeSet(parser)
                                            )
                                        }
                                        7 -> {
                                            if (lastConstraint == null) {
                                                throw RuntimeException(
                                                    "XML parser error must be within a Constraint " + parser.lineNumber
                                                )
                                            }
                                            lastConstraint.motion.fill(
                                                context,
                                                Xml.asAttributeSet(parser)
                                            )
                                        }
                                        8 -> {
                                            if (lastConstraint == null) {
                                                throw RuntimeException(
                                                    "XML parser error must be within a Constraint " + parser.lineNumber
                                                )
                                            }
                                            // CustomAttribute and CustomMethod children are both
                                            // parsed into the open holder's customAttributes.
                                            ConstraintParser.parse(
                                                context,
                                                parser,
                                                lastConstraint.customAttributes
                                            )
                                        }
                                        9 -> {
                                            if (lastConstraint == null) {
                                                throw RuntimeException(
                                                    "XML parser error must be within a Constraint " + parser.lineNumber
                                                )
                                            }
                                            ConstraintParser.parse(
                                                context,
                                                parser,
                                                lastConstraint.customAttributes
                                            )
                                        }
                                    }
                                }
                                XmlPullParser.END_TAG -> {
                                    val name2 = parser.name
                                    // The closing tag name is compared in lowercase, so letter
                                    // case does not matter. Closing a Constraint,
                                    // ConstraintOverride or Guideline stores the open holder under
                                    // its viewId.
                                    when (name2!!.lowercase(Locale.ROOT)) {
                                        "constraintoverride", "constraint", "guideline" -> {
                                            state.constraints.put(lastConstraint!!.viewId, lastConstraint)
                                            // Cleared so that the next child element needs a new
                                            // opening Constraint first.
                                            lastConstraint = null
                                        }
                                        "constraintset" -> { break }
                                    }
                                }
                            }
                            // Moves to the next event, and the loop ends when END_DOCUMENT comes.
                            eventType = parser.next()
                        }
                    } catch (e: XmlPullParserException) {
                        // XML and IO errors are only logged. The builder, holding whatever was
                        // stored before the error, is still saved under id.
                        Log.e("ConstraintSet", "Error parsing XML resource", e)
                    } catch (e: IOException) {
                        Log.e("ConstraintSet", "Error parsing XML resource", e)
                    }
                    // SparseArray.put replaces any earlier builder stored for the same id.
                    @Suppress("UNCHECKED_CAST")
                    (this.implementation as SparseArray<Any>).put(id, state)
                    return
                }
            }
        }
    }
}
