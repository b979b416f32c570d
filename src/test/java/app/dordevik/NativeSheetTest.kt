package app.dordevik

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.activity.compose.contentTree
import apiserver.ApiServer
import app.errors.FcError
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity
import diagnostics.ErrorLogger
import network.ApiRequest
import network.NetworkClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sheet.FinancialConnectionsConfiguration
import kotlinx.coroutines.flow.update
import t6.p_2
import z6.Q2_2
import z6.m1_2

@RunWith(RobolectricTestRunner::class)
class NativeSheetTest {
    private lateinit var server: ApiServer
    private lateinit var bankId: String

    @Before
    fun start() {
        server = ApiServer.start()
        val client = NetworkClient(ErrorLogger())
        bankId = client.execute(ApiRequest("POST", "institutions", mapOf("name" to "First Bank", "url" to "https://bank.test/login"))).json().getString("id")
        client.execute(ApiRequest("POST", "institutions", mapOf("name" to "Second Bank")))
    }

    @After
    fun stop() = server.stop()

    private fun intent(first: Pane) = Intent(RuntimeEnvironment.getApplication(), FinancialConnectionsSheetNativeActivity::class.java)
        .putExtra("DordeVikSheetNativeActivityArgs", p_2(FinancialConnectionsConfiguration("las_secret", "pk_test", null), null,
            Q2_2(m1_2(false, null, null, first, null), Q2_2.Visual(false)), null))

    /** Runs the main looper until the condition holds, while the API answers on its own threads. */
    private fun await(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun theFirstPaneLeadsToAnInstitutionsPaneAndBackReturnsToIt() {
        val activity = Robolectric.buildActivity(FinancialConnectionsSheetNativeActivity::class.java, intent(Pane.INSTITUTION_PICKER)).setup().get()
        val tree = contentTree(activity)
        val viewModel = activity.viewModel
        await { tree.root.find { it.testTag == bankId } != null }
        assertEquals(listOf("Select your bank", "First Bank", "Second Bank"), tree.root.all().mapNotNull { it.text })
        println(tree.dump())

        tree.click(bankId)
        await { viewModel.currentPane.value == Pane.PARTNER_AUTH }
        assertEquals("First Bank", tree.find("partner_auth").children.first().text)
        println(tree.dump())
        assertEquals(listOf(Pane.INSTITUTION_PICKER to null, Pane.PARTNER_AUTH to Pane.INSTITUTION_PICKER), viewModel.launchedPanes.value)
        tree.click("continue")
        assertEquals("https://bank.test/login", shadowOf(activity).nextStartedActivity.dataString)

        activity.onBackPressedDispatcher.onBackPressed()
        await { viewModel.currentPane.value == Pane.INSTITUTION_PICKER }
        tree.find(bankId)
        activity.onBackPressedDispatcher.onBackPressed()
        await { activity.isFinishing }
    }

    @Test
    fun aRestoredSheetKeepsItsWebAuthStateAndTakesNoSessionDataAgain() {
        val first = Robolectric.buildActivity(FinancialConnectionsSheetNativeActivity::class.java, intent(Pane.CONSENT)).setup()
        first.get().viewModel.state.update { it.copy(webAuthFlow = F6.K_2("https://bank.test/back")) }
        val saved = Bundle()
        first.saveInstanceState(saved)
        val restored = Robolectric.buildActivity(FinancialConnectionsSheetNativeActivity::class.java, intent(Pane.CONSENT)).setup(saved).get()
        assertEquals(F6.K_2("https://bank.test/back"), restored.viewModel.state.value.webAuthFlow)
        assertFalse(restored.viewModel.state.value.firstInit)
        contentTree(restored).find("consent")
    }

    @Test
    fun thePickerShowsTheSheetsErrorWhenTheApiFails() {
        server.stop()
        val activity = Robolectric.buildActivity(FinancialConnectionsSheetNativeActivity::class.java, intent(Pane.INSTITUTION_PICKER)).setup().get()
        await { activity.viewModel.institutions.value != null }
        val error = activity.viewModel.institutions.value!!.exceptionOrNull() as FcError
        assertEquals(listOf("institution_picker", "fcError", "apiError"), listOf(error.tag, error.a(), error.original.a()))
        assertEquals(error.message, contentTree(activity).find("error").text)
    }

    @Test
    fun withoutItsArgumentsTheSheetDoesNotStart() {
        val error = assertThrows(IllegalArgumentException::class.java) {
            Robolectric.buildActivity(FinancialConnectionsSheetNativeActivity::class.java).create()
        }
        assertEquals("Required value was null.", error.message)
    }
}
