/*
 * Gathers many unrelated one-argument callbacks into one class, and an integer index fixed at
 * construction picks which body invoke runs. Each branch casts the untyped argument to the type it
 * expects, so passing the wrong kind of value for an index fails with ClassCastException. The
 * branches set up navigation arguments, build a view model from CreationExtras and saved state,
 * and make modified copies of a native sheet state. Others turn regex matches into HTML markup,
 * register the destinations of a navigation graph, and format JSON members and key-value pairs.
 */
package app.navigation

import D5.K_2
import F6.P
import H5.V0_2
import androidx.navigation.NavType
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.ViewModelProvider
import app.form.u1
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavGraphBuilder
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonElement
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity
import com.stripe.android.shoppay.ShopPayActivity
import app.payment.ui.f1_2
import z6.Q2_2
import z6.m1_2

/**
 * What comes back depends on the branch: Unit, a string, a state copy or a view model. Indexes 16
 * and 19 only throw.
 */
class NavigationLambda(@JvmField val index: Int) : Function1<Any?, Any?> {
    // Each instance runs the lambda body selected by its index.
    override fun invoke(it: Any?): Any? {
        // These three locals are read on every call whatever the index, though only some branches
        // use them.
        val navType = NavType.StringType
        val applicationKey = ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY
        val defaultWebAuthFlow = F6.O.j
        when (index) {
            // Indexes 0 and 1 set up an argument the same way, as string-typed and nullable, and
            // return Unit.
            0 -> return (it as NavArgumentBuilder).let { builder ->
                builder.type = navType
                builder.nullable = true
                Unit
            }
            1 -> return (it as NavArgumentBuilder).let { builder ->
                builder.type = navType
                builder.nullable = true
                Unit
            }
            2 -> return (it as CreationExtras).let { extras ->
                val savedStateHandle: SavedStateHandle = extras.createSavedStateHandle()
                val application = extras[applicationKey] as Application
                ShopPayActivity.o
                // A missing or null shop_pay_args entry throws B8.r_2 with "No args found" before
                // any provider is created.
                val args = savedStateHandle.get<Any>("shop_pay_args") as B8.p_2? ?: throw B8.r_2("No args found")
                val shopPayArgs = args.m_2
                val i = t7.o_2()
                val bc = t7.e_2()
                DoubleCheck.provider(G7.a_2(22, bc))
                val config = C8.a_2.a
                DoubleCheck.provider(F7.b_2(i, config, 10))
                InstanceFactory.create(shopPayArgs)
                val handlerFactory = j8.b_2(bc)
                DoubleCheck.provider(handlerFactory)
                y7.a_2.a(shopPayArgs)
                throw IllegalStateException("ShopPayHandlers not found")
            }
            3 -> return (it as D5.g_2).let { value ->
                value.toString()
            }
            // Wraps capture group 1 in bold tags, so a match whose groupValues are the whole text
            // and "Terms" yields <b>Terms</b>. Indexes 4 and 5 are identical, and a match with no
            // group 1 throws IndexOutOfBoundsException.
            4 -> return (it as MatchResult).let { match ->
                "<b>" + match.groupValues.get(1) + "</b>"
            }
            5 -> return (it as MatchResult).let { match ->
                "<b>" + match.groupValues.get(1) + "</b>"
            }
            // Group 1 is the visible text and group 2 the target, so groups "here" and "page.html"
            // give <a href="page.html">here</a>.
            6 -> return (it as MatchResult).let { match ->
                val href = match.groupValues.get(2)
                val displayText = match.groupValues.get(1)

                "<a href=\"" + href + "\">" + displayText + "</a>"
            }
            7 -> return (it as K_2).let { value ->
                value.toString()
            }
            // An unset system property maps to an empty string instead of null, so the result is
            // never null.
            8 -> return (it as String).let { name ->
                (System.getProperty(name) ?: "")
            }
            9 -> return (it as String).let { value ->
                value
            }
            // Builds the native sheet view model. Required arguments come from saved state and
            // optional restored values from a Bundle, and both feed the NativeSheetState that the
            // component is built with.
            10 -> return (it as CreationExtras).let { extras ->
                val savedStateHandle: SavedStateHandle = extras.createSavedStateHandle()
                val application = extras[applicationKey] as Application
                FinancialConnectionsSheetNativeActivity.o

                // A missing or null arguments entry throws IllegalArgumentException. The
                // saved-state Bundle read next may be absent.
                val args = savedStateHandle.get<Any>("DordeVikSheetNativeActivityArgs") as t6.p_2? ?: throw IllegalArgumentException("Required value was null.")
                val savedState = savedStateHandle.get<Any>("DordeVikSheetNativeState") as Bundle?
                val initialWebAuthFlow: P = savedState?.getParcelable<P>("webAuthFlow") ?: defaultWebAuthFlow
                val sessionData: Q2_2 = args.l_2
                val sessionFlag = sessionData.l_2.j
                val manifest: m1_2 = sessionData.j
                // initiallyDisplayLinkSignupView is true exactly when manifest.s is false.
                val initiallyDisplayLinkSignupView = !manifest.s
                val firstInit = savedState?.getBoolean("firstInit", true) ?: true
                val manifestTheme = manifest.c0
                // Falls back to L6.SheetTheme.light when the manifest carries no theme.
                val theme = if (manifestTheme != null) I6.o_2.a(manifestTheme) else L6.SheetTheme.light
                // A null manifest.T is treated as false.
                val manifestFlag = manifest.T ?: false
                val initialPane = manifest.v
                val configuration = args.j
                val elementsSessionContext = args.k
                val manifestSetting = manifest.t
                val extraContext = args.m
                // The constructor arguments are positional, so their order must match the
                // parameter list. The null and false in the middle are passed as constants.
                val state = F6.NativeSheetState(
                    configuration,
                    initialWebAuthFlow,
                    firstInit,
                    elementsSessionContext,
                    sessionFlag,
                    initiallyDisplayLinkSignupView,
                    null,
                    false,
                    initialPane,
                    theme,
                    manifestFlag,
                    manifestSetting,
                    extraContext,
                )

                // Session data goes to the component only on first init; a restored instance
                // passes null instead.
                val initialData = if (firstInit) sessionData else null
                val client = T5.SharedClient.a.a(application)
                // The view model comes from the component's J provider and is cast to F6.y_2, so
                // any other type there fails the cast.
                T5.NativeSheetComponent(client, initialData, savedStateHandle, application, state, elementsSessionContext).J.get() as F6.y_2
            }
            // Indexes 11 to 15 each return a copy made by NativeSheetState.a, varying the second
            // argument and the trailing integer. Index 13 passes the default web auth flow, 15
            // passes a new F6.K_2 built with null, and the rest pass null.
            11 -> return (it as F6.NativeSheetState).let { state ->
                F6.NativeSheetState.a(state, null, null, 8127)
            }
            12 -> return (it as F6.NativeSheetState).let { state ->
                F6.NativeSheetState.a(state, null, null, 8187)
            }
            13 -> return (it as F6.NativeSheetState).let { state ->
                F6.NativeSheetState.a(state, defaultWebAuthFlow, null, 8189)
            }
            14 -> return (it as F6.NativeSheetState).let { state ->
                F6.NativeSheetState.a(state, null, null, 8063)
            }
            15 -> return (it as F6.NativeSheetState).let { state ->
                F6.NativeSheetState.a(state, F6.K_2(null), null, 8189)
            }
            // Indexes 16 and 19 cast to e7.l, so a wrong type fails with ClassCastException;
            // otherwise they always throw IllegalStateException and never return.
            16 -> {
                it as e7.l
                throw IllegalStateException("`CustomerSheet` does not implement `Link` and should not receive `InlineSignUpViewState` updates")
            }
            // Indexes 17 and 20 only check the argument's type by casting and return Unit.
            17 -> return (it as f1_2).let {
                Unit
            }
            // Returns the last element cast to V0_2, and an empty list throws
            // NoSuchElementException.
            18 -> return (it as List<*>).let { list ->
                (list.last() as V0_2)
            }
            19 -> {
                it as e7.l
                throw IllegalStateException("`CustomerSheet` does not implement `Link` and should not receive `InlineSignUpViewState` updates")
            }
            20 -> return (it as n8.A_2).let {
                Unit
            }
            // Registers 23 destinations in this order, 18 through t3.d_2.D and 5 through t3.d_2.t.
            // A destination missing from this list is not part of the graph.
            21 -> return (it as NavGraphBuilder).let { graph ->
                t3.d_2.D(graph, ConsentDestination)
                t3.d_2.D(graph, InstitutionPickerDestination)
                t3.d_2.D(graph, PartnerAuthDestination)
                t3.d_2.D(graph, AccountPickerDestination)
                t3.d_2.t(graph, PartnerAuthDrawerDestination)
                t3.d_2.t(graph, ExitDestination)
                t3.d_2.D(graph, SuccessDestination)
                t3.d_2.D(graph, ManualEntryDestination)
                t3.d_2.D(graph, ManualEntrySuccessDestination)
                t3.d_2.D(graph, AttachPaymentAccountDestination)
                t3.d_2.D(graph, ResetDestination)
                t3.d_2.D(graph, SaveToWalletDestination)
                t3.d_2.D(graph, WalletLoginDestination)
                t3.d_2.t(graph, NoticeDestination)
                t3.d_2.D(graph, WalletVerificationDestination)
                t3.d_2.D(graph, SaveVerificationDestination)
                t3.d_2.D(graph, WalletAccountPickerDestination)
                t3.d_2.D(graph, StepUpVerificationDestination)
                t3.d_2.D(graph, BankAuthRepairDestination)
                t3.d_2.D(graph, UnexpectedErrorDestination)
                t3.d_2.t(graph, AccountUpdateRequiredDestination)
                t3.d_2.t(graph, DataAccessDestination)
                t3.d_2.D(graph, ErrorDestination)
                Unit
            }
            // Formats a pair of Strings as key=value, so ("a", "1") gives a=1. A non-String
            // component throws ClassCastException.
            22 -> return (it as Pair<*, *>).let { pair ->
                "${(pair.first as String)}=${(pair.second as String)}"
            }
            // Runs K0.u_2.a on the semantics receiver for its effect and returns Unit.
            23 -> return (it as K0.j_2).let { semantics ->
                K0.u_2.a(semantics)
                Unit
            }
            // Passes L6.a_2.q and the 8 by 8 value from u1.c to the draw call, and forwards the
            // zero offsets, null and 246 as given.
            24 -> return (it as n0.d_2).let { drawScope ->
                n0.d_2.y(drawScope, L6.a_2.q, 0L, 0L, u1.c(8.0F, 8.0F), null, 246)
                Unit
            }
            // Declares five named elements in this order. Each element's descriptor comes from
            // Ja.q_2 applied to unnamed.a_2 with the indexes 8 through 12 in turn.
            25 -> return (it as ClassSerialDescriptorBuilder).let { descriptorBuilder ->

                descriptorBuilder.element("JsonPrimitive", Ja.q_2(unnamed.a_2(8)))
                descriptorBuilder.element("JsonNull", Ja.q_2(unnamed.a_2(9)))
                descriptorBuilder.element("JsonLiteral", Ja.q_2(unnamed.a_2(10)))
                descriptorBuilder.element("JsonObject", Ja.q_2(unnamed.a_2(11)))
                descriptorBuilder.element("JsonArray", Ja.q_2(unnamed.a_2(12)))

                Unit
            }
            // Builds one member string: Ka.z_2.a writes the key, then a colon is appended, then
            // the value's toString, with no spaces added.
            26 -> return (it as Map.Entry<*, *>).let { entry ->
                val key = entry.key as String
                val value = entry.value as JsonElement

                (StringBuilder()).also { it1 ->
                    Ka.z_2.a(it1, key)
                    it1.append(':')
                }.append(value).toString()
            }
            // A null input, or a null y on it, gives null instead of throwing.
            27 -> return (it as q7.n_2?).let { value ->
                value?.y?.l_2
            }
            28 -> return (it as N7.t_2).let { value ->
                value.d
            }
            else -> return (it as O7.w_2).let {
                // Any index above 28 lands here, casts to O7.w_2 and returns Unit.
                Unit
            }
        }
    }
}
