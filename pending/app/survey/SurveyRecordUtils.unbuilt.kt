// NOT BUILT YET: SurveyRecordUtils.FormFieldInput, moved out of SurveyRecordUtils.kt (it goes back into
// SurveyRecordUtils' companion object, with the imports it needs, once it compiles).
// Reason: its date field opens app.map.MapHelpers.DateSelectDialog (companion @JvmStatic, pending/app/map/MapHelpers.kt,
// which waits on app.dxf.RasterPackRef, ZoomLevelMeta and more; see the settings helper's notes). Names are mended
// already: FormField -> app.survey.PhotoItem (field.key -> id), PhoneVisualTransformation -> app.survey.TextTransformer,
// app.ui.components.DateSelectDialog -> MapHelpers.DateSelectDialog, app.common.buildFieldKey ->
// survey.SurveyUtils.buildFieldKey. app.ui.theme.AppColors (names.tsv d, exists nowhere) -> app.theme.ThemeColors:
// labelText = ThemeColors.labelText (same name), fieldText = ThemeColors.textPrimary (a reading: the form's value text).
// Checked: it compiles with SurveyRecordUtils against a stand-in DateSelectDialog(() -> Unit, (String) -> Unit, String).
// Callers: pending/app/photo/FormPagerContent.java (SurveyRecordUtils.FieldEditor(field, i, groupId, answers, composer,
// 4104)) and pending/app/photo/ActionContentLambda.java kind 0 (SurveyRecordUtils.renderField(...)) = this function.
package app.survey

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.map.MapHelpers.Companion.DateSelectDialog
import app.theme.ThemeColors
import survey.SurveyUtils.buildFieldKey
import java.util.Locale

class SurveyRecordUtils {
    companion object {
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
                        // ID card input is capped at 18 characters, both when shown and when
                        // stored.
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
                        val expanded = remember { mutableStateOf(false) }
                        // A blank stored value shows the field default. The default is not written
                        // to values until an option is picked.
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
                        // The query is seeded once. Later changes to values[key] from outside do
                        // not reach this field.
                        val query = remember {
                            mutableStateOf((values[key] ?: "").ifBlank { field.defaultValue })
                        }
                        val suggestions = remember(query.value, field.options) {
                            // Matching is a case-insensitive substring test. A blank query lists
                            // every option, and with no matches the menu stays closed.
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
                        val digits = raw.replace("-", "")
                        // An 8-digit value is shown as four, two and two digits joined by dashes,
                        // for example "12345678" as "1234-56-78". Edits are stored as typed,
                        // dashes included.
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
    }
}
