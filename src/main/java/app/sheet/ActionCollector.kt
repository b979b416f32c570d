/*
 * Routes each value a flow emits to one handler, picked by the shapeIndex fixed at construction,
 * and applies it to target. Every branch first casts value and target to the types it expects, so
 * pairing an index with the wrong flow or target fails with ClassCastException on the first
 * emission. Handlers push the value into a state holder through update, call back into a screen,
 * callback or saved values, or set an activity result and finish the activity. Branch 26 suspends
 * emit until its block is done, and any index outside 0 to 26 stores the value in a Ref and
 * throws.
 */
package app.sheet

import E0.J0_2
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.stripe.android.challenge.PassiveChallengeActivity
import com.stripe.android.challenge.warmer.activity.PassiveChallengeWarmerActivity
import com.stripe.android.financialconnections.lite.FinancialConnectionsSheetLiteActivity
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity
import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncherActivity
import com.stripe.android.payments.bankaccount.ui.CollectBankAccountActivity
import com.stripe.android.payments.paymentlauncher.PaymentLauncherConfirmationActivity
import com.stripe.android.paymentsheet.ui.PrimaryButton
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import payment.model.PaymentMethodType

/**
 * Flow collector shared by several screens: [shapeIndex] selects the handler
 * for each emitted value and [target] is the object that handler acts on.
 */
