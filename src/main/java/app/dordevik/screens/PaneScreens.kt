package app.dordevik.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import app.dordevik.DordeVikViewModel
import app.intent.IntentFactory
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity

/** The panes of the native bank-connection sheet, each tagged with its pane's value. */
object PaneScreens {
    @Composable
    private fun viewModel(): DordeVikViewModel = (LocalContext.current as FinancialConnectionsSheetNativeActivity).viewModel

    /** A pane that shows its heading. */
    @Composable
    fun Screen(pane: Pane) = Box(Modifier.testTag(pane.value)) { Text(pane.value, Modifier.testTag("heading")) }

    /** The institutions the API offers, each leading to its bank's sign-in pane; a spinner while they load. */
    @Composable
    fun InstitutionPicker(pane: Pane) {
        val viewModel = viewModel()
        val institutions = viewModel.institutions.collectAsState().value
        Box(Modifier.testTag(pane.value)) {
            Text("Select your bank", Modifier.testTag("heading"))
            when {
                institutions == null -> CircularProgressIndicator()
                institutions.isFailure -> Text(institutions.exceptionOrNull()?.message.orEmpty(), Modifier.testTag("error"))
                else -> institutions.getOrThrow().forEach {
                    TextButton({ viewModel.selectInstitution(it) }, Modifier.testTag(it.id)) { Text(it.name) }
                }
            }
        }
    }

    /** Sign-in at the chosen bank, in the pane or in a sheet: Continue opens the bank's page in the browser. */
    @Composable
    fun PartnerAuth(pane: Pane, inModal: Boolean) {
        val context = LocalContext.current
        val institution = viewModel().selectedInstitution.collectAsState().value
        Box(Modifier.testTag(if (inModal) Pane.PARTNER_AUTH_DRAWER.value else pane.value)) {
            Text(institution?.name.orEmpty(), Modifier.testTag("heading"))
            val url = institution?.url
            TextButton({ UriIntentLauncher(context, IntentFactory()).openUri(url!!) }, Modifier.testTag("continue"), url != null) {
                Text("Continue")
            }
        }
    }
}
