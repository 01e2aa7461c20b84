/*
 * Loads, edits, saves and deletes survey records and their photos, and also holds helpers for map
 * layers, tiles and drawing bounds. Form values live in a flat map keyed by buildFieldKey(index,
 * groupId, fieldId): loadRecordFormState fills it from the stored form JSON, FormFieldInput edits
 * it, and buildExportJson turns it back into JSON of the same layout. Photos travel as
 * field-key-to-URI maps, and resolvePhotoType and collectPhotoAttachments translate between those
 * keys and stored photo types. syncPhotoAttachments copies new files into the attachment directory
 * before saving the form and its rows. deleteRecord removes database rows first and then only the
 * files that no row still names.
 */
package app.survey

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.KeyboardType
import app.map.MapHelpers.Companion.DateSelectDialog
import app.theme.ThemeColors
import survey.SurveyUtils.appContext
import survey.SurveyUtils.buildFieldKey
import survey.SurveyUtils.getFamilyMaxMembers
import survey.SurveyUtils.sanitizeFileName
import survey.SurveyUtils.sha256Of
import app.dxf.Arc
import app.dxf.BoundingBox
import app.dxf.Circle
import app.dxf.DxfDocument
import app.dxf.DxfLayer
import app.dxf.Line
import app.dxf.LwPolyline
import app.dxf.MapEntity
import app.dxf.TextElement
import app.dxf.VisibilityMode
import app.storage.deleteDraft
import app.storage.draftFile
import app.storage.getAttachmentsDir
import app.storage.getCameraTempDir
import app.storage.getMapDataDir
import app.survey.db.UnifiedDatabase
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.math.abs
import kotlin.math.ceil

class SurveyRecordUtils {

