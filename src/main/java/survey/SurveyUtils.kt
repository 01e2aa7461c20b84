package survey

import android.content.Context
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.io.File
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.storage.getAppRootDir
import app.storage.getDatabaseDir
import app.theme.ThemeColors
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.dxf.ActionLambda
import app.dxf.EditorAction2
import app.photo.MultiActionLambda
import app.settings.LocationWatermarkTask
import app.settings.UpdateScreenContent
import app.survey.ExportOptionsContent
import app.survey.ImportStarter
import app.survey.RecordCardContent
import app.survey.RecordInvoker
import app.survey.SelectionAction
import app.survey.SurveyRecord

/**
 * App-wide helpers of the survey screens (SurveyUtils): the application context, file-name cleaning and small
 * shared composables. Members are added here as the files that call them come into the build.
 */
object SurveyUtils {

    /** The application context, set first thing in MainActivity.onCreate; read by work that has no Context. */
    lateinit var appContext: Context

    /**
     * The project of the drawing open on the map ("" until one is opened; the DXF restore, RestoreDxfJob, sets it as
     * app.common.currentProjectId). The vector export falls back to it when it is given no record.
     */
    @JvmStatic
    var currentProjectId: String = ""

    /** Characters Windows, Android storage and zip tools do not accept in a file or folder name. */
    private val fileNameUnsafe = Regex("[\\\\/:*?\"<>|\\p{Cntrl}]")

    /**
     * name made safe as one file or folder name part: each character a file system refuses (\ / : * ? " < > |
     * and control characters) becomes "_", and surrounding spaces are trimmed. Chinese text is kept as it is.
     */
    /**
     * Copies SurveyData.db into the app's bak/ folder under a time stamp (the stamp ResetExportDataTask uses) and
     * returns the copy's path; null when there is no database or the copy fails.
     */
    @JvmStatic
    fun backupDatabase(): String? = runCatching {
        val source = File(getDatabaseDir(), "SurveyData.db")
        if (!source.isFile) return null
        val bakDir = File(getAppRootDir(), "bak").apply { mkdirs() }
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        source.copyTo(File(bakDir, "SurveyData_$stamp.db"), overwrite = true).absolutePath
    }.getOrNull()

    @JvmStatic
    fun sanitizeFileName(name: String): String = name.replace(fileNameUnsafe, "_").trim()

