package app.dxf

import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState
import app.survey.MapState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.settingsBuildCoroutine(
    configStore: MutableState<DxfState?>,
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
    // Either a non-blank label or a config is enough to build an image.
    if (label.isBlank() &&
        config == null) {
        return
    }
    // If layer names repeat, the last one's visibility wins.
    val layerMap =
        config?.layers?.associate { it.name to it.visible }.orEmpty()
    // A missing or blank project id becomes "default", and missing origins become 0.0.
    val projectID =
        config?.crs?.projectId?.takeUnless { it.isBlank() } ?: "default"
    val originX =
        config?.crs?.originX ?: 0.0
    val originY =
        config?.crs?.originY ?: 0.0
    // Every store is read once here, so later changes need another call.
    val isActive =
        enabledStore.value
    val width =
        widthProvider.value
    val height =
        heightProvider.value
    val padding = paddingProvider.value
    val state =
        MapState(
            label = label,
            projectId =
                projectID,
            originX = originX,
            originY = originY,
            layerVisibility=layerMap,
            isActive = isActive,
            widgetWidthPx=width,
            widgetHeightPx=height,
            mapPaddingPx=padding
        )
    withContext(
        Dispatchers.Default
    ) {
        loadImage(state)
    }
}
