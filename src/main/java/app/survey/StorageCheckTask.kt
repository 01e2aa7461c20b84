/*
 * Makes sure the storage directories exist; then either reloads the records and clears the
 * selection or sets an error status, and calls startScanning in both cases.
 */
package app.survey

import androidx.compose.runtime.MutableState
import app.storage.ensureDirectories
import app.storage.loadDraftRecords

suspend fun runStorageCheck(
    startScanning: () -> Unit,
    allItems: MutableState<List<SurveyRecord>>,
    selectedKeys: MutableState<Set<String>>,
    status: MutableState<String>
) {
    val ok = ensureDirectories()
    if (!ok) {
        status.value = "存储目录不可用"
    } else {
        loadDraftRecords(allItems)
        selectedKeys.value = emptySet()
    }
    startScanning.invoke()
}
