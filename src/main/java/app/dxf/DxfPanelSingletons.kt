package app.dxf

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.survey.SurveyRecordUtils

/**
 * The DOM card and the "BZ 标注" row of the layer sheet's list (TileListLazyContent); its divider and the placeholder
 * shown while no basemap is loaded are ComposableSingletons2's lambda2 / lambda3.
 */
object DxfPanelSingletons {
    /**
     * The DOM row: DomStatusCard over the raster layers of the loaded package. [cachedTile] is (packages with DOM,
     * packages loaded); the eye button flips [loadingState] (DOM shown) and the slider writes [listState] (opacity).
     */
    @JvmStatic
    fun domRasterItem(cachedTile: Pair<Int, Int>, loadingState: MutableState<Boolean>, listState: MutableFloatState):
        @Composable LazyItemScope.() -> Unit = {
        val (total, loaded) = cachedTile
        val card = remember(total, loaded, loadingState.value, listState.floatValue) {
            DomStatusCard(Color(0xFF2E7D32).value.toLong(), { loadingState.value = !loadingState.value }, total > 0,
                total > 0 && loaded == total, total, loaded, loadingState.value, listState.floatValue,
                { value: Any? -> listState.floatValue = value as Float })
        }
        @Suppress("UNCHECKED_CAST")
        (card as (Any?, androidx.compose.runtime.Composer, Int) -> Unit)(this, currentComposer, 0)
    }

    /**
     * The "BZ 标注" row (the first commit's ComposeLambda2 case 0, whose explicit-Composer form cannot compile as
     * Kotlin): red swatch, the annotations' visibility ([expandedState], toggled) and the count of [extraParam]'s list.
     */
    @JvmStatic
    fun headerItem(expandedState: MutableState<Boolean>, extraParam: MutableState<List<*>>): @Composable LazyItemScope.() -> Unit = {
        val onToggle = remember { StateUpdateAction(expandedState, 6) as () -> Unit }
        SurveyRecordUtils.LayerRow("BZ 标注", Color(4294901760L), expandedState.value, extraParam.value.size, onToggle)
    }
}
