package app.survey

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.ThemeColors

/** The states AppScreen keeps and hands to the MANAGEMENT tab, at AppScreen's start values; a test reads what the tab did. */
class ManagementHostStates(
    val navTab: MutableState<Any?> = mutableStateOf(NavTab.MANAGEMENT),
    val pendingDetail: MutableState<Any?> = mutableStateOf(null),
    val selectedPoint: MutableState<Any?> = mutableStateOf(null),
    val subCategory: MutableState<Any?> = mutableStateOf("default"),
    val category: MutableState<Any?> = mutableStateOf("default"),
    val source: MutableState<Any?> = mutableStateOf("map"),
    val editRecord: MutableState<Any?> = mutableStateOf(null),
    val detailOpen: MutableState<Any?> = mutableStateOf(false),
    val listRefresh: MutableIntState = mutableIntStateOf(0),
    val mapRefresh: MutableIntState = mutableIntStateOf(0),
    val markerRefresh: MutableIntState = mutableIntStateOf(0),
    val focusId: MutableState<Any?> = mutableStateOf(null),
)

/**
 * The MANAGEMENT tab as AppScreen shows it: `new ManagementContent(formConfig, navTabState, pendingDetailState,
 * selectedPointState, subCategoryState, categoryState, sourceState, editRecordState, detailOpenState,
 * listRefreshCounter, mapRefreshCounter, markerRefreshCounter, scope, focusIdState)` inside
 * AnimatedVisibility(tab == MANAGEMENT). The licence is never valid here, so AppScreen itself would not show the tab.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ManagementHost(states: ManagementHostStates, formConfig: FormConfig = FormConfig(arrayListOf<FormGroupConfig>(), listOf<Any>())) {
    val scope = rememberCoroutineScope()
    AnimatedVisibility(
        states.navTab.value == NavTab.MANAGEMENT,
        Modifier.fillMaxSize().background(Color(ThemeColors.background.toULong())),
        content = ManagementContent(
            formConfig, states.navTab, states.pendingDetail, states.selectedPoint, states.subCategory, states.category,
            states.source, states.editRecord, states.detailOpen, states.listRefresh, states.mapRefresh, states.markerRefresh,
            scope, states.focusId,
        ) as @Composable AnimatedVisibilityScope.() -> Unit,
    )
}

/**
 * The document picker's answer, given through the activity's result registry as a picker would give it: the
 * registration [index] (in the order the tab registers its launchers: 0 basemap, 1 signature database) is marked
 * launched (state saved and restored, as when the activity is recreated while the picker is open), then [uri] is
 * delivered as the picker's result.
 */
fun pickDocument(activity: ComponentActivity, index: Int, uri: Uri) {
    val registry = activity.activityResultRegistry
    val state = Bundle().also { registry.onSaveInstanceState(it) }
    val codes = state.getIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS")!!
    val keys = state.getStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS")!!
    state.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", arrayListOf(keys[index]))
    registry.onRestoreInstanceState(state)
    registry.dispatchResult(codes[index], Activity.RESULT_OK, Intent().setData(uri))
}
