/*
 * Starts each activity listed in the app manifest under Robolectric and prints what it shows, one
 * block per activity. extras creates what the activities need through the payments API and
 * returns, per activity class name, a lambda that fills its intent. After start, the test idles
 * the main looper until the activity finishes or a time limit passes. screen then describes the
 * outcome, trying the Compose tree first and the plain view tree last. Any activity that throws is
 * printed and recorded, and exactly one is expected to fail.
 */
package starts

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.contentTree
import apiserver.ApiServer
import app.addresselement.AddressPrefill
import challengeprovider.ChallengeProvider
import com.google.android.libraries.places.api.Place
import com.google.android.libraries.places.api.Places
import com.stripe.android.challenge.PassiveChallengeActivity
import com.stripe.android.financialconnections.lite.FinancialConnectionsSheetLiteActivity
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity
import com.stripe.android.paymentelement.embedded.form.FormActivity
import com.stripe.android.paymentelement.embedded.manage.ManageActivity
import com.stripe.android.payments.bankaccount.ui.CollectBankAccountActivity
import com.stripe.android.payments.paymentlauncher.PaymentLauncherConfirmationActivity
import com.stripe.android.paymentsheet.PaymentSheetActivity
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingActivity
import diagnostics.ErrorLogger
import network.NetworkClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import paymentsheet.PaymentConfig
import repository.PaymentsRepository
import sheet.FinancialConnectionsConfiguration

/**
 * The library's example: every activity of the manifest started from its intent (on the payments API stand-in, with a
 * customer, a card, an intent, two banks and a bank-connection session), printing what its screen shows, or the
 * result it finished with, or why it would not start.
 */
@RunWith(RobolectricTestRunner::class)
class Example {
    private fun api() = PaymentsRepository(NetworkClient(ErrorLogger(), "pk_test"))

    /**
     * Must run after ApiServer.start, since it calls the API at once. The lambdas capture the ids
     * it gets back, so each intent names objects that exist.
     */
    private fun extras(): Map<String, Intent.() -> Unit> {
        val api = api()
        // Card details go as form keys such as card[last4]; only the id of the new method is kept,
        // for the confirmation activity's EXTRA_METHOD.
        val card = api.call("POST", "payment_methods", mapOf("type" to "card", "customer" to "cus_1", "card[last4]" to "4242", "card[brand]" to "visa")).getString("id")
        val intent = api.call("POST", "payment_intents", mapOf("amount" to "1000", "currency" to "usd")).getString("id")
        api.call("POST", "institutions", mapOf("name" to "First Bank"))
        // The connection sheets receive this session's client_secret, not its id, in their
        // configuration.
        val session = api.call("POST", "financial_connections_sessions",
            mapOf("hosted_auth_url" to "https://auth.example/s/1", "success_url" to "https://auth.example/done", "cancel_url" to "https://auth.example/cancel"))
        // The place list and the challenge token for site_1 are set before any activity starts;
        // the token is cleared in the test's finally block.
        Places.initialize(RuntimeEnvironment.getApplication(), listOf(Place("p1", "123 Main Street", "San Francisco", "CA", "94107", "US")))
        ChallengeProvider.tokens["site_1"] = "token_1"
        // Keys are class names, as plain strings where the class is not imported, and must match
        // the manifest names exactly, because startsEveryActivity looks lambdas up by those names.
        return mapOf(
            AddressElementActivity::class.java.name to { putExtra(AddressElementActivity.EXTRA_PREFILL, AddressPrefill(payment.model.Address(null, "US", null, null, null, null))) },
            ManageActivity::class.java.name to { putExtra(ManageActivity.EXTRA_CUSTOMER, "cus_1").putExtra(PaymentSheetActivity.EXTRA_PUBLISHABLE_KEY, "pk_test") },
            FormActivity::class.java.name to { putExtra(FormActivity.EXTRA_PAYMENT_METHOD_TYPE, "card") },
            PaymentLauncherConfirmationActivity::class.java.name to {
                putExtra(PaymentLauncherConfirmationActivity.EXTRA_INTENT, intent).putExtra(PaymentLauncherConfirmationActivity.EXTRA_METHOD, card)
                    .putExtra(PaymentLauncherConfirmationActivity.EXTRA_PUBLISHABLE_KEY, "pk_test")
            },
            PaymentSheetActivity::class.java.name to {
                putExtra(PaymentSheetActivity.EXTRA_CONFIG, PaymentConfig(intent, "cus_1", "Shop", null)).putExtra(PaymentSheetActivity.EXTRA_PUBLISHABLE_KEY, "pk_test")
            },
            "com.stripe.android.link.LinkActivity" to {
                putExtra("wallet_args", com.stripe.android.link.LinkActivityContract.Args(app.config.CheckoutConfiguration("Shop", null, intent), "pk_test"))
            },
            "com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity" to {
                putExtra("DordeVikSheetNativeActivityArgs", t6.p_2(FinancialConnectionsConfiguration(session.getString("client_secret"), "pk_test", null), null,
                    z6.Q2_2(z6.m1_2(false, null, null, Pane.INSTITUTION_PICKER, null), z6.Q2_2.Visual(false)), null))
            },
            PollingActivity::class.java.name to { putExtra(PollingActivity.EXTRA_ARGS, polling.PollingArgs(intent, "pk_test")) },
            "com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity" to {
                putExtra("transaction_args", transaction.TransactionArgs("tx_1", intent))
            },
            GooglePayLauncherActivity::class.java.name to { putExtra(GooglePayLauncherActivity.EXTRA_INTENT, intent) },
            PassiveChallengeActivity::class.java.name to { putExtra(PassiveChallengeActivity.EXTRA_SITE_KEY, "site_1") },
            "com.stripe.android.challenge.warmer.activity.PassiveChallengeWarmerActivity" to { putExtra(PassiveChallengeActivity.EXTRA_SITE_KEY, "site_1") },
            "com.stripe.android.financialconnections.FinancialConnectionsSheetActivity" to {
                putExtra(FinancialConnectionsSheetLiteActivity.EXTRA_CONFIG, FinancialConnectionsConfiguration(session.getString("client_secret"), "pk_test", null))
            },
            FinancialConnectionsSheetLiteActivity::class.java.name to {
                putExtra(FinancialConnectionsSheetLiteActivity.EXTRA_CONFIG, FinancialConnectionsConfiguration(session.getString("client_secret"), "pk_test", null))
            },
            // the host gives the pay flow its handlers; without them it stops with the code's own error
            "com.stripe.android.shoppay.ShopPayActivity" to { putExtra("shop_pay_args", B8.p_2("checkout_1")) },
            CollectBankAccountActivity::class.java.name to {
                // The client secret is built from the intent id, so an intent pi_x gives
                // pi_x_secret_1.
                putExtra(CollectBankAccountActivity.EXTRA_CLIENT_SECRET, "${intent}_secret_1").putExtra(CollectBankAccountActivity.EXTRA_PUBLISHABLE_KEY, "pk_test")
            },
        )
    }

