/*
 * Runs countExports on the IO dispatcher while isSorting is raised, then sets checked and adds one
 * to exportCount only when countExports returns true.
 */
package app.survey

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateExportCounter(
    hasDataset: Boolean,
    isSorting: MutableState<Boolean>,
    context: Context,
    checked: MutableState<Boolean>,
    exportCount: MutableIntState
) {
    // Without a dataset no state changes at all.
    if (!hasDataset) return
    isSorting.value = true
    val ok = withContext(Dispatchers.IO) { countExports(context) }
    checked.value = true
    isSorting.value = false
    if (ok) exportCount.intValue = exportCount.intValue + 1
}
