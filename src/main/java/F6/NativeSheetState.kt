/*
 * The native sheet's whole state as one immutable data class, changed only by making copies. Its
 * companion function a is the copy path: it changes at most four fields per call and keeps the
 * other nine as they are.
 */
package F6

import android.os.Parcelable
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import sheet.FinancialConnectionsConfiguration

/** The native sheet's state, in the order NavigationLambda 10 builds it. */
data class NativeSheetState(
    val configuration: FinancialConnectionsConfiguration,
    val webAuthFlow: P,
    val firstInit: Boolean,
    val elementsSessionContext: Parcelable?,
    val reducedBranding: Boolean,
    val initiallyDisplayLinkSignupView: Boolean,
    val viewEffect: Any?,
    val completed: Boolean,
    val initialPane: Pane,
    val theme: L6.SheetTheme,
    val testMode: Boolean,
    val manifestSetting: String?,
    val extraContext: Parcelable?,
) {
    /**
     * Example: mask 134 (2+4+128) replaces only the view effect. Mask 0 replaces all four:
     * webAuthFlow with its argument, firstInit with false, viewEffect with its argument and
     * completed with true. webAuthFlow must be non-null when bit 2 is clear, or the !! throws.
     */
    companion object {
        /**
         * copy$default with its mask: a cleared mask bit takes the new value, a set one keeps the field. Only
         * the web-auth state and the view effect are passed; the first-init flag is only ever cleared, and completed
         * only ever set.
         */
        @JvmStatic
        fun a(state: NativeSheetState, webAuthFlow: P?, viewEffect: Any?, mask: Int) = state.copy(
            webAuthFlow = if (mask and 2 == 0) webAuthFlow!! else state.webAuthFlow,
            firstInit = if (mask and 4 == 0) false else state.firstInit,
            viewEffect = if (mask and 64 == 0) viewEffect else state.viewEffect,
            completed = if (mask and 128 == 0) true else state.completed,
        )
    }
}
