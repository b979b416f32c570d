package polling

enum class PollingStatus { Active, Succeeded, Failed, Canceled }

data class PollingUiState(val status: PollingStatus)

/** Polls an intent's status until it leaves processing; a failure ends the polling. */
class PollingModel : androidx.lifecycle.ViewModel() {
    val state = kotlinx.coroutines.flow.MutableStateFlow(PollingUiState(PollingStatus.Active))
    var finished = false
        private set

    fun onFailed() {
        finished = true
        state.value = PollingUiState(PollingStatus.Failed)
    }
}
