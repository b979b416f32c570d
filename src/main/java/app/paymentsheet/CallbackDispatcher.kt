/*
 * Runs one of thirty zero-argument callbacks, chosen by caseIndex, against the bound receiver,
 * which each handler casts to the type it needs. Most handlers are short. They launch a block in
 * the receiver's viewModelScope, pass a block and a Reducer to Executions.execute, navigate,
 * dismiss, or rewrite a MutableStateFlow value with compare-and-set retry loops. The long handler,
 * applyFocusInvalidations, drains three pending node sets of a FocusInvalidator in a fixed order.
 * Properties nodes first yield target nodes, then event nodes are notified or deferred, then
 * targets are invalidated. After all three sets are cleared it calls onApplyChanges.
 */
package app.paymentsheet

import activity.BackHandler
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import app.checkout.Availability
import app.form.Reducer
import navcontrol.Destination
import app.navigation.Routes
import collection.FlatSet
import confirm.ConfirmBlock
import confirm.ConfirmState
import confirm.ConfirmViewModel
import controls.SheetController
import execution.Executions
import expandable.ExpandableState
import expandable.ExpandableViewModel
import focus.FocusEventNode
import focus.FocusInvalidator
import focus.FocusPropertiesNode
import focus.FocusStatus
import focus.FocusTargetNode
import focus.FocusUtils
import focus.RootFocusHandler
import kotlin.jvm.functions.Function0 as Function0Lambda
import kotlin.jvm.internal.FunctionReferenceImpl
import host.SheetHost
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import linking.LinkingBlock
import linking.LinkingViewModel
import manualentry.ManualEntryBlock
import manualentry.ManualEntryViewModel
import modifier.ModifierNode
import navcontrol.Navigator
import node.DelegatingNode
import node.NodeUtils
import payment.parcel.Selection
import payment.parcel.StatusSelection
import paymentmethod.PayBlock
import paymentmethod.PaymentMethodState
import paymentmethod.PaymentMethodViewModel
import payment.model.CreateParams
import picker.PickerLaunchBlock
import picker.PickerViewModel
import refresh.RefreshBlock
import refresh.RefreshViewModel
import search.SearchBlock
import search.SearchViewModel
import start.StartViewModel
import vector.ArrayStack
import kotlinx.coroutines.flow.MutableStateFlow as MutableStateHolder

// Function reference whose target is picked by caseIndex.
class CallbackDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val caseIndex: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0Lambda<Any?> {
    /**
     * Values 0 to 28 pick a named handler, and any other value, negative ones included, falls to
     * clearIfInactive. Each handler casts receiver, so a receiver of the wrong type throws
     * ClassCastException before anything runs. Some cases share a body: 7, 8 and 10 all call
     * dismiss, 9 and 11 both launch WalletLaunchBlock, and 13 and 14 both call onBack. Every
     * branch yields Unit.
     */
    override fun invoke(): Any = when (caseIndex) {
        0  -> { launchSheetJob(); Unit }
        1  -> { refreshSheet(); Unit }
        2  -> { launchPaymentSheetJob(); Unit }
        3  -> { selectWallet(); Unit }
        4  -> { selectDisabled(); Unit }
        5  -> { closeController(); Unit }
        6  -> { navigateFromStart(); Unit }
        7  -> { dismissWallet(); Unit }
        8  -> { closeWallet(); Unit }
        9  -> { launchWalletJob(); Unit }
        10 -> { cancelWallet(); Unit }
        11 -> { relaunchWalletJob(); Unit }
        12 -> { runHostCallback(); Unit }
        13 -> { onBack(); Unit }
        14 -> { onBackPressed(); Unit }
        15 -> { toggleExpanded(); Unit }
        16 -> { resetExpandable(); Unit }
        17 -> { navigateFromPicker(); Unit }
        18 -> { launchPickerJob(); Unit }
        19 -> { executeSearch(); Unit }
        20 -> { launchRefreshEnabled(); Unit }
        21 -> { launchRefreshDisabled(); Unit }
        22 -> { executeLinking(); Unit }
        23 -> { onPayClicked(); Unit }
        24 -> { updatePaymentState(); Unit }
        25 -> { submitManualEntry(); Unit }
        26 -> { fillTestAccount(); Unit }
        27 -> { updateConfirmState(); Unit }
        28 -> { applyFocusInvalidations(); Unit }
        else -> { clearIfInactive(); Unit }
    }

