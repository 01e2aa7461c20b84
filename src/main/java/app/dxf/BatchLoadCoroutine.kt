/*
 * Passes the edit controller, surface view and three state holders to loadAll, but only for a
 * positive batch count.
 */
package app.dxf

import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.batchLoadCoroutine(
    count: Int,
    source: EditController,
    target: CadSurfaceView,
    firstStore: MutableState<DxfDocument?>,
    secondStore: MutableState<Uri?>,
    thirdStore: MutableState<String?>
) {
    // A zero or negative count returns without touching any state.
    if (count > 0) {
        loadAll(
            source,
            target,
            firstStore,
            secondStore,
            thirdStore
        )
    }
}
