package app.license2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** Debounces, then fetches unit suggestions for the entered unit name. */
class DeviceListCheck(
    private val status: MutableState<String?>,
    private val unit: MutableState<String>,
    private val suggestions: MutableState<List<String>>,
    private val expanded: MutableState<Boolean>,
    private val loading: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        // Suggestions apply only in the idle or rejected states with a non-blank name. Otherwise the
        // list and flag are cleared.
        if (status.value !in setOf("idle", "rejected") || unit.value.isBlank()) {
            suggestions.value =  emptyList()
            expanded.value = false
            return
        }
        // A cancellation during this 280 ms wait skips the request entirely.
        delay(280)
        loading.value = true
        try {
            val list = withContext(Dispatchers.IO, UnitSuggestionsFetcher(unit, null) as suspend CoroutineScope.() -> List<String>)
            suggestions.value = list
            val hit = list.any { it.equals(unit.value, ignoreCase = true) }
            // An exact match leaves the suggestion flag as it is
            if (!hit) {
                // The flag is raised only when the list is non-empty and no entry matches the name
                // ignoring case.
                expanded.value = !list.isEmpty()
            }
        } catch (e: Exception) {
            suggestions.value =  emptyList()
            expanded.value = false
        } finally {
            // Runs on success, failure and cancellation alike.
            loading.value = false
        }
    }
}