    /**
     * The block is launched in viewModelScope, so androidx cancels the job when the ViewModel is
     * cleared. The cast turns the block object into the suspend lambda type that launch takes.
     */
    private fun launchSheetJob() {
        val viewModel: SheetViewModel = this.receiver as SheetViewModel
        viewModel.viewModelScope.launch(block = SheetLaunchBlock(viewModel, null) as suspend CoroutineScope.() -> Unit)
    }

    private fun refreshSheet() {
        (this.receiver as PaymentSheetState).refresh()
    }

    private fun launchPaymentSheetJob() {
        val state: PaymentSheetState = this.receiver as PaymentSheetState
        state.viewModelScope.launch(block = PaymentSheetLaunchBlock(state, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Both this case and selectDisabled pass WalletPosition.SheetTopWallet and differ only in what
     * they select.
     */
    private fun selectWallet() {
        val state: PaymentSheetState = this.receiver as PaymentSheetState
        state.select(Selection.WALLET, WalletPosition.SheetTopWallet)
    }

    private fun selectDisabled() {
        val state: PaymentSheetState = this.receiver as PaymentSheetState
        state.select(StatusSelection(Availability.DISABLED, null, null, 6), WalletPosition.SheetTopWallet)
    }

    private fun closeController() {
        (this.receiver as SheetController).close()
    }

    /**
     * The route is built from Destination.MAIN plus the ROUTE constant of StartViewModel.
     * navigateFromPicker follows the same steps with PickerViewModel.ROUTE.
     */
    private fun navigateFromStart() {
        val viewModel: StartViewModel = this.receiver as StartViewModel
        val route: String = Routes.build(Destination.MAIN, StartViewModel.ROUTE)
        Navigator.navigate(viewModel.navigator, route, null, 6)
    }

    private fun dismissWallet() {
        (this.receiver as WalletViewModel).dismiss()
    }

    private fun closeWallet() {
        (this.receiver as WalletViewModel).dismiss()
    }

    private fun launchWalletJob() {
        val viewModel: WalletViewModel = this.receiver as WalletViewModel
        viewModel.viewModelScope.launch(block = WalletLaunchBlock(viewModel, null) as suspend CoroutineScope.() -> Unit)
    }

    private fun cancelWallet() {
        (this.receiver as WalletViewModel).dismiss()
    }

    private fun relaunchWalletJob() {
        val viewModel: WalletViewModel = this.receiver as WalletViewModel
        viewModel.viewModelScope.launch(block = WalletLaunchBlock(viewModel, null) as suspend CoroutineScope.() -> Unit)
    }

    private fun runHostCallback() {
        (this.receiver as SheetHost).callback.run()
    }

    private fun onBack() {
        (this.receiver as BackHandler).onBack()
    }

    private fun onBackPressed() {
        (this.receiver as BackHandler).onBack()
    }

    /**
     * Flips expanded atomically and sends the EXPANDED analytics event at most once for each view
     * model.
     */
    private fun toggleExpanded() {
        val viewModel: ExpandableViewModel = this.receiver as ExpandableViewModel
        val stateHolder: MutableStateHolder<Any?> = viewModel.state
        // If another writer changes the value between the read and compareAndSet, the CAS fails
        // and the loop rereads, so the flip always applies to the latest state. In Kotlin the
        // condition can see current and state because they are declared in the do body.
        do {
            val current: Any? = stateHolder.value
            val state: ExpandableState = current as ExpandableState
        } while (!stateHolder.compareAndSet(current, ExpandableState.copyOf(state, null, !state.expanded, false, null, 1791)))
        // The check reads the holder again after the write. expandEventSent keeps the event to one
        // per view model. Going collapsed → expanded sends it; collapsed again → expanded again
        // sends nothing.
        if ((stateHolder.value as ExpandableState).expanded && !viewModel.expandEventSent) {
            viewModel.expandEventSent = true
            viewModel.analytics.track(AnalyticsEvent.EXPANDED, null)
        }
    }

    /**
     * No analytics call is made here and expandEventSent is left unchanged, so an expansion after
     * this reset does not send a second event.
     */
    private fun resetExpandable() {
        val viewModel: ExpandableViewModel = this.receiver as ExpandableViewModel
        val stateHolder: MutableStateHolder<Any?> = viewModel.state
        // Retries until loading (the field its mask leaves open) is written as false on top of whatever state is current.
        while (true) {
            val state: ExpandableState = stateHolder.value as ExpandableState
            if (stateHolder.compareAndSet(state, ExpandableState.copyOf(state, null, false, false, null, 3967))) break
        }
    }

    private fun navigateFromPicker() {
        val viewModel: PickerViewModel = this.receiver as PickerViewModel
        val route: String = Routes.build(Destination.MAIN, PickerViewModel.ROUTE)
        Navigator.navigate(viewModel.navigator, route, null, 6)
    }

    private fun launchPickerJob() {
        val viewModel: PickerViewModel = this.receiver as PickerViewModel
        viewModel.viewModelScope.launch(block = PickerLaunchBlock(viewModel, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * No coroutine is launched here. SearchBlock and Reducer(16) go to Executions.execute, which
     * decides how and where they run.
     */
    private fun executeSearch() {
        val viewModel: SearchViewModel = this.receiver as SearchViewModel
        Executions.execute(viewModel, SearchBlock(viewModel, null), Reducer(16))
    }

    private fun launchRefreshEnabled() {
        val viewModel: RefreshViewModel = this.receiver as RefreshViewModel
        viewModel.viewModelScope.launch(block = RefreshBlock(viewModel, true, null) as suspend CoroutineScope.() -> Unit)
    }

    private fun launchRefreshDisabled() {
        val viewModel: RefreshViewModel = this.receiver as RefreshViewModel
        viewModel.viewModelScope.launch(block = RefreshBlock(viewModel, false, null) as suspend CoroutineScope.() -> Unit)
    }

    private fun executeLinking() {
        val viewModel: LinkingViewModel = this.receiver as LinkingViewModel
        Executions.execute(viewModel, LinkingBlock(viewModel, null), Reducer(19))
    }

    /**
     * createParams is read once from the current state when the click happens, and that snapshot
     * is what PayBlock receives.
     */
    private fun onPayClicked() {
        val viewModel: PaymentMethodViewModel = this.receiver as PaymentMethodViewModel
        val createParams: CreateParams? = (viewModel.state.value as PaymentMethodState).createParams
        // With no create params, the click only logs an error and no payment job is started.
        if (createParams == null) {
            viewModel.logger.error("PaymentMethodViewModel: onPayClicked without paymentMethodCreateParams", null)
        } else {
            viewModel.viewModelScope.launch(block = PayBlock(viewModel, createParams, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    private fun updatePaymentState() {
        val viewModel: PaymentMethodViewModel = this.receiver as PaymentMethodViewModel
        val stateHolder: MutableStateHolder<Any?> = viewModel.state
        // Same retry-until-CAS pattern as resetExpandable, so a concurrent update landing between
        // the read and the write is reapplied on top of, not lost.
        while (true) {
            val state: PaymentMethodState = stateHolder.value as PaymentMethodState
            if (stateHolder.compareAndSet(state, PaymentMethodState.copyOf(state, null, true, null, null, 111))) break
        }
    }

    private fun submitManualEntry() {
        val viewModel: ManualEntryViewModel = this.receiver as ManualEntryViewModel
        Executions.execute(viewModel, ManualEntryBlock(viewModel, null), Reducer(24))
    }

    /**
     * Fills routing number, account number and its confirmation, the last two with the same value
     * so they match. It then submits the same way submitManualEntry does.
     */
    private fun fillTestAccount() {
        val viewModel: ManualEntryViewModel = this.receiver as ManualEntryViewModel
        viewModel.routingNumber.setValue("110000000")
        viewModel.accountNumber.setValue("000123456789")
        viewModel.accountNumberConfirm.setValue("000123456789")
        // The submission is issued only after all three fields are set.
        Executions.execute(viewModel, ManualEntryBlock(viewModel, null), Reducer(24))
    }

    /**
     * Writes the state twice around the launch of ConfirmBlock. Each write uses its own CAS retry
     * loop and its own mask.
     */
    private fun updateConfirmState() {
        val viewModel: ConfirmViewModel = this.receiver as ConfirmViewModel
        val stateHolder: MutableStateHolder<Any?> = viewModel.state
        while (true) {
            val state: ConfirmState = stateHolder.value as ConfirmState
            if (stateHolder.compareAndSet(state, ConfirmState.copyOf(state, false, null, false, null, 63))) break
        }
        // On the main thread, viewModelScope's immediate dispatcher can run ConfirmBlock up to its
        // first suspension before the second state write below happens.
        viewModel.viewModelScope.launch(block = ConfirmBlock(viewModel, null) as suspend CoroutineScope.() -> Unit)
        while (true) {
            val state: ConfirmState = stateHolder.value as ConfirmState
            if (stateHolder.compareAndSet(state, ConfirmState.copyOf(state, false, null, false, null, 95))) return
        }
    }

    /**
     * The three passes must run in this order. Pass one fills targetNodes. Pass two checks
     * targetNodes and fills invalidatedTargets. Pass three reads invalidatedTargets. Each pending
     * set is cleared only after its own pass.
     */
    private fun applyFocusInvalidations() {
        val invalidator: FocusInvalidator = this.receiver as FocusInvalidator

        // Each metadata word holds 8 slot bytes; a byte below 0x80 marks a filled slot.
        val propertiesNodes: FlatSet = invalidator.focusPropertiesNodes
        val propertiesElements = propertiesNodes.elements
        val propertiesMetadata = propertiesNodes.metadata
        // Group indices run from 0 to size - 2, so the final metadata word is never scanned as a
        // group. An empty metadata array gives -1 and the whole pass is skipped.
        val propertiesLastIndex = propertiesMetadata.size - 2
        val targetNodes: FlatSet = invalidator.focusTargetNodes
        if (propertiesLastIndex >= 0) {
            var group = 0
            while (true) {
                var word = propertiesMetadata[group]
                // Groups failing this mask test on their word are skipped without looking at any
                // slot.
                if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                    // Worked example: with lastIndex 3 and group 1, (1 - 3).inv() is 1, and 1 ushr
                    // 31 is 0, giving 8 slots. When group equals lastIndex, 0.inv() is -1, and -1
                    // ushr 31 is 1, giving 7 slots.
                    val slots = 8 - ((group - propertiesLastIndex).inv() ushr 31)
                    for (slot in 0 until slots) {
                        if ((word and 0xffL) < 128L) {
                            val propertiesNode: ModifierNode =
                                (propertiesElements[(group shl 3) + slot] as FocusPropertiesNode) as ModifierNode
                            val start: ModifierNode = propertiesNode.node
                            // A properties node whose node is not attached adds no targets. It is
                            // still removed by the clear after the loop.
                            if (start.attached) {
                                var stack: ArrayStack? = null
                                var current: ModifierNode? = start
                                // First phase: visits start itself and its delegate chain. A
                                // FocusTargetNode is collected, and a DelegatingNode with the
                                // 0x400 kindSet bit is expanded into its delegates that carry the
                                // same bit. The loop ends when NodeUtils.pop returns null.
                                while (current != null) {
                                    if (current is FocusTargetNode) {
                                        targetNodes.add(current)
                                    } else if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                                        var delegate: ModifierNode? = current.delegate
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.kindSet and 0x400) != 0) {
                                                // A lone matching delegate replaces current and the
                                                // loop continues, so no stack is needed for a simple
                                                // chain.
                                                if (++count == 1) {
                                                    current = delegate
                                                } else {
                                                    // The stack is created only when a node has two or
                                                    // more matching delegates.
                                                    if (stack == null) {
                                                        stack = ArrayStack(arrayOfNulls<ModifierNode>(16))
                                                    }
                                                    // Example: delegates A, B and C all match. A first
                                                    // becomes current. At B, A is pushed, current is
                                                    // cleared and B is pushed. At C, C is pushed.
                                                    // current is now null, so the loop resumes from
                                                    // NodeUtils.pop.
                                                    if (current != null) {
                                                        stack.add(current)
                                                        current = null
                                                    }
                                                    stack.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        // count 1 continues with the single delegate. count 0
                                        // means nothing under this node matches, so control falls
                                        // to the pop below.
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    current = NodeUtils.pop(stack)
                                }
                                // Second phase: searches below the node for the nearest nodes
                                // carrying the 0x400 bit and collects their FocusTargetNodes with
                                // the same delegate expansion as the first phase.
                                val root: ModifierNode = propertiesNode.node
                                if (!root.attached) {
                                    throw IllegalStateException("visitChildren called on an unattached node")
                                }
                                val branches = ArrayStack(arrayOfNulls<ModifierNode>(16))
                                val firstChild: ModifierNode? = root.child
                                // With no direct child, the search is seeded through
                                // NodeUtils.addChildren. Otherwise it starts from the first child.
                                if (firstChild == null) {
                                    NodeUtils.addChildren(branches, root)
                                } else {
                                    branches.add(firstChild)
                                }
                                while (branches.isNotEmpty()) {
                                    val next: ModifierNode = branches.removeAt(branches.size - 1) as ModifierNode
                                    // If no descendant reached through next has the bit in
                                    // childKindSet, the chain is not walked and the search moves
                                    // to next's children.
                                    if ((next.childKindSet and 0x400) == 0) {
                                        NodeUtils.addChildren(branches, next)
                                        continue
                                    }
                                    var branch: ModifierNode? = next
                                    // Walks the child chain to the first node whose own kindSet
                                    // has the bit. Nodes past it on the chain are not visited from
                                    // this branch.
                                    while (branch != null) {
                                        if ((branch.kindSet and 0x400) != 0) {
                                            var branchStack: ArrayStack? = null
                                            while (branch != null) {
                                                if (branch is FocusTargetNode) {
                                                    targetNodes.add(branch)
                                                } else if ((branch.kindSet and 0x400) != 0 && branch is DelegatingNode) {
                                                    var delegate: ModifierNode? = branch.delegate
                                                    var count = 0
                                                    while (delegate != null) {
                                                        if ((delegate.kindSet and 0x400) != 0) {
                                                            if (++count == 1) {
                                                                branch = delegate
                                                            } else {
                                                                if (branchStack == null) {
                                                                    branchStack = ArrayStack(arrayOfNulls<ModifierNode>(16))
                                                                }
                                                                if (branch != null) {
                                                                    branchStack.add(branch)
                                                                    branch = null
                                                                }
                                                                branchStack.add(delegate)
                                                            }
                                                        }
                                                        delegate = delegate.child
                                                    }
                                                    if (count == 1) {
                                                        continue
                                                    }
                                                }
                                                branch = NodeUtils.pop(branchStack)
                                            }
                                            // Stops after the first matching node, so descent ends
                                            // at the nearest match and deeper targets behind it
                                            // are not collected.
                                            break
                                        }
                                        branch = branch.child
                                    }
                                }
                            }
                        }
                        // Shifts the next slot's metadata byte into the low byte that the fill
                        // check reads.
                        word = word shr 8
                    }
                    // Only the last group has fewer than 8 slots, so this ends the scan once the
                    // last group has been processed.
                    if (slots != 8) {
                        break
                    }
                }
                // Also ends the scan when the last group was skipped by the mask test and never
                // reached the slot loop.
                if (group == propertiesLastIndex) {
                    break
                }
                group++
            }
        }
        // Clears every pending properties node, including the unattached ones skipped above.
        propertiesNodes.clear()

        // Pass two: each event node either gets a new focus state now or is left for pass three,
        // when a target it sees is pending invalidation.
        val eventNodes: FlatSet = invalidator.focusEventNodes
        val eventElements = eventNodes.elements
        val eventMetadata = eventNodes.metadata
        val eventLastIndex = eventMetadata.size - 2
        val invalidatedTargets: FlatSet = invalidator.invalidatedTargets
        if (eventLastIndex >= 0) {
            var group = 0
            while (true) {
                var word = eventMetadata[group]
                if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                    val slots = 8 - ((group - eventLastIndex).inv() ushr 31)
                    for (slot in 0 until slots) {
                        if ((word and 0xffL) < 128L) {
                            val eventNode: FocusEventNode = eventElements[(group shl 3) + slot] as FocusEventNode
                            val eventModifierNode: ModifierNode = eventNode as ModifierNode
                            val start: ModifierNode = eventModifierNode.node
                            val attached = start.attached
                            val inactive: FocusStatus = FocusStatus.Inactive
                            // A detached event node is told it is Inactive with no traversal.
                            if (!attached) {
                                eventNode.onFocusEvent(inactive)
                            } else {
                                var target: FocusTargetNode? = null
                                var stack: ArrayStack? = null
                                // target keeps the last target seen. multipleTargets turns true at
                                // the second one. requiresUpdate turns false once any seen target
                                // is in targetNodes.
                                var requiresUpdate = true
                                var multipleTargets = false
                                var current: ModifierNode? = start
                                while (current != null) {
                                    if (current is FocusTargetNode) {
                                        val targetNode: FocusTargetNode = current
                                        if (target != null) {
                                            multipleTargets = true
                                        }
                                        // Such a target is recorded in invalidatedTargets. Pass
                                        // three calls FocusUtils.refreshEventNodes for it, so this
                                        // event node is not sent a state here.
                                        if (targetNodes.contains(targetNode)) {
                                            invalidatedTargets.add(targetNode)
                                            requiresUpdate = false
                                        }
                                        target = targetNode
                                    } else if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                                        var delegate: ModifierNode? = current.delegate
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.kindSet and 0x400) != 0) {
                                                if (++count == 1) {
                                                    current = delegate
                                                } else {
                                                    if (stack == null) {
                                                        stack = ArrayStack(arrayOfNulls<ModifierNode>(16))
                                                    }
                                                    if (current != null) {
                                                        stack.add(current)
                                                        current = null
                                                    }
                                                    stack.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    current = NodeUtils.pop(stack)
                                }
                                val root: ModifierNode = eventModifierNode.node
                                if (!root.attached) {
                                    throw IllegalStateException("visitChildren called on an unattached node")
                                }
                                val branches = ArrayStack(arrayOfNulls<ModifierNode>(16))
                                val firstChild: ModifierNode? = root.child
                                if (firstChild == null) {
                                    NodeUtils.addChildren(branches, root)
                                } else {
                                    branches.add(firstChild)
                                }
                                while (branches.isNotEmpty()) {
                                    val next: ModifierNode = branches.removeAt(branches.size - 1) as ModifierNode
                                    if ((next.childKindSet and 0x400) == 0) {
                                        NodeUtils.addChildren(branches, next)
                                    } else {
                                        var branch: ModifierNode? = next
                                        while (branch != null) {
                                            if ((branch.kindSet and 0x400) != 0) {
                                                var branchStack: ArrayStack? = null
                                                while (branch != null) {
                                                    if (branch is FocusTargetNode) {
                                                        val targetNode: FocusTargetNode = branch
                                                        if (target != null) {
                                                            multipleTargets = true
                                                        }
                                                        if (targetNodes.contains(targetNode)) {
                                                            invalidatedTargets.add(targetNode)
                                                            requiresUpdate = false
                                                        }
                                                        target = targetNode
                                                    } else if ((branch.kindSet and 0x400) != 0
                                                            && branch is DelegatingNode) {
                                                        var delegate: ModifierNode? = branch.delegate
                                                        var count = 0
                                                        while (delegate != null) {
                                                            if ((delegate.kindSet and 0x400) != 0) {
                                                                if (++count == 1) {
                                                                    branch = delegate
                                                                } else {
                                                                    if (branchStack == null) {
                                                                        branchStack = ArrayStack(arrayOfNulls<ModifierNode>(16))
                                                                    }
                                                                    if (branch != null) {
                                                                        branchStack.add(branch)
                                                                        branch = null
                                                                    }
                                                                    branchStack.add(delegate)
                                                                }
                                                            }
                                                            delegate = delegate.child
                                                        }
                                                        if (count == 1) {
                                                            continue
                                                        }
                                                    }
                                                    branch = NodeUtils.pop(branchStack)
                                                }
                                                break
                                            }
                                            branch = branch.child
                                        }
                                    }
                                }
                                // Worked cases: no targets gives Inactive, one target gives its
                                // focusState(), two or more give
                                // FocusUtils.combinedState(eventNode). None of these is sent if
                                // any seen target was deferred.
                                if (requiresUpdate) {
                                    eventNode.onFocusEvent(
                                        if (multipleTargets) FocusUtils.combinedState(eventNode)
                                        else if (target != null) target.focusState()
                                        else inactive
                                    )
                                }
                            }
                        }
                        word = word shr 8
                    }
                    if (slots != 8) {
                        break
                    }
                }
                if (group == eventLastIndex) {
                    break
                }
                group++
            }
        }
        // Clears all pending event nodes, including detached ones, which already received
        // Inactive.
        eventNodes.clear()

        // Pass three: invalidates each pending target and refreshes its event nodes when needed.
        val targetElements = targetNodes.elements
        val targetMetadata = targetNodes.metadata
        val targetLastIndex = targetMetadata.size - 2
        if (targetLastIndex >= 0) {
            var group = 0
            while (true) {
                var word = targetMetadata[group]
                if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                    val slots = 8 - ((group - targetLastIndex).inv() ushr 31)
                    for (slot in 0 until slots) {
                        if ((word and 0xffL) < 128L) {
                            val targetNode: FocusTargetNode = targetElements[(group shl 3) + slot] as FocusTargetNode
                            // Detached targets are skipped but still removed by the clear below.
                            if (targetNode.attached) {
                                // The state must be captured before invalidateFocus so the
                                // comparison below can see whether invalidation changed it.
                                val previousState: FocusStatus = targetNode.focusState()
                                targetNode.invalidateFocus()
                                // States are compared by identity. A target also gets a refresh
                                // when pass two deferred its event nodes, even if its state did
                                // not change.
                                if (previousState !== targetNode.focusState() || invalidatedTargets.contains(targetNode)) {
                                    FocusUtils.refreshEventNodes(targetNode)
                                }
                            }
                        }
                        word = word shr 8
                    }
                    if (slots != 8) {
                        break
                    }
                }
                if (group == targetLastIndex) {
                    break
                }
                group++
            }
        }
        // Both sets are emptied before onApplyChanges runs.
        targetNodes.clear()
        invalidatedTargets.clear()
        // Runs only after all three passes and all clears have finished.
        invalidator.onApplyChanges.invoke()
        // If any of the three sets is non-empty after onApplyChanges, the method ends by throwing,
        // after passing a message naming that set.
        if (!propertiesNodes.isEmpty()) {
            android.support.v4.media.session.a_2.R("Unprocessed FocusProperties nodes")
            throw NullPointerException()
        }
        if (!eventNodes.isEmpty()) {
            android.support.v4.media.session.a_2.R("Unprocessed FocusEvent nodes")
            throw NullPointerException()
        }
        if (!targetNodes.isEmpty()) {
            android.support.v4.media.session.a_2.R("Unprocessed FocusTarget nodes")
            throw NullPointerException()
        }
    }

    /**
     * Reached for every caseIndex outside 0 to 28. onInactive runs only when the root's
     * focusState() is the very Inactive instance, compared by identity.
     */
    private fun clearIfInactive() {
        val handler: RootFocusHandler = this.receiver as RootFocusHandler
        if (handler.root.focusState() === FocusStatus.Inactive) {
            handler.onInactive.invoke()
        }
    }
}