    /**
     * Describes one view per line: its class's simple name, then #entry name of its id, or the
     * number when the id has no resource entry, then the quoted text of a TextView. Children
     * follow, two more spaces deep per level, so a LinearLayout holding a TextView reading Pay
     * gives LinearLayout, then '  TextView "Pay"'.
     */
    private fun views(view: View, indent: String): String = indent + view.javaClass.simpleName +
        (if (view.id != View.NO_ID) " #" + runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.id.toString()) else "") +
        ((view as? TextView)?.text?.let { " \"$it\"" } ?: "") + "\n" +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).joinToString("") { views(group.getChildAt(it), "$indent  ") } } ?: "")

    /**
     * Describes the activity by the first case that applies: its Compose tree, the result it
     * finished with, the activity it started, or else its view tree under android.R.id.content.
     */
    private fun screen(activity: Activity): String {
        // An activity for which the cast or contentTree throws falls through to the later cases.
        val tree = runCatching { contentTree(activity as ComponentActivity) }.getOrNull()
        if (tree != null) return tree.dump()
        if (activity.isFinishing) {
            val result = shadowOf(activity).resultIntent
            @Suppress("DEPRECATION")
            return "finished with ${shadowOf(activity).resultCode}: " + result?.extras?.let { e -> e.keySet().associateWith { e.get(it) } }
        }
        // a start for a result is also among the plain starts: both are taken, so the next activity shows only its own
        val next = shadowOf(activity).nextStartedActivity?.also { shadowOf(activity).nextStartedActivityForResult }
        if (next != null) return "started ${next.component?.shortClassName}"
        return views(activity.window.decorView.findViewById<View>(android.R.id.content)!!, "")
    }

    @Test
    fun startsEveryActivity() {
        val server = ApiServer.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            val extras = extras()
            // The list comes from the manifest, so a new activity is started without changing the
            // loop, though the count asserted below must change with it.
            val activities = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!.map { it.name }
            val failed = mutableListOf<String>()
            for (name in activities) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(name) as Class<Activity>
                // Activities with no entry in extras start with a bare intent.
                val intent = Intent(app, type).apply { extras[name]?.invoke(this) }
                val shown = runCatching {
                    // setup drives the activity through create, start and resume; an exception
                    // there or in screen lands in getOrElse.
                    val activity = Robolectric.buildActivity(type, intent).setup().get()
                    // what the activity asks the API for comes back on other threads
                    val end = System.currentTimeMillis() + 1500
                    // Polls every 50 ms for at most 1.5 s, idling the main looper so work posted
                    // back from those threads runs; an activity that never finishes shows its
                    // screen once time runs out.
                    while (!activity.isFinishing && System.currentTimeMillis() < end) {
                        shadowOf(android.os.Looper.getMainLooper()).idle()
                        Thread.sleep(50)
                    }
                    screen(activity)
                }.getOrElse { failed += name; "does not start: $it" }
                // The printed blocks are the test's output; the assertions check only the count
                // and which activities failed.
                println("== $name\n$shown")
            }
            assertEquals(19, activities.size)
            // Any other activity that throws makes this list differ and fails the test.
            assertEquals(listOf("com.stripe.android.shoppay.ShopPayActivity"), failed)
        } finally {
            // Runs in finally so the challenge token set in extras does not leak into other tests,
            // and the server stops even when an assertion fails.
            ChallengeProvider.tokens.clear()
            server.stop()
        }
    }
}
