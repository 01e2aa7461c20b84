package app.survey

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import app.dxf.ActionTask
import app.dxf.NamedItem
import app.dxf.SurveyPoint
import app.storage.draftFile
import org.json.JSONObject

/** The states AppScreen keeps around the point detail, at AppScreen's start values; a test reads what the form did. */
class PointDetailStates(
    val navTab: MutableState<Any?> = mutableStateOf(NavTab.MAP),
    val selectedPoint: MutableState<Any?> = mutableStateOf(null),
    val category: MutableState<Any?> = mutableStateOf("default"),
    val pendingDetail: MutableState<Any?> = mutableStateOf(null),
    val subCategory: MutableState<Any?> = mutableStateOf("default"),
    val detailOpen: MutableState<Any?> = mutableStateOf(false),
    val source: MutableState<Any?> = mutableStateOf("map"),
    val editRecord: MutableState<Any?> = mutableStateOf(null),
    val listRefresh: MutableIntState = mutableIntStateOf(0),
    val markerRefresh: MutableIntState = mutableIntStateOf(0),
)

/**
 * The point-detail overlay as AppScreen shows it while detailOpenState is true and a point is selected:
 * onClose = DetailCloseAction (ActionTask state 3), onSave = PointSaveAction (SignatureSubmitLambda with AppScreen's
 * eleven states), the marker copied from the selected collect point with the category as its project, the draft file
 * keyed category + ":" + label (or the code), then `PointDetail(formConfig, marker, onClose, onSave, onUpdate, onReset,
 * editRecord, photoFile, source)`. AppScreen's onUpdate / onReset (PointUpdateAction, DetailResetAction) are left out
 * here: the form does not call them. The licence is never valid here, so AppScreen itself would not show it.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun PointDetailHost(states: PointDetailStates, formConfig: FormConfig, context: Context) {
    val scope = rememberCoroutineScope()
    if (states.detailOpen.value != true) return
    val point = states.selectedPoint.value as NamedItem? ?: return
    val category = states.category.value as String
    val marker = SurveyPoint(
        point.createdAt, point.posX, point.posY, point.recordId, point.label, point.parcelCodeShort, point.preNumber,
        point.importSource, point.collectStatus, category,
    )
    val onClose = ActionTask(
        states.detailOpen, states.source, states.selectedPoint, states.editRecord, states.navTab, states.listRefresh,
        states.pendingDetail, states.category, states.subCategory,
    ) as () -> Unit
    val onSave = SignatureSubmitLambda(
        states.category, states.source, states.selectedPoint, scope, states.markerRefresh, states.detailOpen,
        states.editRecord, states.subCategory, states.pendingDetail, states.navTab, states.listRefresh,
    ) as (String, String, String, String) -> Unit
    val key = point.recordId.ifBlank { point.pointUuid }
    val photoFile = draftFile(context, point.createdAt, "$category:$key")
    PointDetail(
        formConfig, marker, onClose, onSave, null, {}, states.editRecord.value as SurveyRecord?, photoFile,
        states.source.value as String,
    )
}

/** The form config as MainActivity.loadFormConfig reads it from assets/form_config.json. */
fun loadFormConfig(context: Context): FormConfig {
    val root = JSONObject(context.assets.open("form_config.json").bufferedReader().use { it.readText() })
    fun photos(array: org.json.JSONArray?, perItemDefault: Boolean) = array?.let { arr ->
        (0 until arr.length()).map { i ->
            val photo = arr.getJSONObject(i)
            PhotoConfig(photo.getString("id"), photo.getString("label"), photo.optInt("maxCount", 5), photo.optBoolean("perItem", perItemDefault))
        }
    }
    val groups = root.getJSONArray("groups")
    val formGroups = ArrayList<FormGroupConfig>()
    for (g in 0 until groups.length()) {
        val group = groups.getJSONObject(g)
        val fields = group.getJSONArray("fields")
        val items = ArrayList<PhotoItem>()
        for (f in 0 until fields.length()) {
            val field = fields.getJSONObject(f)
            items.add(
                PhotoItem(
                    field.getString("id"), field.getString("label"), field.optString("type", "text"),
                    field.optBoolean("required", false), emptyList(), field.optString("defaultValue", ""),
                    field.optBoolean("fullWidth", false),
                )
            )
        }
        formGroups.add(
            FormGroupConfig(
                group.getString("id"), group.getString("title"), group.optBoolean("repeatable", false),
                group.optInt("minCount", 1), if (group.has("maxCount")) group.optInt("maxCount") else null,
                group.optString("itemNamePattern", "").ifBlank { null }, items,
                photos(group.optJSONArray("photos"), true)?.let { ArrayList(it) },
            )
        )
    }
    return FormConfig(formGroups, photos(root.optJSONArray("photoTypes"), false).orEmpty())
}
