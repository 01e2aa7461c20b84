package app.license2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** Debounces, then fetches suggestions for the entered device id. */
class DeviceListCheck(
    private val status: MutableState<String?>,
    private val deviceId: MutableState<String>,
    private val deviceList: MutableState<List<String>>,
    private val loading: MutableState<Boolean>,
    private val busy: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        // Suggestions apply only in the idle or rejected states with a non-blank id. Otherwise the
        // list and flag are cleared.
        if (status.value !in setOf("idle", "rejected") || deviceId.value.isBlank()) {
            deviceList.value =  emptyList()
            loading.value = false
            return
        }
        // A cancellation during this 280 ms wait skips the request entirely.
        delay(280)
        busy.value = true
        try {
            val list = withContext(Dispatchers.IO, UnitSuggestionsFetcher(deviceId))
            deviceList.value = list
            val hit = list.any { it.equals(deviceId.value, ignoreCase = true) }
            // An exact match leaves the suggestion flag as it is
            if (!hit) {
                // The flag is raised only when the list is non-empty and no entry matches the id
                // ignoring case.
                loading.value = !list.isEmpty()
            }
        } catch (e: Exception) {
            deviceList.value =  emptyList()
            loading.value = false
        } finally {
            // Runs on success, failure and cancellation alike.
            busy.value = false
        }
    }
}