class ActionCollector(val shapeIndex: Int, val target: Any?) : FlowCollector<Any?> {
    /**
     * shapeIndex is a val, so every value this collector receives goes to the same branch. Each
     * branch finishes its side effects before emit returns, so the next value is handled only
     * after the previous one.
     */
    override suspend fun emit(value: Any?) {
        when (shapeIndex) {
            0 -> {
                // Any Number is accepted and narrowed to Float, so an emitted Int 3 arrives as
                // 3.0f.
                val p0 = (value as Number).toFloat()
                (target as J0_2).j.b0(p0)
            }

            1 -> {
                // The cases are tried in order. Loading is matched by equality with its instance
                // a, and the other cases are matched by type.
                val p0 = value as U5.PaneLoad
                val self = target as F6.y_2
                when {
                    p0 == U5.Loading.a -> {
                        self.updateState(B6.c_2(13))
                    }

                    // A payload passes null as the error, and a failure passes null as the
                    // payload, so each outcome clears the other field.
                    p0 is U5.Payload -> {
                        F6.y_2.setSessionState(self, p0.payload, null, 2)
                    }

                    p0 is U5.Failure -> {
                        F6.y_2.setSessionState(self, null, p0.error, 1)
                    }

                    else -> {
                        // Any PaneLoad subtype not matched above throws
                        // NoWhenBranchMatchedException, so a new subtype must get its own case
                        // here.
                        val r = p0 as? U5.PaneLoaded ?: throw NoWhenBranchMatchedException()
                        val result = r.loaded
                        // The new pane state is built from the shared sessionState, not from the
                        // entry this pane already has in paneStates.
                        val prevState = self.sessionState.value
                        // Null payload and error fall back to prevState.a and prevState.h; b, f and d are
                        // taken as they are, even when null, and the fifth argument is always
                        // false.
                        val newState = D6.b_2.a(
                            prevState,
                            result.payload ?: prevState.a,
                            result.b,
                            result.f,
                            false,
                            result.error ?: prevState.h,
                            result.d,
                            72
                        )
                        val loadedPane = result.pane
                        val updater = Pair(loadedPane, newState)
                        // Map plus replaces an existing entry for the same loadedPane, so each
                        // pane keeps only its latest state. update retries if paneStates changes
                        // concurrently, so no write is lost.
                        self.paneStates.update {
                            it + mapOf(updater)
                        }
                    }
                }
            }

            2 -> {
                val result = value as F6.NativeEffect
                // Any effect other than OpenUrl or Finish throws before the state update below is
                // reached.
                val activity = target as FinancialConnectionsSheetNativeActivity
                when (result) {
                    is F6.OpenUrl -> {
                        val browserManager = activity.browserManager
                        // The url is parsed into a Uri, and whatever Intent browserManager.a
                        // returns for it is started.
                        activity.startActivity(browserManager.a(Uri.parse(result.url)))
                    }

                    is F6.Finish -> {
                        // RESULT_OK is set for every Finish, whatever result.result holds, and the
                        // result goes in the extra named "result".
                        activity.setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra("result", result.result)
                        )
                        // finish() returns normally, so the state update below still runs after a
                        // Finish.
                        activity.finish()
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                activity.k().updateState(B6.c_2(11))
            }

            3 -> {
                val owner = target as K.t_2
                // K.i_2.a.a is called only on API level 34 and above, and on older devices this
                // emission does nothing. The emitted value is never read in this branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    K.i_2.a.a(
                        owner.z(),
                        owner.k as View
                    )
                }
            }

            4 -> {
                val result = value as B.j_2
                @Suppress("UNCHECKED_CAST")
                val interactions = target as c0.p_2<B.j_2>
                // h_2, d_2 and m are added as they are. i_2, e_2, n_2 and l remove the entry equal
                // to their a field, so a removal takes effect only if an equal object was added
                // earlier. Any other subtype is ignored.
                when (result) {
                    is B.h_2 -> interactions.add(result)
                    is B.i_2 -> interactions.remove(result.a)
                    is B.d_2 -> interactions.add(result)
                    is B.e_2 -> interactions.remove(result.a)
                    is B.m -> interactions.add(result)
                    is B.n_2 -> interactions.remove(result.a)
                    is B.l -> interactions.remove(result.a)
                    else -> {}
                }
            }

            // A null value is skipped, so i is called only with non-null results. Branches 6 and 8
            // do the same.
            5 -> {
                (value as N6.q_2?)?.let { result ->
                    (target as GooglePayLauncherActivity).i(result)
                }
            }

            6 -> {
                (value as N6.Q?)?.let { result ->
                    (target as GooglePayPaymentMethodLauncherActivity).i(
                        result
                    )
                }
            }

            7 -> {
                val event = value as U7.CollectEffect
                val activity = target as CollectBankAccountActivity
                // Any effect other than OpenSheet or Finish throws NoWhenBranchMatchedException.
                when (event) {
                    is U7.OpenSheet -> activity.bankConnection.a(
                        P5.n_2(event.b, event.a, event.c),
                        event.d
                    )

                    is U7.Finish -> {
                        // The result is wrapped by T7.f_2 and stored in a Bundle under the
                        // contract's full extra key. Whoever reads it must use that exact key.
                        activity.setResult(
                            Activity.RESULT_OK,
                            Intent().putExtras(
                                bundleOf(
                                    "com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract.extra_result"
                                        to T7.f_2(event.result)
                                )
                            )
                        )
                        activity.finish()
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            8 -> {
                (value as a8.d_2?)?.let { result ->
                    (target as PaymentLauncherConfirmationActivity).i(result)
                }
            }

            9 -> {
                @Suppress("NAME_SHADOWING")
                val value = value as payment.parcel.PaymentSelection?
                val options = target as b8.FormSelectionHandler
                // onSelection is called for every value, including null, before the key is looked at.
                options.onSelection.invoke(value)
                // The key is written only when formType(key) equals FormType.b and differs from the stored
                // key, so repeating the same key does not call reporter.report again.
                value?.let { ca.b_2.N(it) }
                    ?.also { key ->
                        if (options.formType(key).equals(b8.FormType.b) &&
                            (options.savedValues.read("previously_completed_payment_form") as String?) != key
                        ) {
                            // If reporter.report throws, the key is not stored, so the same key is tried again
                            // on the next emission.
                            options.reporter.report(key)
                            // The value comes first and the key name second, which is the same
                            // name the read above uses.
                            options.savedValues.write(
                                key,
                                "previously_completed_payment_form"
                            )
                        }
                    }
            }

            10 -> {
                @Suppress("NAME_SHADOWING")
                val value = value as payment.parcel.PaymentSelection?
                val options = target as app.paymentsheet.SelectionMandate
                // A null value passes null and false; the flag is true only for a NewMethodSelection whose
                // createParams.n is SepaDebit.
                options.setMandate(
                    value?.l(
                        options.merchantName,
                        options.isSetup.invoke() as Boolean
                    ),
                    value is k8.NewMethodSelection &&
                        value.createParams.type ==
                        PaymentMethodType.SepaDebit
                )
            }

            11 -> {
                @Suppress("NAME_SHADOWING")
                val value = value as String
                val controller = target as c8.j0_2
                // Only an empty string clears the icon. A whitespace-only string such as " " has
                // length 1, so it still shows the icon.
                if (value.length == 0) {
                    controller.q.d.update { null }
                } else {
                    controller.q.d.update {
                        // Each non-empty emission builds a new TrailingIcon that holds controller
                        // through ClearTextAction. This replaces the previous icon object even
                        // when the text only grew by one character.
                        c9.TrailingIcon(
                            2131165507,
                            true,
                            app.addresselement.ClearTextAction(0, controller),
                            2
                        )
                    }
                }
            }

            12 -> {
                val collectedElement =
                    value as c8.m?
                val state = target as app.addresselement.CollectedAddress
                // name, phone and checkbox keep the old value when present, but address prefers the newly
                // collected one. For example, old address A and new address B give B, while old name A and
                // new name B keep A.
                val oldState = state.details.value
                val additionalDetails = collectedElement?.b()
                val updatedAdditionalDetails = c8.b_2(
                    oldState?.name ?: additionalDetails?.name,
                    additionalDetails?.address ?: oldState?.address,
                    oldState?.phone ?: additionalDetails?.phone,
                    oldState?.checkboxChecked ?: additionalDetails?.checkboxChecked
                )
                // The metadata is built from the merged details, so onAddress receives the same
                // values that are emitted into details afterwards.
                val metadata = app.addresselement.AddressDetailsFactory.of(
                    updatedAdditionalDetails,
                    null
                )
                // c8.l and c8.k_2 are wrapped differently before being passed to onAddress. A null
                // element skips the callback but still emits the merged details. Any other subtype
                // throws before details is emitted, so details keeps its old value.
                if (collectedElement is c8.l) {
                    state.onAddress?.invoke(
                        c9.v_2(metadata)
                    )
                } else if (collectedElement is c8.k_2) {
                    state.onAddress?.invoke(
                        c9.w_2(metadata)
                    )
                } else if (collectedElement != null) {
                    throw NoWhenBranchMatchedException()
                }
                // Emitted after the callback, so collectors of details see the merged details only after
                // onAddress has run.
                state.details.emit(updatedAdditionalDetails)
            }

            13 -> {
                // update runs its lambda again if q changed in the meantime, so the copy is always
                // built from the latest state.
                @Suppress("NAME_SHADOWING")
                val value = value as e7.L_2
                (target as e7.j_2).q.update { oldState ->
                    e7.l.a(oldState, value, false, false, null, 4094)
                }
            }

            14 -> {
                @Suppress("NAME_SHADOWING")
                val value = value as String
                // A null element, a null controller or a null editor makes this a no-op. isBlank
                // counts whitespace as empty, so a field holding "  " is overwritten with value.
                val element = target as app.form.FieldElement?
                val current = element?.controller?.currentText()
                // Only fill the field while it has no text of its own.
                if ((current == null || current.isBlank()) && element != null) {
                    element.controller?.editor?.setText(value)
                }
            }

            15 -> {
                val result = value as j5.g_2
                val activity: Activity = target as PassiveChallengeActivity
                // The result is stored as it is, without wrapping, under the contract's extra key.
                // The result code is 4638, not RESULT_OK.
                activity.setResult(
                    4638,
                    Intent().putExtras(
                        bundleOf(
                            "com.stripe.android.challenge.PassiveChallengeActivityContract.extra_result"
                                to result
                        )
                    )
                )
                activity.finish()
            }

            // The value, null included, is passed on unchanged. Only the Consumer type is checked
            // at the cast, because its type argument is erased.
            16 -> {
                (target as java.util.function.Consumer<Any?>).accept(value)
            }

            // Null strings are skipped, and so are nulls in branch 19.
            17 -> {
                (value as String?)?.let { value ->
                    (target as k7.p_2).n(value)
                }
            }

            18 -> {
                val result = value as l5.e_2
                val activity: Activity = target as PassiveChallengeWarmerActivity
                // This branch is the same as branch 15 but uses its own extra key and result code
                // 4639.
                activity.setResult(
                    4639,
                    Intent().putExtras(
                        bundleOf(
                            "com.stripe.android.challenge.warmer.activity.PassiveChallengeWarmerContract.extra_result"
                                to result
                        )
                    )
                )
                activity.finish()
            }

            19 -> {
                (value as String?)?.let { exception ->
                    (target as n8.C_2).controller.editor.setText(exception)
                }
            }

            20 -> {
                // The flag is inverted before it is stored, so an emitted true passes false to
                // q8.C_2.a, and false passes true.
                val async = value as Boolean
                (target as q8.G_2).b.update { state ->
                    q8.C_2.a(state, null, !async, 5)
                }
            }

            21 -> {
                // Duration is an inline value class, so in this Any? flow it arrives boxed, and
                // the cast unboxes it.
                val duration = (value as kotlin.time.Duration)
                (target as r8.A_2).l.update { config ->
                    r8.p_2.a(config, duration, null, false, 14)
                }
            }

            22 -> {
                @Suppress("NAME_SHADOWING")
                val value = value as u6.LiteEffect
                val activity = target as FinancialConnectionsSheetLiteActivity
                // Any effect other than LoadUrl, Finish or OpenCustomTab throws
                // NoWhenBranchMatchedException.
                when (value) {
                    is u6.LoadUrl -> {
                        val webView = activity.k
                        webView.loadUrl(
                            value.url
                        )
                    }

                    is u6.Finish -> {
                        // The result is stored as given, without wrapping, under the connections
                        // sheet contract key, with RESULT_OK.
                        activity.setResult(
                            Activity.RESULT_OK,
                            Intent().putExtras(
                                bundleOf(
                                    "com.stripe.android.financialconnections.ConnectionsSheetContract.extra_result"
                                        to value.result
                                )
                            )
                        )
                        activity.finish()
                    }

                    is u6.OpenCustomTab -> {
                        val url = value.url
                        val builder = D0.Z_2()
                        val builderIntent = builder.c as Intent
                        builderIntent.putExtra(
                            "android.support.customtabs.extra.TITLE_VISIBILITY",
                            1
                        )
                        builder.c()
                        builderIntent.putExtra(
                            "org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_STAR_BUTTON",
                            true
                        )
                        val customTabsIntent = builder.b()
                        val tabIntent = customTabsIntent.k as Intent
                        // The url is set as the data of the intent taken from customTabsIntent.
                        // That intent is started together with the Bundle held in l_2, which may
                        // be null.
                        tabIntent.setData(Uri.parse(url))
                        activity.startActivity(
                            tabIntent,
                            customTabsIntent.l_2 as Bundle?
                        )
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            23 -> {
                @Suppress("NAME_SHADOWING")
                val value = value as v8.f0_2
                val owner = target as r.d_2
                val metadata = value.b
                val handler = owner.handler as n7.EmbeddedWalletHandler
                // handler.state and handler.savedValues are read once here and then used for all
                // three writes below.
                val state = handler.state
                val savedState = handler.savedValues
                savedState.write(
                    n7.b_2.g(state.value, null, metadata.L, 1),
                    "LINK_EMBEDDED_STATE_KEY"
                )
                val configuration = metadata.D?.j
                val page = n7.e_2.j
                // Both branches save the same page value into LINK_EMBEDDED_STATE_KEY. They differ
                // only in whether a session is started first, which happens when metadata.D?.j is
                // present.
                if (configuration == null) {
                    savedState.write(
                        n7.b_2.g(state.value, page, null, 2),
                        "LINK_EMBEDDED_STATE_KEY"
                    )
                } else {
                    // start() runs before the page is saved. If it throws, the page write is
                    // skipped, and only the write with metadata.L remains.
                    handler.launcher.session(configuration).start()
                    savedState.write(
                        n7.b_2.g(state.value, page, null, 2),
                        "LINK_EMBEDDED_STATE_KEY"
                    )
                }
            }

            24 -> {
                val state = value as i8.b_2
                @Suppress("UNCHECKED_CAST")
                val callback = target as (i8.b_2) -> Any?
                callback.invoke(state)
            }

            25 -> {
                // If the holder's value is null, the safe call skips c and the when is never
                // evaluated, so even an unknown subtype does not throw. With a button present, a
                // null state passes null to c, and an unknown non-null subtype throws.
                val primaryButtonState = value as payment.parcel.H_2?
                ((target as S.Y_2<*>).value as PrimaryButton?)?.c(
                    when (primaryButtonState) {
                        is payment.parcel.E_2 -> v8.d1_2.a
                        is payment.parcel.F_2 -> v8.e1_2.a
                        is payment.parcel.D_2 -> {
                            v8.c1_2(
                                primaryButtonState.onComplete
                            )
                        }

                        else ->
                            primaryButtonState?.let {
                                throw NoWhenBranchMatchedException()
                            }
                    }
                )
            }

            26 -> {
                // The emitted value is never read. Each emission only builds x8.s_2 for owner and
                // runs it on owner.context.
                val owner = target as x8.u_2
                @Suppress("UNCHECKED_CAST")
                val block = x8.s_2(owner, null) as suspend CoroutineScope.() -> Unit
                // emit suspends until the block finishes on owner.context, so the next value waits for
                // it.
                withContext(owner.context, block)
            }

            else -> {
                // Keeps the first value and stops the collection.
                @Suppress("UNCHECKED_CAST")
                val result = target as Ref.ObjectRef<Any?>
                // The value is stored before the throw, so it is already in result.element when
                // the exception reaches the caller.
                result.element = value
                throw ya.a_2(this)
            }
        }
    }
}
