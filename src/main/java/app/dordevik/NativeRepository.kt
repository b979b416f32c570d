package app.dordevik

import app.api.ApiException
import app.errors.FcDetailedError
import app.errors.FcSimpleError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiRequest
import network.NetworkClient

/** A bank the sheet can connect to, with the address of its sign-in page. */
data class Institution(val id: String, val name: String, val url: String?)

/** The payments API as the native bank-connection sheet uses it; a failure comes as the sheet's error for the pane. */
class NativeRepository(private val client: NetworkClient) {
    suspend fun institutions(): Result<List<Institution>> = withContext(Dispatchers.IO) {
        runCatching {
            val data = client.execute(ApiRequest("GET", "institutions", emptyMap())).json().getJSONArray("data")
            (0 until data.length()).map { data.getJSONObject(it) }
                .map { Institution(it.getString("id"), it.getString("name"), it.optString("url").ifEmpty { null }) }
        }.recoverCatching { throw if (it is ApiException) FcDetailedError("institution_picker", it.message) else FcSimpleError("institution_picker", it.message) }
    }
}
