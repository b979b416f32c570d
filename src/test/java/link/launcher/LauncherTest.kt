/*
 * Writes a LauncherResult holding a LinkInlineSignupConfirmationOption into a Parcel and reads it
 * back. It checks that the option survives intact and that CREATOR builds arrays of the requested
 * size.
 */
package link.launcher

import android.os.Parcel
import app.checkout.LinkConfiguration
import app.signup.UserInput
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payment.model.BillingDetails
import payment.model.CreateParams
import payment.model.PaymentMethodType

@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    @Test
    fun theResultCarriesTheNextOptionThroughAParcel() {
        val option = LinkInlineSignupConfirmationOption(
            CreateParams(PaymentMethodType.Card, BillingDetails("tok_1", setOf("android_pay")), null, null, null, null, null),
            null, null, ObjectWithText("requested"), LinkConfiguration("Shop"), UserInput("jo@shop.test"), null,
        )
        val result = LauncherResult(option)
        val parcel = Parcel.obtain()
        parcel.writeParcelable(result, 0)
        // Rewinds to the start so that reading begins where writing began.
        parcel.setDataPosition(0)
        @Suppress("DEPRECATION")
        val restored = parcel.readParcelable<LauncherResult>(LauncherResult::class.java.classLoader)
        parcel.recycle()
        assertEquals(result, restored)
        // LauncherArguments built from the restored option equal those built from the original, so
        // the option is carried through whole.
        assertEquals(LauncherArguments(option), LauncherArguments(restored!!.nextConfirmationOption))
        assertEquals(3, LauncherResult.CREATOR.newArray(3).size)
    }
}