    companion object {
        /**
         * Draws one labelled input for a form field and writes each edit straight into values
         * under buildFieldKey(index, groupId, field.id), so the same field id in another group or
         * repeat index never collides. Until a key has been written, the field shows
         * field.defaultValue; no branch here stores the default in values by itself. The branch is
         * chosen by an exact, case-sensitive match on field.type, and any other type falls to a
         * plain text field.
         */
        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        @JvmStatic
        fun FormFieldInput(field: PhotoItem, index: Int, groupId: String, values: MutableMap<String, String>) {
            val key = buildFieldKey(index, groupId, field.id)
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(
                    text = field.label,
                    color = Color(ThemeColors.labelText.toULong()),
                    style = MaterialTheme.typography.labelSmall
                )
                Spacer(Modifier.height(2.dp))
                when (field.type) {
                    "idcard" -> {
                        // ID card input is capped at 18 characters both when shown and when typed,
                        // so a longer stored value is displayed cut but stays whole in values
                        // until the user edits it.
                        val text = (values[key] ?: field.defaultValue).take(18)
                        OutlinedTextField(
                            value = text,
                            onValueChange = { values[key] = it.take(18) },
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = MaterialTheme.typography.bodySmall,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii),
                            singleLine = true,
                            shape = RoundedCornerShape(8.dp),
                            colors = OutlinedTextFieldDefaults.colors(
                                focusedTextColor = Color(ThemeColors.textPrimary.toULong()),
                                unfocusedTextColor = Color(ThemeColors.textPrimary.toULong())
                            )
                        )
                    }
                    "select" -> {
                        // expanded is remembered for as long as this field stays in composition,
                        // so the menu state survives recomposition.
                        val expanded = remember { mutableStateOf(false) }
                        // A missing or blank stored value shows the default, and picking an option
                        // is the only way this branch writes to values, since the text field is
                        // read-only.
                        val display = (values[key] ?: "").ifBlank { field.defaultValue }
                        ExposedDropdownMenuBox(
                            expanded = expanded.value,
                            onExpandedChange = { expanded.value = it }
                        ) {
                            OutlinedTextField(
                                value = display,
                                onValueChange = {},
                                readOnly = true,
                                modifier = Modifier.menuAnchor().fillMaxWidth(),
                                singleLine = true,
                                shape = RoundedCornerShape(8.dp)
                            )
                            ExposedDropdownMenu(
                                expanded = expanded.value,
                                onDismissRequest = { expanded.value = false }
                            ) {
                                field.options.forEach { option ->
                                    DropdownMenuItem(
                                        text = { Text(option) },
                                        onClick = {
                                            values[key] = option
                                            expanded.value = false
                                        }
                                    )
                                }
                            }
                        }
                    }
                    "autocomplete" -> {
                        val expanded = remember { mutableStateOf(false) }
                        // The query is remembered without keys, so it is seeded from values, or
                        // the default, only when the field first enters composition; after that,
                        // typing and picks drive it, and both also write through to values.
                        val query = remember {
                            mutableStateOf((values[key] ?: "").ifBlank { field.defaultValue })
                        }
                        // Suggestions are recomputed only when the query or the option list
                        // changes: a non-blank query keeps the options that contain it ignoring
                        // case, e.g. "ab" keeps "Cab" and "ABC", while a blank query lists every
                        // option.
                        val suggestions = remember(query.value, field.options) {
                            if (query.value.isNotBlank()) {
                                field.options.filter { it.contains(query.value, ignoreCase = true) }
                            } else {
                                field.options
                            }
                        }
                        ExposedDropdownMenuBox(
                            expanded = expanded.value,
                            onExpandedChange = { expanded.value = it }
                        ) {
                            // Each keystroke updates the query, stores the raw text in values and
                            // reopens the menu, so free text that matches no option is accepted as
                            // typed.
                            OutlinedTextField(
                                value = query.value,
                                onValueChange = {
                                    query.value = it
                                    values[key] = it
                                    expanded.value = true
                                },
                                modifier = Modifier.menuAnchor().fillMaxWidth(),
                                singleLine = true,
                                shape = RoundedCornerShape(8.dp)
                            )
                            // The menu only shows while at least one suggestion exists, so text
                            // that matches nothing hides it without clearing expanded.
                            ExposedDropdownMenu(
                                expanded = expanded.value && suggestions.isNotEmpty(),
                                onDismissRequest = { expanded.value = false }
                            ) {
                                suggestions.forEach { option ->
                                    DropdownMenuItem(
                                        text = { Text(option) },
                                        onClick = {
                                            query.value = option
                                            values[key] = option
                                            expanded.value = false
                                        }
                                    )
                                }
                            }
                        }
                    }
                    "tel" -> {
                        // The stored value is shown cut to 11 characters, while each edit keeps
                        // digits only and at most 11 of them, e.g. typing "123-4567 8901" stores
                        // "12345678901".
                        val raw = values[key] ?: field.defaultValue
                        val text = if (raw.length <= 11) raw else raw.take(11)
                        OutlinedTextField(
                            value = text,
                            onValueChange = { values[key] = it.filter { c -> c.isDigit() }.take(11) },
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = MaterialTheme.typography.bodySmall,
                            visualTransformation = TextTransformer.INSTANCE,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                            singleLine = true,
                            shape = RoundedCornerShape(8.dp),
                            colors = OutlinedTextFieldDefaults.colors(
                                focusedTextColor = Color(ThemeColors.textPrimary.toULong()),
                                unfocusedTextColor = Color(ThemeColors.textPrimary.toULong())
                            )
                        )
                    }
                    "date" -> {
                        val showPicker = remember { mutableStateOf(false) }
                        val raw = values[key] ?: field.defaultValue
                        // A value of exactly eight characters with no dashes is shown as
                        // yyyy-MM-dd, e.g. "12345678" shows as "1234-56-78"; anything else,
                        // including a value that already has dashes, is shown as stored. Only the
                        // display changes, not values.
                        val digits = raw.replace("-", "")
                        val display = if (raw.length == 8 && digits.length == 8) {
                            digits.substring(0, 4) + "-" + digits.substring(4, 6) + "-" + digits.substring(6, 8)
                        } else {
                            raw
                        }
                        OutlinedTextField(
                            value = display,
                            onValueChange = { values[key] = it },
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = MaterialTheme.typography.bodySmall,
                            trailingIcon = {
                                IconButton(onClick = { showPicker.value = true }) {
                                    Icon(Icons.Default.DateRange, contentDescription = null)
                                }
                            },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                            singleLine = true,
                            shape = RoundedCornerShape(8.dp),
                            colors = OutlinedTextFieldDefaults.colors(
                                focusedTextColor = Color(ThemeColors.textPrimary.toULong()),
                                unfocusedTextColor = Color(ThemeColors.textPrimary.toULong())
                            )
                        )
                        // The picker is shown while showPicker is set and receives the current raw
                        // value; dismissing only closes it, while a chosen date string replaces
                        // the stored value as given and closes it.
                        if (showPicker.value) {
                            DateSelectDialog(
                                { showPicker.value = false },
                                { date: String ->
                                    values[key] = date
                                    showPicker.value = false
                                },
                                raw
                            )
                        }
                    }
                    else -> {
                        val text = values[key] ?: field.defaultValue
                        // The lowercase check only matters for types that missed the
                        // case-sensitive branches above, e.g. "TEL" or "IdCard" land here and get
                        // the number keyboard without the length limits of those branches;
                        // "number" in any case gets it too.
                        val keyboardType = when (field.type.lowercase(Locale.ROOT)) {
                            "idcard", "number", "tel" -> KeyboardType.Number
                            else -> KeyboardType.Text
                        }
                        OutlinedTextField(
                            value = text,
                            onValueChange = { values[key] = it },
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = MaterialTheme.typography.bodySmall,
                            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                            singleLine = true,
                            shape = RoundedCornerShape(8.dp),
                            colors = OutlinedTextFieldDefaults.colors(
                                focusedTextColor = Color(ThemeColors.textPrimary.toULong()),
                                unfocusedTextColor = Color(ThemeColors.textPrimary.toULong())
                            )
                        )
                    }
                }
            }
        }

        // Ordering guesses for sorted collections
        private val familyKeyOrder = compareBy<String> { Regex("(\\d+)").find(it)?.value?.toIntOrNull() ?: 0 }
        /**
         * Photos of one type sort by photoNo ascending, so the last one has the highest number,
         * and records sort newest updatedAt first. familyKeyOrder above sorts by the first digit
         * run read as an integer, with 0 when there is none, so "家庭成员10" follows "家庭成员9" rather
         * than preceding it as plain text would.
         */
        private val photoOrder = compareBy<PhotoAttachment> { it.photoNo }
        private val recordOrder = compareByDescending<SurveyRecord> { it.updatedAt }

        /**
         * Only the first record is consulted; its latest stored form supplies the town and village
         * from the "房地信息" object. An empty list, a missing form or unparsable JSON yields "未知" for
         * both parts, and a blank or missing value yields "未知" for that part alone.
         */
        @JvmStatic
        fun extractLocation(records: List<SurveyRecord>): Pair<String, String> {
            val first = records.firstOrNull() ?: return "未知" to "未知"
            val form = UnifiedDatabase.loadLatestForm(first.projectId, first.recordId)
                ?: return "未知" to "未知"
            // A blank form is parsed as an empty object, so it reaches the lookups and gives "未知"
            // for both parts rather than failing.
            val json = runCatching {
                JSONObject(form.formJson.ifBlank { "{}" })
            }.getOrNull() ?: return "未知" to "未知"

            val house = json.optJSONObject("房地信息")
            val town = house?.optString("坐落-镇").orEmpty().ifBlank { "未知" }
            val village = house?.optString("坐落-村").orEmpty().ifBlank { "未知" }
            return town to village
        }

        /** True when the box centre lies a million units or more away from the origin. */
        @JvmStatic
        fun isFarFromOrigin(box: BoundingBox): Boolean {
            val centerX = (box.minX + box.maxX) / 2.0
            val centerY = (box.minY + box.maxY) / 2.0
            // E.g. a box from 499000 to 501000 in x and 3000000 to 3001000 in y has centre y
            // 3000500, so it counts as far even though its centre x does not.
            return abs(centerX) >= 1E06 || abs(centerY) >= 1E06
        }

        /**
         * Maps a photo field key to the photo type stored with each attachment, the reverse of the
         * keys collectPhotoAttachments builds, e.g. "rights.2.front.photo" gives "id_front_2" and
         * "family.member.3.photo" gives "member_page_3". The checks run in order and the first hit
         * wins, so a key containing both "signature" and "house" is a signature. A key that
         * contains the word but not the numbered pattern gets number 0, and an unknown key gives
         * "", which syncPhotoAttachments skips.
         */
        @JvmStatic
        fun resolvePhotoType(fieldKey: String): String {
            if (fieldKey == "property.signature.1.photo" || fieldKey.contains("signature")) return "signature"
            if (fieldKey.contains("house") || fieldKey.startsWith("property.house")) return "house"
            if (fieldKey.contains("boundary")) return "boundary"
            if (fieldKey.contains("rights") && fieldKey.contains("front")) {
                val number = Regex("rights\\.(\\d+)\\.front\\.photo").find(fieldKey)?.groupValues?.get(1) ?: "0"
                return "id_front_$number"
            }
            if (fieldKey.contains("rights") && fieldKey.contains("back")) {
                val number = Regex("rights\\.(\\d+)\\.back\\.photo").find(fieldKey)?.groupValues?.get(1) ?: "0"
                return "id_back_$number"
            }
            if (fieldKey.contains("source")) {
                val number = Regex("source\\.(\\d+)\\.photo").find(fieldKey)?.groupValues?.get(1) ?: "0"
                return "cert_$number"
            }
            if (fieldKey.contains("family.member")) {
                val number = Regex("family\\.member\\.(\\d+)\\.photo").find(fieldKey)?.groupValues?.get(1) ?: "0"
                return "member_page_$number"
            }
            // Only keys containing "family.home" map to "household_main"; listAllRecords keeps
            // that type out of the house count even though it starts with "house".
            return if (fieldKey.contains("family.home")) "household_main" else ""
        }

        /**
         * A box is valid when all four edges are finite and not NaN and max is not below min on
         * either axis. A zero-width or zero-height box, such as a single point, still counts as
         * valid, which is why computeDocumentBounds adds its own positive-area check for the
         * declared extents.
         */
        @JvmStatic
        fun isValidBox(box: BoundingBox): Boolean {
            val minX = box.minX
            val minY = box.minY
            val maxX = box.maxX
            val maxY = box.maxY
            return !minX.isInfinite() && !minX.isNaN() &&
                    !minY.isInfinite() && !minY.isNaN() &&
                    !maxX.isInfinite() && !maxX.isNaN() &&
                    !maxY.isInfinite() && !maxY.isNaN() &&
                    maxX >= minX && maxY >= minY
        }

        /**
         * Rebuilds the editing state of a stored record: the flat values map, the item count of
         * every group, the photo map and the family size. It returns null both when no form is
         * stored and when anything inside throws, so a missing record and a damaged one look the
         * same to callers. buildExportJson writes the same layout back, so the two must agree on
         * group titles, field labels and the extra "number" and "source" keys.
         */
        @JvmStatic
        fun loadRecordFormState(
            config: FormConfig,
            projectId: String,
            recordId: String,
            folderName: String,
            includePhotos: Boolean
        ): LoadedRecordData? {
            try {
                val json = loadRecordJson(projectId, recordId) ?: return null
                var resolvedFolder = folderName
                // A blank folderName is rebuilt from the pre-number, else the number, plus the
                // first right holder's name, each passed through sanitizeFileName and joined by
                // "-", e.g. "A12" and "Li" give "A12-Li" when sanitizing leaves them unchanged.
                if (folderName.isBlank()) {
                    val house = json.optJSONObject("房地信息")
                    var number = house?.optString("预编号").orEmpty()
                    if (number.isBlank()) {
                        number = house?.optString("编号").orEmpty()
                    }
                    val owner = json.optJSONObject("权利人1信息")?.optString("姓名").orEmpty()
                    resolvedFolder = sanitizeFileName(number) + "-" + sanitizeFileName(owner)
                }
                val values = LinkedHashMap<String, String>()
                val groupCounts = LinkedHashMap<String, Int>()

                // Non-repeatable groups read one object named by the group title and look up each
                // field by its label; a missing object or key gives an empty string, so every
                // configured field gets a key even when the JSON lacks it.
                for (group in config.groups as List<FormGroupConfig>) {
                    if (!group.repeatable) {
                        val obj = json.optJSONObject(group.title)
                        for (field in group.fields as List<PhotoItem>) {
                            values[buildFieldKey(0, group.id, field.id)] = obj?.optString(field.label).orEmpty()
                        }
                        // The property group also carries "编号" under the extra field id "number",
                        // which is not among the configured fields; buildExportJson writes it back
                        // under the same name.
                        if (group.id == "property") {
                            values[buildFieldKey(0, group.id, "number")] = obj?.optString("编号").orEmpty()
                        }
                        groupCounts[group.id] = 1
                    } else if (group.id == "family") {
                        groupCounts[group.id] = group.minCount
                    } else {
                        // Other repeatable groups read numbered objects n = 1, 2, ... up to
                        // maxCount, or 20 without one, stopping at the first missing number, so
                        // objects 1, 2 and 4 load only two items. Item n goes to index n - 1, and
                        // a group with no objects falls back to minCount with no values loaded.
                        val limit = group.maxCount ?: 20
                        var found = 0
                        for (n in 1..limit) {
                            // The pattern's "{n}" is replaced by the item number; without a
                            // pattern the group title is used in its place.
                            val keyPattern = group.itemNamePattern ?: group.title
                            val obj = json.optJSONObject(keyPattern.replace("{n}", n.toString())) ?: break
                            for (field in group.fields as List<PhotoItem>) {
                                values[buildFieldKey(n - 1, group.id, field.id)] = obj.optString(field.label).orEmpty()
                            }
                            found = n
                        }
                        groupCounts[group.id] = if (found > 0) found else group.minCount
                    }
                }

                // Photos are read only when asked for; without them the photo map is empty, the
                // house photo count is 1, and photo pages do not widen the family.
                val photos = if (includePhotos) collectPhotoAttachments(projectId, recordId) else null

                // Only keys made of "家庭成员" followed by digits count as members, and they are taken
                // in numeric order of that number.
                val memberKeys = json.keys().asSequence().toList()
                    .filter { Regex("^家庭成员\\d+$").matches(it) }
                    .sortedWith(familyKeyOrder)
                var memberCount = 0
                for (memberKey in memberKeys) {
                    // The regex always matches a key that passed the filter above; toIntOrNull
                    // only fails for a digit run too long for Int, and such a member is skipped.
                    val number = Regex("(\\d+)").find(memberKey)?.groupValues?.get(1) ?: continue
                    if (number.toIntOrNull() == null) continue
                    val member = json.optJSONObject(memberKey) ?: continue
                    // Every member is loaded, typed in the form or imported, packed into indexes 0, 1, 2, ... in key
                    // order, whatever number its key carries. Its data source ("户口簿" when SignatureImporter wrote
                    // it) goes along under "source", which buildExportJson writes back.
                    val next = memberCount + 1
                    values[buildFieldKey(memberCount, "family", "name")] = member.optString("姓名").orEmpty()
                    values[buildFieldKey(memberCount, "family", "address")] = member.optString("地址").orEmpty()
                    values[buildFieldKey(memberCount, "family", "id_card")] = member.optString("身份证号码").orEmpty()
                    values[buildFieldKey(memberCount, "family", "relation")] = member.optString("与户主关系").orEmpty()
                    values[buildFieldKey(memberCount, "family", "source")] = member.optString("数据来源").orEmpty()
                    if (next > memberCount) memberCount = next
                }

                val familyGroup = (config.groups as List<FormGroupConfig>).firstOrNull { it.id == "family" }
                // familyDefault is the family group's minCount, or 1 when the config has no family
                // group.
                val familyDefault = familyGroup?.minCount ?: 1
                // The family count is the largest of the loaded members, the photographed member
                // pages and the configured default. It is capped at getFamilyMaxMembers.
                var familyCount = maxOf(memberCount, maxOf(photos?.maxFamilyMemberSlot ?: 0, familyDefault))
                // Example: two loaded members, member photo pages up to index 4 and a minCount of
                // 1 give 4, which stays 4 unless getFamilyMaxMembers(config) is lower.
                val familyLimit = getFamilyMaxMembers(config)
                if (familyCount > familyLimit) familyCount = familyLimit
                groupCounts["family"] = familyCount

                return LoadedRecordData(
                    recordId,
                    resolvedFolder,
                    groupCounts,
                    values,
                    photos?.imageUris ?: emptyMap<String, List<Uri>>(),
                    photos?.housePhotoCount ?: 1,
                    familyCount
                )
            } catch (e: Exception) {
                // Any exception, from JSON access, photo listing or the config casts, is swallowed
                // here and reported as null.
                return null
            }
        }

        /**
         * Turns the stored photo rows of one record into the field-key-to-URI map the form uses,
         * the reverse of resolvePhotoType: "house" becomes "property.house.1.photo", "id_front_2"
         * becomes "rights.2.front.photo", "cert_1" becomes "source.1.photo", and so on. Rows whose
         * path is no longer a regular file are dropped first, so a deleted file never reaches the
         * form. Grouping keeps the order the rows were listed in, and each list is then sorted by
         * photoNo.
         */
        @JvmStatic
        fun collectPhotoAttachments(projectId: String, recordId: String): LoadedRecordPhotoData {
            val photoMap = LinkedHashMap<String, List<Uri>>()
            val grouped = UnifiedDatabase.listPhotos(projectId, recordId)
                .filter { File(it.filePath).isFile }
                .groupByTo(LinkedHashMap()) { it.photoType }

            // PROPERTY
            val houses = urisForType(grouped, "house")
            if (houses.isNotEmpty()) photoMap["property.house.1.photo"] = houses
            val boundaries = urisForType(grouped, "boundary")
            if (boundaries.isNotEmpty()) photoMap["property.boundary.1.photo"] = boundaries
            val signatures = urisForType(grouped, "signature")
            if (signatures.isNotEmpty()) photoMap["property.signature.1.photo"] = signatures

            // RIGHTS (front)
            grouped.filter { it.key.startsWith("id_front_") || it.key == "id_front" }
                .forEach { (type, list) ->
                    val personNo = type.removePrefix("id_front_").removePrefix("id_front")
                        .ifBlank { "0" }.toIntOrNull() ?: 0
                    // Each ID side holds one picture: only the photo with the highest photoNo is
                    // kept, e.g. rows numbered 1 and 3 under "id_front_2" show only number 3. A
                    // bare "id_front" type, or one whose suffix is not a number, lands on person
                    // 0.
                    list.sortedWith(photoOrder).lastOrNull()?.let {
                        photoMap["rights.$personNo.front.photo"] = listOf(Uri.fromFile(File(it.filePath)))
                    }
                }

            // RIGHTS (back)
            grouped.filter { it.key.startsWith("id_back_") || it.key == "id_back" }
                .forEach { (type, list) ->
                    val personNo = type.removePrefix("id_back_").removePrefix("id_back")
                        .ifBlank { "0" }.toIntOrNull() ?: 0
                    list.sortedWith(photoOrder).lastOrNull()?.let {
                        photoMap["rights.$personNo.back.photo"] = listOf(Uri.fromFile(File(it.filePath)))
                    }
                }

            // SOURCE
            grouped.filter { it.key.startsWith("cert_") || it.key == "cert" }
                .forEach { (type, list) ->
                    val certNo = type.removePrefix("cert_").removePrefix("cert")
                        .ifBlank { "0" }.toIntOrNull() ?: 0
                    // Certificates and member pages keep every photo of their type, in photoNo
                    // order.
                    val certUris = list.sortedWith(photoOrder).map { Uri.fromFile(File(it.filePath)) }
                    if (certUris.isNotEmpty()) photoMap["source.$certNo.photo"] = certUris
                }

            // FAMILY members
            var maxMember = 0
            grouped.filter { it.key.startsWith("member_page_") || it.key == "member_page" }
                .forEach { (type, list) ->
                    val rawIndex = type.removePrefix("member_page_").removePrefix("member_page")
                        .ifBlank { "0" }.toIntOrNull() ?: 0
                    // A member page type without a positive number, such as "member_page" or
                    // "member_page_0", is placed at the highest photoNo among its rows, at least
                    // 1, e.g. photos numbered 1 and 2 go to member 2. Two types that land on the
                    // same index write the same key, and the group handled later wins.
                    val memberIndex = rawIndex.takeIf { it > 0 }
                        ?: list.maxOfOrNull { it.photoNo }?.coerceAtLeast(1)
                        ?: 1
                    val memberUris = list.sortedWith(photoOrder).map { Uri.fromFile(File(it.filePath)) }
                    if (memberUris.isNotEmpty()) photoMap["family.member.$memberIndex.photo"] = memberUris
                    // maxFamilyMemberSlot reports the highest member index seen. loadRecordFormState uses
                    // it to size the family group.
                    if (memberIndex > maxMember) maxMember = memberIndex
                }

            // HOME
            val homeMain = urisForType(grouped, "household_main")
            // The household main page always sits at index 0.
            if (homeMain.isNotEmpty()) photoMap["family.home.0.photo"] = homeMain

            // housePhotoCount is one more than the number of stored house photos, e.g. two photos
            // give 3.
            val houseCount = houses.size + 1
            return LoadedRecordPhotoData(
                photoMap,
                if (houseCount >= 1) houseCount else 1,
                maxMember
            )
        }

        /**
         * Returns the files of one exact photo type as file URIs in photoNo order; a type with no
         * rows gives an empty list.
         */
        @JvmStatic
        fun urisForType(grouped: Map<String, List<PhotoAttachment>>, type: String): List<Uri> =
            grouped[type].orEmpty().sortedWith(photoOrder).map { Uri.fromFile(File(it.filePath)) }

        /**
         * Parses the latest stored form of a record, treating a blank form as "{}". It returns
         * null when no form exists, since that return leaves the function from inside the inlined
         * runCatching, and also when the stored text is not valid JSON.
         */
        @JvmStatic
        fun loadRecordJson(projectId: String, recordId: String): JSONObject? {
            return runCatching {
                val entry = UnifiedDatabase.loadLatestForm(projectId, recordId) ?: return null
                JSONObject(entry.formJson.ifBlank { "{}" })
            }.getOrNull()
        }

        /**
         * Builds one SurveyRecord per stored form for the record list, newest update first. Each
         * record merges the form JSON with its collect point: the point's code and owner name win
         * for display when not blank, while the folder name comes from the form's pre-number, then
         * the point's pre-number, then the form's number, plus the form's owner name. Any
         * exception anywhere gives an empty list rather than a partial one.
         */
        @JvmStatic
        fun listAllRecords(): List<SurveyRecord> {
            return runCatching {
                // The stored text is in the default time zone, with Locale.US digits, as its writers format it.
                val storedText = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                // A purely numeric string is taken as epoch milliseconds; other text is parsed
                // with the pattern above, and text that fails both gives null.
                fun storedMillis(time: String) = time.toLongOrNull() ?: runCatching { storedText.parse(time)?.time }.getOrNull()
                // A row with a blank project id is treated as project "default", the same
                // normalization deleteRecord and deleteRecords apply.
                UnifiedDatabase.loadAllForms().map { entry ->
                    val projectId = entry.projectId.ifBlank { "default" }
                    val recordId = entry.pointUuid
                    val projectPoint = UnifiedDatabase.loadCollectPoint(projectId, recordId)
                    val json = runCatching { JSONObject(entry.formJson.ifBlank { "{}" }) }.getOrElse { JSONObject() }
                    val house = json.optJSONObject("房地信息")
                    val rightsSubject = json.optJSONObject("权利人1信息")
                    var houseNumber = house?.optString("编号").orEmpty()
                    val ownerName = rightsSubject?.optString("姓名").orEmpty()
                    val coordinateSystem = projectPoint?.importSource.orEmpty()
                    val displayHouseNumber = projectPoint?.code?.takeUnless { it.isBlank() } ?: houseNumber
                    var preHouseNumber = house?.optString("预编号").orEmpty()
                    if (preHouseNumber.isBlank()) {
                        preHouseNumber = projectPoint?.preNumber.orEmpty()
                    }
                    val displayOwnerName = projectPoint?.ownerName?.takeUnless { it.isBlank() } ?: ownerName
                    // From here houseNumber means the pre-number when one exists, and it only
                    // feeds folderName; the displayed number is displayHouseNumber, taken earlier
                    // from the point code or the form's own number.
                    if (preHouseNumber.isNotBlank()) houseNumber = preHouseNumber
                    val folderName = sanitizeFileName(houseNumber) + "-" + sanitizeFileName(ownerName)
                    val attachmentsDir = getAttachmentsDir()
                    val (village, group) = runCatching {
                        Pair(house?.optString("坐落-村").orEmpty(), house?.optString("坐落-组").orEmpty())
                    }.getOrElse { Pair("", "") }

                    // Photos are counted per type, skipping rows whose file no longer exists, so
                    // the list reflects what is actually on disk.
                    val photoCounts = UnifiedDatabase.listPhotos(projectId, recordId)
                        .filter { File(it.filePath).exists() }
                        .groupBy { it.photoType }
                        .mapValues { it.value.size }

                    // Timestamps are parsed as numbers, or else as the "yyyy-MM-dd HH:mm:ss" text that
                    // UnifiedDatabase.timestampNow and the signature import store. A missing or unparsable
                    // value falls back to the current time, and updatedAt first falls back to createdAt.
                    val createdAt = storedMillis(entry.createTime) ?: System.currentTimeMillis()
                    val updatedAt = storedMillis(entry.updateTime)
                        ?: storedMillis(entry.createTime)
                        ?: System.currentTimeMillis()

                    // Counts merge numbered variants of a type: "house" excludes "household_main",
                    // which also starts with "house"; "cert" also covers "cert_1", "cert_2" and so
                    // on; signatures count only the exact "signature" type.
                    val houseCount = photoCounts.filterKeys { it.startsWith("house") && it != "household_main" }.values.sum()
                    val boundaryCount = photoCounts.filterKeys { it.startsWith("boundary") }.values.sum()
                    val idFrontCount = photoCounts.filterKeys { it == "id_front" || it.startsWith("id_front_") }.values.sum()
                    val certCount = photoCounts.filterKeys { it.startsWith("cert") }.values.sum()
                    val memberCount = photoCounts.filterKeys { it == "member_page" || it.startsWith("member_page_") }.values.sum()
                    val signatureCount = photoCounts["signature"] ?: 0

                    // SurveyRecord is built positionally with many string and count arguments side
                    // by side, so this order must match its constructor.
                    SurveyRecord(
                        recordId, folderName, displayHouseNumber, preHouseNumber, displayOwnerName,
                        attachmentsDir, updatedAt, createdAt, houseCount, boundaryCount, idFrontCount,
                        certCount, memberCount, signatureCount, coordinateSystem, village, group, projectId
                    )
                }.sortedWith(recordOrder)
            }.getOrDefault(emptyList())
        }

        /**
         * Reads one cached map tile from the file tileFile names. A missing file gives null
         * without decoding; BitmapFactory.decodeFile returns null for a file it cannot decode, and
         * any exception is logged with the tile coordinates and also gives null. tileFile creates
         * the zoom and row directories, so even a read of a missing tile leaves them behind.
         */
        @JvmStatic
        fun readTile(mapId: String, zoom: Int, col: Int, row: Int): Bitmap? {
            var bitmap: Bitmap? = null
            try {
                val file = tileFile(mapId, zoom, col, row)
                if (!file.exists()) return null
                bitmap = BitmapFactory.decodeFile(file.absolutePath)
            } catch (e: Exception) {
                Log.w("PyramidTileStorage", "读取瓦片失败 z=$zoom c=$col r=$row: ${e.message}")
            }
            return bitmap
        }

        /**
         * Suggests a name for a holder: a holder that already has a non-blank name keeps it,
         * trimmed. Otherwise the naturally largest candidate has its trailing number raised by one
         * with its zero padding kept, e.g. "A009" and "A010" give "A011", and "A999" gives
         * "A1000". A largest candidate without trailing digits is returned unchanged, and with no
         * non-blank candidates the trimmed fallbackName is used.
         */
        @JvmStatic
        fun nextUniqueName(
            existingForHolder: String,
            candidates: LinkedHashSet<String>,
            fallbackName: String
        ): String {
            val current = existingForHolder.trim()
            if (current.isNotBlank()) return current

            val trimmed = candidates.map { it.trim() }.filter { it.isNotBlank() }
            // Blank values are already filtered out, so the maximum is the largest real name in
            // natural order, e.g. "B10" beats "B9" although it is smaller as plain text.
            val latest = trimmed.maxWithOrNull { left, right -> compareNaturally(left, right) }.orEmpty().trim()
            var result = ""
            if (latest.isNotBlank()) {
                // The lazy prefix leaves the whole final digit run to the second group, e.g.
                // "X12-007" splits into "X12-" and "007".
                val match = Regex("^(.*?)(\\d+)$").matchEntire(latest)
                result = if (match != null) {
                    val prefix = match.groupValues[1]
                    val digits = match.groupValues[2]
                    runCatching {
                        BigInteger(digits).add(BigInteger.ONE).toString()
                    }.fold(
                        onSuccess = { prefix + it.padStart(digits.length, '0') },
                        onFailure = { latest }
                    )
                } else {
                    latest
                }
            }
            if (result.isBlank()) {
                result = fallbackName.trim()
            }
            return result
        }

        /**
         * Draws a filled dot whose radius is a quarter of the canvas's smaller side, 6.5 dp in the
         * 26 dp canvas; the hidden state uses another colour at 45% alpha. The draw lambda is
         * remembered per colour, so it is rebuilt only when visibility flips.
         */
        @Composable
        @JvmStatic
        fun VisibilityIndicator(visible: Boolean) {
            val color = if (visible) {
                Color(4284011519L)
            } else {
                Color(4283782485L).copy(alpha = 0.45f)
            }
            val onDraw = remember(color) {
                { scope: androidx.compose.ui.graphics.drawscope.DrawScope ->
                    scope.drawCircle(color = color, radius = scope.size.minDimension / 4f)
                }
            }
            Canvas(modifier = Modifier.size(26.dp)) { onDraw(this) }
        }

        /**
         * Saves a record's form and its whole photo set: each photo URI in photoMap becomes an
         * attachment row, with new files copied into the attachment directory first; then the form
         * and rows go to UnifiedDatabase.saveCollection, stored files no longer listed and no
         * longer referenced are deleted, and camera temp files are removed. Photos are numbered
         * per type in the order photoMap lists them. The first failure deletes every file copied
         * in this call and is rethrown, with check failures arriving as IllegalStateException
         * carrying a user-facing message.
         */
        @JvmStatic
        fun syncPhotoAttachments(
            projectId: String,
            recordId: String,
            photoMap: LinkedHashMap<String, List<Uri>>,
            sourcePaths: LinkedHashMap<String, List<String>>,
            pendingAddressTypes: Set<String>,
            fallbackLocation: Pair<Double, Double>?,
            capturedInfo: SnapshotStateMap<String, PhotoCaptureMetadata>,
            formJson: String,
            timestamp: Long
        ) {
            /** Files copied into the attachment directory; removed again if the sync fails. */
            val tempFiles = ArrayList<File>()
            try {
                val attachDir = getAttachmentsDir()
                val existingAttachments = UnifiedDatabase.listPhotos(projectId, recordId)
                // Existing rows are looked up by absolute path, so a URI pointing at a stored file
                // reuses that row's id, hash, location and remark instead of creating new ones.
                val existingByPath = existingAttachments.associateBy { File(it.filePath).absolutePath }
                val attachDirPrefix = attachDir.absolutePath + File.separator
                val pending = ArrayList<PendingPhoto>()
                // usedSourceIndex counts, per field, how many new photos have taken a source path,
                // so the n-th new URI of a field takes the n-th entry of sourcePaths for that
                // field. E.g. URIs [stored, new, new] use entries 0 and 1; stored files consume no
                // entry.
                val usedSourceIndex = LinkedHashMap<String, Int>()

                for ((fieldName, uris) in photoMap) {
                    val photoType = resolvePhotoType(fieldName)
                    // Fields that resolvePhotoType does not recognise are skipped entirely, so
                    // their photos are neither copied nor kept in the saved rows.
                    if (photoType.isEmpty()) continue
                    for (uri in uris) {
                        // Only file URIs can be recognised as already stored; a URI with any other
                        // scheme is always treated as a new photo and needs a source path.
                        val sourceFile = if (uri.scheme.equals("file", ignoreCase = true)) File(uri.path.orEmpty()) else null
                        val path = sourceFile?.absolutePath.orEmpty()
                        // A file already under the attachment directory is reused in place and
                        // keeps its pending-address flag from its row's remark; a stored file that
                        // has no row gets a fresh row in the numbering step.
                        if (sourceFile != null && path.startsWith(attachDirPrefix) && sourceFile.exists()) {
                            // Already stored in the attachment directory: make sure it is still readable
                            check(PhotoUtils.isValidImageFile(sourceFile)) {
                                "已有照片已损坏，请删除后重新拍摄"
                            }
                            val existing = existingByPath[path]
                            pending.add(
                                PendingPhoto(photoType, path, existing, existing?.remark == "watermark:address_pending")
                            )
                        } else {
                            val nextIndex = usedSourceIndex[fieldName] ?: 0
                            val sourcePath = sourcePaths[fieldName].orEmpty().getOrNull(nextIndex)
                            usedSourceIndex[fieldName] = nextIndex + 1
                            // A missing or blank source path for a new photo stops the whole sync
                            // with a message asking to remove the photo and retake it.
                            check(!(sourcePath == null || sourcePath.isBlank())) {
                                "照片读取失败，请删除不可读取照片后重新拍摄"
                            }
                            val src = File(sourcePath)
                            check(PhotoUtils.isValidImageFile(src)) { "照片文件已损坏或不可读取" }
                            // New files get a random UUID name, keeping the source extension only
                            // when it is a known image type and otherwise using "jpg", e.g.
                            // "IMG_1.PNG" becomes "<uuid>.png" and "shot.tmp" becomes
                            // "<uuid>.jpg". The same UUID becomes the row's photoUuid in the
                            // numbering step.
                            val photoId = UUID.randomUUID().toString()
                            val ext = src.extension.lowercase(Locale.ROOT)
                                .takeIf { it in setOf("jpg", "jpeg", "png", "webp", "heic", "heif") }
                                ?: "jpg"
                            val target = File(attachDir, "$photoId.$ext")
                            // Capture metadata is looked up by the URI's full string, so it only
                            // applies when capturedInfo was filled with the same URI text.
                            val info = capturedInfo[uri.toString()]
                            // A copy failure is rethrown with a storage-space message; a copy that
                            // then fails image validation is deleted right here, since it is not
                            // yet in tempFiles.
                            try {
                                src.copyTo(target, overwrite = true)
                            } catch (e: Exception) {
                                Log.e("TelbeRo", "syncPhotoAttachments: copy failed", e)
                                throw IllegalStateException("照片持久化失败，请检查存储空间", e)
                            }
                            if (!PhotoUtils.isValidImageFile(target)) {
                                target.delete()
                                throw IllegalStateException("照片持久化校验失败，请重新拍摄")
                            }
                            // The copy is recorded only after validation, so the catch block below
                            // removes it if any later step fails.
                            tempFiles.add(target)
                            val targetPath = target.absolutePath
                            // The address is pending when the source file name carries the pending
                            // marker, or when capture metadata has coordinates but a blank
                            // address, or, without metadata, when the photo type is listed in
                            // pendingAddressTypes. Metadata without coordinates therefore never
                            // marks a photo pending unless its file name does.
                            val addressPending =
                                sourceFile?.name?.contains("_wm_address_pending") == true ||
                                        (if (info != null) {
                                            info.latitude != null && info.longitude != null && info.address.isBlank()
                                        } else {
                                            photoType in pendingAddressTypes
                                        })
                            // Coordinates come from the capture metadata and otherwise from
                            // fallbackLocation, and the capture time falls back to now.
                            val latitude = info?.latitude ?: fallbackLocation?.first
                            val longitude = info?.longitude ?: fallbackLocation?.second
                            val capturedAt = (info?.captureTimeMillis ?: System.currentTimeMillis()).toString()
                            // This draft row only carries data into the numbering step: its
                            // photoNo of 0 is replaced there, its null remark lets the pending
                            // flag decide the tag, and its null address becomes an empty string.
                            val draft = PhotoAttachment(
                                photoId, recordId, photoType, 0, target.name, target.absolutePath,
                                null, latitude, longitude, capturedAt, null, null, 6289
                            )
                            pending.add(PendingPhoto(photoType, targetPath, draft, addressPending))
                        }
                    }
                }

                val attachments = ArrayList<PhotoAttachment>()
                // Numbering restarts at 1 for each photo type and follows the order photos were
                // added, across fields too, e.g. three "house" photos become 1, 2 and 3; the type
                // groups themselves follow each type's first appearance.
                for (group in pending.groupBy { it.photoType }.values) {
                    group.forEachIndexed { index, item ->
                        val existing = item.attachment
                        var tag = if (item.addressPending) "watermark:address_pending" else ""
                        val id = existing?.photoUuid?.takeUnless { it.isBlank() } ?: UUID.randomUUID().toString()
                        val fileName = existing?.fileName?.ifBlank { File(item.path).name } ?: File(item.path).name
                        // A stored hash is reused only when it carries the "sha256:" prefix;
                        // anything else, including the null hash of a new photo, is recomputed
                        // from the file with sha256Of.
                        val hash = existing?.md5?.takeIf { it.startsWith("sha256:") } ?: sha256Of(File(item.path))
                        val latitude = existing?.latitude ?: fallbackLocation?.first
                        val longitude = existing?.longitude ?: fallbackLocation?.second
                        val capturedAt = existing?.captureTime?.ifBlank { System.currentTimeMillis().toString() }
                            ?: System.currentTimeMillis().toString()
                        // The address is carried over from the row's createUser field and is empty
                        // for new photos.
                        val address = existing?.createUser.orEmpty()
                        // A non-blank remark on the row wins over the computed tag, so a reused
                        // photo keeps whatever remark it already had.
                        existing?.remark?.takeUnless { it.isBlank() }?.let { tag = it }
                        attachments.add(
                            PhotoAttachment(
                                id, recordId, item.photoType, index + 1, fileName, item.path, hash,
                                latitude, longitude, capturedAt, address, tag, 1
                            )
                        )
                    }
                }

                val keptPaths = attachments.map { File(it.filePath).absolutePath }.toSet()
                // removedPaths holds stored paths that no new row names; the loop below checks
                // them by absolute path.
                val removedPaths = existingAttachments.map { it.filePath }.subtract(keptPaths)
                // The form row gets timestamp as both creation and update time, written as decimal
                // milliseconds, which listAllRecords reads back as a number.
                UnifiedDatabase.saveCollection(
                    projectId,
                    CollectForm(recordId, formJson, timestamp.toString(), timestamp.toString(), projectId),
                    attachments
                )
                for (old in existingAttachments) {
                    val oldPath = old.filePath
                    if (!removedPaths.contains(File(oldPath).absolutePath)) continue
                    // References are counted after saveCollection has run, so a dropped file is
                    // deleted only if no photo_attachment row at that point still names its path;
                    // a file shared with another record stays.
                    var references = 0
                    if (oldPath.isNotBlank()) {
                        val database = UnifiedDatabase.database
                            ?: throw IllegalStateException("UnifiedDatabase 未初始化，请先调用 init()")
                        database.rawQuery(
                            "SELECT COUNT(*) FROM photo_attachment WHERE file_path=?",
                            arrayOf(oldPath)
                        ).use { cursor ->
                            references = if (cursor.moveToPosition(0)) cursor.getInt(0) else 0
                        }
                    }
                    // File deletion errors are ignored, as the rows have already been saved.
                    if (references == 0) {
                        runCatching { File(oldPath).delete() }
                    }
                }

                // Remove camera temp files that have been persisted
                val tempPrefix = getCameraTempDir(appContext).absolutePath + File.separator
                // Only file URIs under the camera temp directory are deleted; other file URIs are
                // left where they are.
                for (uri in photoMap.values.flatten()) {
                    if (uri.scheme.equals("file", ignoreCase = true)) {
                        val file = File(uri.path.orEmpty())
                        if (file.absolutePath.startsWith(tempPrefix)) {
                            runCatching { file.delete() }
                        }
                    }
                }
            } catch (e: Exception) {
                // Cleanup removes copied files only; whatever the database already holds is left
                // as it is.
                tempFiles.forEach { tmp -> runCatching { tmp.delete() } }
                Log.e("TelbeRo", "syncPhotoAttachments: failed", e)
                throw e
            }
        }

        /**
         * Builds the path of one tile as tiles/<mapId>/L<zoom>/<row>/<col>.webp under the map data
         * directory, padding zoom to two digits and row and column to four, e.g. zoom 3, row 12,
         * column 7 gives L03/0012/0007.webp; larger numbers simply widen. It creates the zoom and
         * row directories as a side effect.
         */
        @JvmStatic
        fun tileFile(mapId: String, zoom: Int, col: Int, row: Int): File {
            val root = tileRoot(mapId)
            val zoomDir = File(root, String.format("L%02d", zoom))
            if (!zoomDir.exists()) {
                zoomDir.mkdirs()
            }
            val rowDir = File(zoomDir, String.format("%04d", row))
            if (!rowDir.exists()) {
                rowDir.mkdirs()
            }
            return File(rowDir, String.format("%04d.webp", col))
        }

        @Composable
        @JvmStatic
        @JvmName("renderToggleRow")
        fun LayerRow(
            name: String,
            color: Color,
            visible: Boolean,
            count: Int,
            onToggleVisibility: () -> Unit,
            onClick: () -> Unit = {}
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 2.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color(4279968056L), RectangleShape)
                    .padding(horizontal = 14.dp, vertical = 11.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    Modifier
                        .size(20.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(color, RectangleShape)
                        .border(1.5.dp, Color.White.copy(alpha = 0.15f), RoundedCornerShape(4.dp))
                )
                Spacer(Modifier.width(12.dp))
                Box(
                    modifier = Modifier.size(44.dp).clickable(onClick = onToggleVisibility),
                    contentAlignment = Alignment.Center
                ) {
                    VisibilityIndicator(visible)
                }
                Spacer(Modifier.width(10.dp))
                Text(
                    text = "$name  $count",
                    modifier = Modifier.weight(1f).clickable(onClick = onClick),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        /**
         * Returns the smallest box holding every input box, or null for an empty list. Inputs are
         * not checked here; computeDocumentBounds only passes boxes that passed isValidBox.
         */
        @JvmStatic
        fun unionOf(boxes: List<BoundingBox>): BoundingBox? {
            if (boxes.isEmpty()) return null
            val minX = boxes.minOf { it.minX }
            val minY = boxes.minOf { it.minY }
            val maxX = boxes.maxOf { it.maxX }
            val maxY = boxes.maxOf { it.maxY }
            return BoundingBox(minX, minY, maxX, maxY)
        }

        /**
         * Shows a group's filled/total count, an opacity slider and a visibility toggle on a card
         * whose colours reflect three states: no content, visible and hidden. Without content the
         * toggle is disabled, and the slider needs both content and visibility; it uses Slider's
         * default 0 to 1 range.
         */
        @Composable
        @JvmStatic
        fun GroupProgressHeader(
            filledCount: Int,
            totalCount: Int,
            visible: Boolean,
            opacity: Float,
            onToggleVisibility: () -> Unit,
            onOpacityChange: (Float) -> Unit
        ) {
            // Content needs both counts above zero and completeness needs them equal, e.g. 0/5 and
            // 3/0 have no content, 3/5 has content, and 5/5 is complete and tints the count with
            // the accent colour.
            val hasContent = totalCount > 0 && filledCount > 0
            val complete = hasContent && filledCount == totalCount
            val containerColor = if (!hasContent) {
                Color(4280033844L)
            } else if (visible) {
                Color(4279447094L)
            } else {
                Color(4279969332L)
            }
            val accent = if (!hasContent) {
                Color(4286483112L)
            } else if (visible) {
                Color(4281710497L)
            } else {
                Color(4288325317L)
            }
            Card(
                modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(containerColor = containerColor),
                border = BorderStroke(1.dp, accent.copy(alpha = if (hasContent) 0.45f else 0.25f))
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "$filledCount/$totalCount",
                        color = if (complete) accent else Color.White,
                        fontSize = 14.sp
                    )
                    Spacer(Modifier.width(8.dp))
                    Slider(
                        value = opacity,
                        onValueChange = onOpacityChange,
                        modifier = Modifier.weight(1f),
                        enabled = hasContent && visible
                    )
                    IconButton(onClick = onToggleVisibility, enabled = hasContent) {
                        VisibilityIndicator(visible)
                    }
                }
            }
        }

        /**
         * Turns the flat values map back into the export JSON: a metadata object with the export
         * time, surveyor name and phone and the record id, then one object per non-repeatable
         * group under its title and one object per item of each repeatable group. Keys without a
         * value export as empty strings, so every configured field appears. JSONException is
         * declared for the JSONObject.put calls, and loadRecordFormState reads this same layout
         * back.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun buildExportJson(
            config: FormConfig,
            groupCounts: LinkedHashMap<String, Int>,
            formData: Map<String, String>,
            recordId: String,
            rawSurveyorName: String,
            rawSurveyorPhone: String
        ): JSONObject {
            val root = JSONObject()
            // The export time is the current time in the default time zone, in the same text
            // layout listAllRecords can parse back.
            val exportTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())

            root.put("说明信息", JSONObject().apply {
                put("公司信息", "Example Survey Co")
                put("作者", "Example Author")
                put("电话", "10000000000")
                put("应用名称", "权调精灵")
                put("导出时间", exportTime)
                put("数据规范版本", "v1.0")
                put("数据用途", "房地一体（地籍调查）外业采集")
                put("备注", "本文件由移动端自动生成")
                put("调查员", rawSurveyorName)
                put("调查员电话", rawSurveyorPhone)
                put("记录ID", recordId)
            })

            (config.groups as List<FormGroupConfig>).forEach { group ->
                val count = groupCounts[group.id] ?: 1
                // A group missing from groupCounts exports one item and a count of 0 exports none.
                // Items are numbered from 1 by replacing "{n}", so indexes 0 and 1 become items 1
                // and 2 with no gap, which loadRecordFormState, stopping at the first missing
                // number, reads back in full.
                if (group.repeatable) {
                    for (index in 0 until count) {
                        val item = JSONObject()
                        (group.fields as List<PhotoItem>).forEach { field ->
                            val key = buildFieldKey(index, group.id, field.id)
                            item.put(field.label, formData[key].orEmpty())
                        }
                        // A family member keeps its data source, which is not among the configured fields.
                        if (group.id == "family") item.put("数据来源", formData[buildFieldKey(index, group.id, "source")].orEmpty())
                        val arrayKey = group.itemNamePattern ?: group.title
                        root.put(arrayKey.replace("{n}", (index + 1).toString()), item)
                    }
                } else {
                    val obj = JSONObject()
                    (group.fields as List<PhotoItem>).forEach { field ->
                        val key = buildFieldKey(0, group.id, field.id)
                        obj.put(field.label, formData[key].orEmpty())
                    }
                    // The extra "编号" value mirrors the "number" key loadRecordFormState fills for
                    // the property group.
                    if (group.id == "property") {
                        obj.put("编号", formData[buildFieldKey(0, group.id, "number")].orEmpty())
                    }
                    root.put(group.title, obj)
                }
            }
            return root
        }

        /** Natural ordering: digit runs compare numerically, blank values sort last. */
        @JvmStatic
        fun compareNaturally(left: String, right: String): Int {
            if (left.isBlank() || right.isBlank()) {
                if (left.isBlank() && right.isBlank()) return 0
                return if (!left.isBlank()) -1 else 1
            }

            // Both strings are trimmed and split into alternating digit and non-digit runs, e.g.
            // "A12b" into "A", "12" and "b", and compared run by run.
            val leftParts = "\\d+|\\D+".toRegex().findAll(left.trim()).map { it.value }.toList()
            val rightParts = "\\d+|\\D+".toRegex().findAll(right.trim()).map { it.value }.toList()

            val maxLength = minOf(leftParts.size, rightParts.size)
            for (index in 0 until maxLength) {
                val leftPart = leftParts[index]
                val rightPart = rightParts[index]
                // Two digit runs compare by value with leading zeros removed: a shorter number is
                // smaller, equal lengths compare digit by digit, and equal values put the form
                // with fewer leading zeros first, e.g. "7" < "07" < "10". A digit run against text
                // compares as text ignoring case, so digits sort before letters.
                val result = if (leftPart.all { it.isDigit() } && rightPart.all { it.isDigit() }) {
                    val leftDigits = leftPart.trimStart('0').ifBlank { "0" }
                    val rightDigits = rightPart.trimStart('0').ifBlank { "0" }
                    val byLength = leftDigits.length.compareTo(rightDigits.length)
                    if (byLength != 0) {
                        byLength
                    } else {
                        val byValue = leftDigits.compareTo(rightDigits)
                        if (byValue != 0) byValue else leftPart.length.compareTo(rightPart.length)
                    }
                } else {
                    leftPart.compareTo(rightPart, ignoreCase = true)
                }
                if (result != 0) return result
            }

            // When all shared runs match, the string with fewer runs comes first, e.g. "A1" before
            // "A1b"; with equal runs the untrimmed strings decide ignoring case, which separates
            // values that differ only in surrounding whitespace.
            if (leftParts.size != rightParts.size) {
                return leftParts.size.compareTo(rightParts.size)
            }

            return left.compareTo(right, ignoreCase = true)
        }

        /** Decodes one serialized drawing element: 0 line, 1/5 polyline (5 = closed), 2 circle, 3 arc, 4 text. */
        @JvmStatic
        fun decodeElement(layer: String, handle: String, bytes: ByteArray, color: Int?): MapEntity? {
            if (bytes.isEmpty()) return null
            // An empty array gives null before any read. Values are little-endian: one type byte,
            // then doubles. Lines read four doubles, circles three and arcs five; polylines read
            // an int point count and that many x, y pairs; text reads x, y and height, an int byte
            // length and that many UTF-8 bytes. Bytes shorter than the type needs make ByteBuffer
            // throw BufferUnderflowException, which is not caught here, and an unknown type byte
            // gives null.
            val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
            return when (val type = buffer.get().toInt()) {
                0 -> Line(layer, handle, buffer.double, buffer.double, buffer.double, buffer.double, color)
                1, 5 -> {
                    val pointCount = buffer.int
                    val points = ArrayList<Pair<Double, Double>>()
                    for (i in 0 until pointCount) {
                        val x = buffer.double
                        val y = buffer.double
                        points.add(Pair(x, y))
                    }
                    // Type 5 only sets the closed flag; its point layout is the same as type 1.
                    LwPolyline(layer, handle, points, type == 5, color)
                }
                2 -> Circle(layer, handle, buffer.double, buffer.double, buffer.double, color)
                3 -> Arc(layer, handle, buffer.double, buffer.double, buffer.double, buffer.double, buffer.double, color)
                4 -> {
                    val x = buffer.double
                    val y = buffer.double
                    val height = buffer.double
                    val textBytes = ByteArray(buffer.int)
                    buffer.get(textBytes)
                    TextElement(layer, handle, x, y, String(textBytes, Charsets.UTF_8), height, 0, 0, color)
                }
                else -> null
            }
        }

        /**
         * Deletes one record's photo rows, family member rows and graphic rows in one transaction,
         * then its number reservations, its draft file and any photo files no row still uses. A
         * blank record id throws IllegalArgumentException, and countByPoint reporting more than
         * one record for the id throws IllegalStateException, both before anything is removed. A
         * blank project id means "default".
         */
        @JvmStatic
        fun deleteRecord(context: Context, projectId: String, recordId: String) {
            if (recordId.isBlank()) {
                throw IllegalArgumentException("缺少采集记录标识，已停止删除。")
            }
            val effectiveProjectId = projectId.ifBlank { "default" }
            val point = UnifiedDatabase.loadCollectPoint(effectiveProjectId, recordId)
            // The photo list is read before the rows are deleted, because afterwards it would be
            // empty and the files could no longer be found.
            val photos = UnifiedDatabase.listPhotos(effectiveProjectId, recordId)
            val db = UnifiedDatabase.requireDatabase()
            val targetProjectId = effectiveProjectId.ifBlank { "default" }
            val samePointCount = UnifiedDatabase.countByPoint(targetProjectId, recordId)
            check(samePointCount <= 1) {
                "检测到同一项目内有 ${samePointCount} 条相同采集记录，已停止删除，防止前后户数据一起丢失。"
            }
            // The three table deletes commit together or not at all: setTransactionSuccessful is
            // reached only if every delete succeeds, and endTransaction in finally rolls back
            // otherwise.
            db.beginTransaction()
            try {
                db.delete("photo_attachment", "project_id=? AND point_uuid=?", arrayOf(targetProjectId, recordId))
                db.delete("family_member", "project_id=? AND point_uuid=?", arrayOf(targetProjectId, recordId))
                db.delete("graphic_object", "project_id=? AND point_uuid=?", arrayOf(targetProjectId, recordId))
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }

            // Reservations are removed by the trimmed record id as holder, outside the transaction
            // above, so a failure here leaves the already committed deletes in place.
            recordId.trim().takeIf { it.isNotBlank() }?.let { holderId ->
                UnifiedDatabase.requireDatabase().delete(
                    "collection_number_reservation",
                    "holder_id=?",
                    arrayOf(holderId)
                )
            }
            recordId.trim().takeIf { it.isNotBlank() }?.let { holderId ->
                UnifiedDatabase.requireDatabase().delete(
                    "collection_pre_number_reservation",
                    "holder_id=?",
                    arrayOf(holderId)
                )
            }

            // Remove the on-disk draft
            deleteDraft(context, draftFile(context, point?.createdAt ?: 0L, "$effectiveProjectId:$recordId"))

            // Each distinct path is checked after the rows are gone, so a file is deleted only
            // when no photo_attachment row of any record still names it; deletion failures are
            // logged, not thrown.
            for (path in photos.map { it.filePath }.distinct()) {
                var references = 0
                if (path.isNotBlank()) {
                    val database = UnifiedDatabase.database
                        ?: throw IllegalStateException("UnifiedDatabase 未初始化，请先调用 init()")
                    database.rawQuery(
                        "SELECT COUNT(*) FROM photo_attachment WHERE file_path=?",
                        arrayOf(path)
                    ).use { cursor ->
                        if (cursor.moveToPosition(0)) {
                            references = cursor.getInt(0)
                        }
                    }
                }
                if (references == 0) {
                    runCatching { File(path).delete() }
                        .onFailure {
                            Log.e(
                                "CollectDelete",
                                "照片文件删除失败：$path",
                                it
                            )
                        }
                }
            }
        }

        /**
         * Deletes each distinct (project, record) pair once, treating a blank project as "default"
         * to match deleteRecord's own normalization, and returns how many were deleted. The first
         * failure propagates: records before it stay deleted and later ones are not attempted.
         */
        @JvmStatic
        fun deleteRecords(context: Context, records: ArrayList<SurveyRecord>): Int {
            val seen = HashSet<Pair<String, String>>()
            val targets = records.filter { seen.add(Pair(it.projectId.ifBlank { "default" }, it.recordId)) }
            var deleted = 0
            for (record in targets) {
                deleteRecord(context, record.projectId, record.recordId)
                deleted++
            }
            return deleted
        }

        /**
         * Returns tiles/<mapId> under the map data directory, creating both levels when they are
         * missing.
         */
        @JvmStatic
        fun tileRoot(mapId: String): File {
            val tilesDir = File(getMapDataDir(), "tiles")
            if (!tilesDir.exists()) {
                tilesDir.mkdirs()
            }
            val mapDir = File(tilesDir, mapId)
            if (!mapDir.exists()) {
                mapDir.mkdirs()
            }
            return mapDir
        }

        /**
         * Gives a short, stable name for a source file name: the first 8 bytes of the MD5 of its
         * UTF-8 text as 16 lowercase hex characters. Formatting a negative Byte with %02x yields
         * its unsigned two-digit form, so every byte gives exactly two characters.
         */
        @JvmStatic
        fun hashFileName(sourceFileName: String): String {
            val digest = MessageDigest.getInstance("MD5").digest(sourceFileName.toByteArray(Charsets.UTF_8))
            return digest.take(8).joinToString("") { "%02x".format(it) }
        }

        /** Range of the densest cluster of finite values, split at gaps wider than 5% of the span (at least 1000). */
        @JvmStatic
        fun dominantRange(values: ArrayList<Double>): Pair<Double, Double> {
            // Infinite and NaN values are dropped first; nothing left gives (0, 0), and fewer than
            // five values or all-equal values give the full range.
            val sorted = values.filter { !it.isInfinite() && !it.isNaN() }.sorted()
            if (sorted.isEmpty()) return Pair(0.0, 0.0)
            if (sorted.size < 5) return Pair(sorted.first(), sorted.last())
            val span = sorted.last() - sorted.first()
            if (span <= 0.0) return Pair(sorted.first(), sorted.last())
            // Walking the sorted values, each gap wider than the threshold closes a cluster, and
            // the first closed cluster that contains the middle index is returned. E.g. 0, 10, 20,
            // 30, 5000, 5010 has span 5010 and threshold 1000; the jump after 30 closes indexes 0
            // to 3, which hold middle index 3, so the result is (0, 30).
            val gap = maxOf(1000.0, span * 0.05)
            val middle = sorted.size / 2
            var start = 0
            for (i in 0 until sorted.lastIndex) {
                if (sorted[i + 1] - sorted[i] > gap) {
                    if (start <= middle && middle <= i) return Pair(sorted[start], sorted[i])
                    start = i + 1
                }
            }
            // If no closed cluster held the middle, the last cluster, from the last gap to the
            // end, is returned.
            return Pair(sorted[start], sorted.last())
        }

        /**
         * Pads the box by 384 / scale units on every side, so the padding shrinks as scale grows,
         * e.g. scale 2 gives 192 on each side. A zero, negative, infinite or NaN scale returns the
         * box unchanged.
         */
        @JvmStatic
        fun expandBox(box: BoundingBox, scale: Float): BoundingBox {
            if (!scale.isInfinite() && !scale.isNaN() && !(scale <= 0.0f)) {
                val padding = 384.0 / scale
                return BoundingBox(box.minX - padding, box.minY - padding, box.maxX + padding, box.maxY + padding)
            }
            return box
        }

        /**
         * Chooses the area to fit a drawing into. It prefers the document's declared extents,
         * switching to bounds computed from visible elements when the declared box is more than 20
         * times and more than 10000 units larger. Computed bounds use non-text elements when any
         * exist and drop outlier boxes once there are five or more. Only when neither is usable
         * does it look at every element, preferring a far-from-origin group over a small one near
         * the origin.
         */
        @JvmStatic
        fun computeDocumentBounds(doc: DxfDocument): BoundingBox? {
            // Keeps boxes whose centres fall in the dominant cluster and whose size is not an outlier
            fun clusterFilter(boxes: List<BoundingBox>): List<BoundingBox> {
                val xRange = dominantRange(boxes.mapTo(ArrayList()) { (it.minX + it.maxX) / 2.0 })
                val yRange = dominantRange(boxes.mapTo(ArrayList()) { (it.minY + it.maxY) / 2.0 })
                // Boxes wider or taller than twice the dominant range, with a floor of 1000, are
                // dropped as outliers, as are boxes whose centre falls outside the range, e.g.
                // centres spread over 0 to 300 allow boxes up to 1000 wide.
                val maxWidth = maxOf(1000.0, (xRange.second - xRange.first).coerceAtLeast(1.0) * 2.0)
                val maxHeight = maxOf(1000.0, (yRange.second - yRange.first).coerceAtLeast(1.0) * 2.0)
                return boxes.filter { box ->
                    val centerX = (box.minX + box.maxX) / 2.0
                    val centerY = (box.minY + box.maxY) / 2.0
                    centerX <= xRange.second && xRange.first <= centerX &&
                            centerY <= yRange.second && yRange.first <= centerY &&
                            box.maxX - box.minX <= maxWidth && box.maxY - box.minY <= maxHeight
                }
            }

            val extents = doc.bounds
            // Declared extents also need positive width and height, so a degenerate point extent
            // that isValidBox accepts is ignored here.
            val declared = if (isValidBox(extents) && extents.maxX > extents.minX && extents.maxY > extents.minY) {
                extents
            } else {
                null
            }
            // Only elements on layers marked visible count, and text elements are used only when
            // nothing else is visible.
            val visibleLayers = (doc.layers as List<DxfLayer>).filter { it.visible }.map { it.name }.toSet()
            val visibleElements = (doc.entities as List<MapEntity>).filter { it.layer in visibleLayers }
            val nonText = visibleElements.filter { it !is TextElement }
            val candidates = if (nonText.isNotEmpty()) nonText else visibleElements
            val boxes = candidates.mapNotNull { element -> element.bounds().takeIf { isValidBox(it) } }

            // No boxes falls back to the extents if they are valid at all; fewer than five boxes
            // are simply merged; otherwise clusterFilter drops outliers, and if it drops
            // everything all boxes are merged.
            val computed: BoundingBox? = if (boxes.isEmpty()) {
                if (isValidBox(extents)) extents else null
            } else if (boxes.size < 5) {
                unionOf(boxes)
            } else {
                unionOf(clusterFilter(boxes).ifEmpty { boxes })
            }

            if (declared != null && computed != null) {
                val declaredSize = maxOf(declared.maxX - declared.minX, declared.maxY - declared.minY)
                val computedSize = maxOf(computed.maxX - computed.minX, computed.maxY - computed.minY)
                    .coerceAtLeast(1.0)
                // E.g. declared size 500000 against computed 2000: 500000 exceeds 40000 and the
                // difference exceeds 10000, so the computed box wins; declared 30000 against
                // computed 2000 keeps the declared box, as 30000 is not above 40000.
                return if (declaredSize > computedSize * 20.0 && declaredSize - computedSize > 10000.0) computed else declared
            }
            if (declared != null) return declared
            if (computed != null) return computed

            // This fallback takes every element regardless of layer visibility and splits the
            // boxes with isFarFromOrigin.
            val allBoxes = (doc.entities as List<MapEntity>).mapNotNull { element -> element.bounds().takeIf { isValidBox(it) } }
            var farBoxes = allBoxes.filter { isFarFromOrigin(it) }
            if (farBoxes.isNotEmpty()) {
                if (farBoxes.size >= 5) {
                    val filtered = clusterFilter(farBoxes)
                    if (filtered.isNotEmpty()) farBoxes = filtered
                }
                val farUnion = unionOf(farBoxes)
                val nearBoxes = allBoxes.filter { !isFarFromOrigin(it) }
                if (farUnion != null && nearBoxes.isNotEmpty()) {
                    val nearUnion = unionOf(nearBoxes)
                    if (nearUnion != null) {
                        val nearSize = maxOf(nearUnion.maxX - nearUnion.minX, nearUnion.maxY - nearUnion.minY)
                        val farSize = maxOf(farUnion.maxX - farUnion.minX, farUnion.maxY - farUnion.minY)
                        // A near group counts as stray when its centre is within 10000 of the
                        // origin on both axes and its size is at most 100 or 2% of the far group,
                        // whichever is larger, e.g. 400 for a far group 20000 across; then only
                        // the far group is returned, otherwise both are merged.
                        val nearOrigin = abs((nearUnion.minX + nearUnion.maxX) / 2.0) <= 10000.0 &&
                                abs((nearUnion.minY + nearUnion.maxY) / 2.0) <= 10000.0
                        val small = nearSize <= maxOf(100.0, farSize * 0.02)
                        if (nearOrigin && small) return farUnion
                    }
                    return unionOf(farBoxes + nearBoxes)
                }
                if (farUnion != null) return farUnion
            }
            // With no far boxes the extents are used if valid, otherwise all boxes are merged,
            // which gives null when there are none.
            return if (isValidBox(extents)) extents else unionOf(allBoxes)
        }

        /**
         * A label is drawn when its index is a multiple of the stride, e.g. stride 3 draws indexes
         * 0, 3 and 6; stride 1 draws all.
         */
        @JvmStatic
        fun shouldShowLabel(index: Int, style: VisibilityMode, zoom: Float, total: Int): Boolean {
            val stride = labelStride(style, zoom, total)
            return stride == 1 || index % stride == 0
        }

        /** Every n-th label is drawn; the stride grows with label count and shrinks with zoom. */
        @JvmStatic
        fun labelStride(style: VisibilityMode, zoom: Float, total: Int): Int {
            var stride = 1
            if (total > 24 && !(zoom >= 3.0f)) {
                var byCount = if (total > 720) 4 else if (total > 240) 2 else 1
                if (zoom < 0.5f) {
                    byCount = maxOf(8, byCount)
                } else if (zoom < 1.0f) {
                    byCount = maxOf(4, byCount)
                } else if (zoom < 2.0f) {
                    byCount = maxOf(2, byCount)
                } else if (!(zoom < 5.0f)) {
                    byCount = 1
                }
                if (total > 160) {
                    stride = ceil(total / 80.0).toInt()
                }
                stride = maxOf(byCount, stride)
            }
            return stride
        }
    }
}

/**
 * One photo of syncPhotoAttachments before numbering: its type, its file, the row it already has (if any), and
 * whether its watermark address is still to be filled in.
 */
private data class PendingPhoto(
    val photoType: String,
    val path: String,
    val attachment: PhotoAttachment?,
    val addressPending: Boolean
)
