/*
 * Copies the current DXF document, source name, enabled flag and three float values into a
 * MapState and saves it on Dispatchers.Default. It returns early when there is neither a document
 * nor a name.
 */
package app.dxf

import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState
import app.storage.saveMapState
import app.survey.MapState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
internal suspend fun CoroutineScope.settingsBuildCoroutine(
    configStore: MutableState<DxfDocument?>,
    nameStore: MutableState<String?>,
    enabledStore: MutableState<Boolean>,
    widthProvider: FloatState,
    heightProvider: FloatState,
    paddingProvider: FloatState
) {
    val config =
        configStore.value
    val label =
        nameStore.value.orEmpty()
    // A null name counts as empty, so both must be missing to skip saving.
    if (label.isBlank() &&
        config == null) {
        return
    }
    // Layer names map to their visibility, and the last layer wins on a duplicate name. With no
    // document the map is empty.
    val layerMap =
        (config?.layers as List<DxfLayer>?)?.associate { it.name to it.visible }.orEmpty()
    // A missing or blank project id becomes "default", and missing origins become 0.0.
    val projectID =
        config?.coordinateContext?.projectId?.takeUnless { it.isBlank() } ?: "default"
    val originX =
        config?.coordinateContext?.originX ?: 0.0
    val originY =
        config?.coordinateContext?.originY ?: 0.0
    val isActive =
        enabledStore.value
    val width =
        widthProvider.value
    val height =
        heightProvider.value
    val padding = paddingProvider.value
    val state =
        // By position: the source file, the project, its origin, the layer visibility, whether annotations
        // show, then the view's scale, panX and panY.
        MapState(
            label,
            projectID,
            originX,
            originY,
            layerMap,
            isActive,
            width,
            height,
            padding
        )
    // Every value is read before the thread switch, so the save works on a fixed snapshot.
    withContext(
        Dispatchers.Default
    ) {
        saveMapState(state)
    }
}