    /**
     * Content digest of a photo file as it is stored with the photo rows and checked on export: "sha256:" followed by
     * the SHA-256 of the file's bytes in lower-case hex (callers compare ignoring case). Read in 128 KiB blocks; read
     * errors propagate. (Also called digest / computePhotoDigest / app.common.sha256Of at other call sites.)
     */
    @JvmStatic
    fun sha256Of(file: File): String {
        val digest = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buffer = ByteArray(0x20000)
            while (true) {
                val read = input.read(buffer)
                if (read <= 0) break
                digest.update(buffer, 0, read)
            }
        }
        return "sha256:" + digest.digest().joinToString("") { "%02x".format(it.toInt() and 0xff) }
    }

    /**
     * Key of one form value in the record's value map: group id, item index (0 for a group that does not repeat),
     * field id, joined by dots, e.g. buildFieldKey(0, "property", "number") = "property.0.number".
     */
    @JvmStatic
    fun buildFieldKey(index: Int, groupId: String, fieldKey: String): String = "$groupId.$index.$fieldKey"

    /**
     * "rights", 2, "deed" gives "rights.2.deed.photo", and "x", 3, "y" gives "x.3.y.photo". Under
     * "property" an unlisted photoId puts the index after it: "property.y.3.photo". The fixed
     * property ids and household_main ignore i, and member_page passes i + 1.
     * (Moved here from the R8-merged static class app.photo.MapUtils, where it was buildPhotoKey; ImageKeyFunction's
     * function reference calls it imageKeyFor.)
     */
    @JvmStatic
    fun buildPhotoKey(i: Int, groupId: String, photoId: String): String = when (groupId) {
        "source" -> "source.$i.photo"
        "property" -> when (photoId) {
            "house" -> "property.house.1.photo"
            "boundary" -> "property.boundary.1.photo"
            "signature" -> "property.signature.1.photo"
            else -> "$groupId.$photoId.$i.photo"
        }
        "family" -> when (photoId) {
            "household_main" -> "family.home.0.photo"
            "member_page" -> "family.member.${i + 1}.photo"
            else -> "family.member.$i.photo"
        }
        "rights" -> "rights.$i.$photoId.photo"
        else -> "$groupId.$i.$photoId.photo"
    }

    /**
     * How many photos the photo key may hold: the maxCount of its photo type in the form config's photoTypes (the
     * key's type as SurveyRecordUtils.resolvePhotoType names it, without the entry number: "source.2.photo" is a
     * "cert"), else of the group photo with that id, else 5 (FormPagerContent's default for a section).
     */
    @JvmStatic
    fun findPageForKey(config: app.survey.FormConfig, key: String): Int {
        val type = app.survey.SurveyRecordUtils.resolvePhotoType(key).replace(Regex("_\\d+$"), "")
        val photoTypes = (config.photoTypes as? List<*>).orEmpty().filterIsInstance<app.survey.PhotoConfig>()
        val groupPhotos = (config.groups as List<app.survey.FormGroupConfig>)
            .flatMap { (it.photos as List<app.survey.PhotoConfig>?).orEmpty() }
        return (photoTypes.firstOrNull { it.id == type } ?: groupPhotos.firstOrNull { it.id == type })?.maxCount ?: 5
    }

    /**
     * Fills the location fields of a new form (坐落-县 / 镇 / 村 / 组) that are still empty from the surveyor's
     * runtime state (the place of the surveyor's last saved record, UnifiedDatabase.readRuntimeState), read on the
     * IO dispatcher.
     */
    @JvmStatic
    suspend fun fillPropertyAddress(values: MutableMap<String, String>, surveyorCode: String) {
        val state = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            runCatching { app.survey.db.UnifiedDatabase.readRuntimeState(surveyorCode) }.getOrNull()
        } ?: return
        for ((field, value) in listOf("county" to state.county, "town" to state.town, "village" to state.village, "group" to state.group)) {
            val key = buildFieldKey(0, "property", field)
            if (values[key].isNullOrBlank() && !value.isNullOrBlank()) values[key] = value
        }
    }

    /**
     * Most family members a record can hold: the family group's maxCount from the form config, 20 when the config
     * sets none (the same 20 SurveyRecordUtils.loadRecordFormState reads repeatable groups up to).
     */
    @JvmStatic
    fun getFamilyMaxMembers(config: app.survey.FormConfig): Int =
        (config.groups as List<app.survey.FormGroupConfig>).firstOrNull { it.id == "family" }?.maxCount ?: 20

    /**
     * A small tag on a record card: label (房, 界, 证, ...) and count in the strong colour endColor on the light fill
     * startColor (the ThemeColors ...Start / ...End pairs, packed Color values). A highlighted chip also gets a
     * border in the strong colour.
     */
    @Composable
    @JvmStatic
    fun countChip(label: String, count: Int, startColor: Long, endColor: Long, highlighted: Boolean = false) {
        val fill = Color(startColor.toULong())
        val strong = Color(endColor.toULong())
        val shape = RoundedCornerShape(4.dp)
        var modifier = Modifier.clip(shape).background(fill, shape)
        if (highlighted) {
            modifier = modifier.border(1.dp, strong, shape)
        }
        Row(
            modifier = modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = label, color = strong, fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.width(3.dp))
            Text(text = count.toString(), color = strong, fontSize = 11.sp, fontWeight = FontWeight.Bold)
        }
    }

    /**
     * One button of the record-list toolbar (导入, 导出, 压缩, 水印, 全选 ...): icon (a 16 dp tinted icon) and label side
     * by side in an outlined rounded box; a tap calls onClick. modifier carries the caller's weight in its row;
     * interactionSource is handed to clickable (null: clickable makes its own).
     */
    @Composable
    @JvmStatic
    fun renderLabeledAction(
        icon: @Composable () -> Unit,
        label: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        interactionSource: MutableInteractionSource? = null,
    ) {
        val shape = RoundedCornerShape(8.dp)
        Row(
            modifier = modifier
                .clip(shape)
                .border(1.dp, Color(ThemeColors.borderColor.toULong()), shape)
                .clickable(interactionSource = interactionSource, indication = LocalIndication.current, onClick = onClick)
                .padding(horizontal = 4.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            icon()
            Spacer(Modifier.width(4.dp))
            Text(
                text = label,
                color = Color(ThemeColors.textPrimary.toULong()),
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }

    /**
     * The MANAGEMENT list area: the toolbar card (ExportOptionsContent: 导入 / 导出 / 压缩 / 水印 / 全选 or 反选, the
     * import and export sections they open, and "删除" while records are selected) over the pull-to-refresh record list
     * (UpdateScreenContent mode 1). [records] are the records the search leaves; a pull runs [onRefresh]
     * (runStorageCheck), which reloads them. A record card's box and a long press toggle its selection ([onSelect]),
     * a tap opens it on the map ([onOpen]), its pencil edits it ([onEdit]). The export section's "属性表" first runs
     * [onDetailCheck] (the detailed table's licence check, LocationWatermarkTask mode 1), then [onAttributeTable].
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    @Composable
    @JvmStatic
    fun renderRecordList(
        records: List<SurveyRecord>,
        selectedKeys: Set<String>,
        onRefresh: EditorAction2,
        onAttributeTable: ImportStarter,
        onVectorData: MultiActionLambda,
        onImportBasemap: () -> Unit,
        onImportSignatureDb: () -> Unit,
        onExportAttachments: () -> Unit,
        onCompress: ActionLambda,
        allSelected: Boolean,
        onWatermark: LocationWatermarkTask,
        onInvertSelection: SelectionAction,
        onSelectAll: SelectionAction,
        onDelete: () -> Unit,
        onSelect: (SurveyRecord) -> Unit,
        onOpen: (SurveyRecord) -> Unit,
        onEdit: (SurveyRecord) -> Unit,
        onDetailCheck: LocationWatermarkTask,
    ) {
        val importExpanded = remember { mutableStateOf(false) }
        val exportExpanded = remember { mutableStateOf(false) }
        val attachmentExpanded = remember { mutableStateOf(false) }
        val exportInteraction = remember { MutableInteractionSource() }
        val refreshing = remember { mutableStateOf(false) }
        val dateFormat = remember { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA) }
        Column(Modifier.fillMaxSize()) {
            Card(
                modifier = Modifier.fillMaxWidth().padding(12.dp),
                colors = CardDefaults.cardColors(containerColor = Color(ThemeColors.card.toULong())),
            ) {
                (ExportOptionsContent(
                    selectedKeys, exportInteraction, onCompress, onWatermark, allSelected, onInvertSelection, onSelectAll,
                    importExpanded, exportExpanded, attachmentExpanded, onImportBasemap, onImportSignatureDb,
                    { onDetailCheck(); onAttributeTable() }, onVectorData, onExportAttachments, onDelete,
                ) as @Composable () -> Unit)()
            }
            PullToRefreshBox(
                isRefreshing = refreshing.value,
                onRefresh = {
                    refreshing.value = true
                    onRefresh.invoke { refreshing.value = false }
                },
                modifier = Modifier.weight(1f).fillMaxWidth().padding(horizontal = 12.dp),
                content = UpdateScreenContent(records, selectedKeys, dateFormat, onSelect, onSelect, onOpen, onEdit)
                    as @Composable BoxScope.() -> Unit,
            )
        }
    }

    /** One record of the MANAGEMENT list: a card around RecordCardContent, outlined in the accent colour while selected. */
    @Suppress("UNCHECKED_CAST")
    @Composable
    @JvmStatic
    fun renderRecordCard(
        record: SurveyRecord,
        selected: Boolean,
        dateFormat: SimpleDateFormat,
        onSelect: RecordInvoker,
        onLongPress: RecordInvoker,
        onOpen: RecordInvoker,
        onEdit: RecordInvoker,
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = Color(ThemeColors.card.toULong())),
            border = if (selected) BorderStroke(1.dp, Color(ThemeColors.accent.toULong())) else null,
        ) {
            (RecordCardContent(selected, onSelect, onLongPress, onOpen, onEdit, record, dateFormat) as @Composable () -> Unit)()
        }
    }
}
