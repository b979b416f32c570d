package link.launcher

import android.os.Parcel
import app.checkout.LinkConfiguration
import app.checkout.LinkLauncher
import app.contract.LinkContractFactory
import app.link.LinkAccount
import app.link.LinkStore
import app.signup.UserInput
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payment.model.BillingDetails
import payment.model.CreateParams
import payment.model.PaymentMethodType
import payment.wallet.LinkAccountFactory
import payment.wallet.LinkLauncherFactory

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
        parcel.setDataPosition(0)
        @Suppress("DEPRECATION")
        val restored = parcel.readParcelable<LauncherResult>(LauncherResult::class.java.classLoader)
        parcel.recycle()
        assertEquals(result, restored)
        assertEquals(LauncherArguments(option), LauncherArguments(restored!!.nextConfirmationOption))
        assertEquals(3, LauncherResult.CREATOR.newArray(3).size)
    }

    @Test
    fun theFactoryBuildsALauncherFromItsProviders() {
        val account = LinkAccount()
        val store = LinkStore()
        val launcher = LinkLauncherFactory(LinkAccountFactory { account }, LinkContractFactory(), InstanceFactory.create("pk_test") as InstanceFactory<*>,
            Provider { store }, 0).get() as LinkLauncher
        assertSame(account, launcher.account)
        assertEquals("pk_test", launcher.identifier)
        assertSame(store, launcher.store)
    }
}
