/*
 * Forwards the current project id by emitting a ProjectIdRequest, paired with a new
 * SaveProjectIdCallback, on DefaultDispatchers.eventFlow.
 */
package app.dxf

import androidx.compose.runtime.MutableState

class ForwardProjectIdJob(
    private val projectIdState: MutableState<String?>,
    private val docView: CadSurfaceView,
    private val dxfState: MutableState<DxfDocument?>,
    private val viewState: MutableState<Boolean>,
    private val fileState: MutableState<String?>,
) {
    suspend fun run() {
        // With no project id set, nothing is emitted.
        val pid = projectIdState.value ?: return
        DefaultDispatchers.eventFlow.emit(ProjectIdRequest(SaveProjectIdCallback(), 0, pid))
    }
}
