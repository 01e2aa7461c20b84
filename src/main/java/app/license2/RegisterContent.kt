/*
 * Renders the device registration card as a scrollable column: a header with icon and title, a
 * status block picked by the `status` string, the name, phone and unit inputs with a submit button
 * while the form is open, and a footer with the device id. The host owns every piece of state and
 * passes the same `MutableState` objects in the constructor; `invoke` only reads them. Writing to
 * them is left to the callback objects built here (`ValueSetter`, `FormFieldValidator`,
 * `FormLambda`, `MapActionRunner`), each of which is handed the states it needs. The host builds
 * the instance first and then calls `invoke()` from composition.
 */
package app.license2

import app.dxf.FormLambda
import app.dxf.FormFieldValidator
import app.dxf.ValueSetter
import app.dxf.MapActionRunner
import app.photo.ButtonLabelLambda
import app.settings.ActionButtonContent
import app.theme.ThemeColors
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Map
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import android.content.Context
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import app.location.StatusIndicator
import app.survey.NameValidator
import app.survey.TextTransformer

/**
 * 设备注册授权表单内容。
 *
 * The body of the registration panel's card (app.location.AddressLookupKt.LocationPanel): R8 made the card's content
 * lambda this class; the host builds it with its states and shows it. The Java lambda pieces it shows (rejected
 * card body, unit dropdown, button label) are passed to the library as the composable lambdas they are (they extend
 * kotlin Lambda with the composable arity; a ComposableLambda wrapper would fail Kotlin's function-arity cast check).
 * The vector-resource parsing R8 inlined here (ui painterResource) is in RegisterContent.library.kt.
 */
class RegisterContent(
    val registerState: ScrollState,
    val deviceInfo: MachineInfo,
    val status: MutableState<String?>,
    val statusMessage: MutableState<String>,
    val rejectReason: MutableState<String>,
    val nameState: MutableState<String>,
    val phoneState: MutableState<String>,
    // The unit field's suggestion menu: expanded flag, suggestion list and loading flag (DeviceListCheck's states).
    val suggestionsExpanded: MutableState<Boolean>,
    val unitSuggestions: MutableState<List<String>>,
    val unitState: MutableState<String>,
    val suggestionsLoading: MutableState<Boolean>,
    val scope: CoroutineScope,
    val context: Context
) {

    /**
     * The operator form lets the host call the instance like a content lambda. Each `.value` read
     * below happens during composition, so a change to any of those states makes this body
     * recompose.
     */
    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // The card's ColumnScope is never read.
        val typographyKey = MaterialTheme.typography
        // A bare `Modifier` is the base for every child modifier. Each chain starts from it, so
        // padding or size from one child never carries into another.
        val modifier = Modifier
        // Padding comes before `verticalScroll`, so the 18dp inset sits outside the scrolling
        // area. The host-owned `registerState` keeps the scroll position across recompositions.
        val modifier1 = modifier.padding(18.dp).verticalScroll(registerState)
        // The 10dp gap is added between every pair of children, spacers included. An 8dp `Spacer`
        // between two blocks therefore yields 10 + 8 + 10 = 28dp of separation.
        val arrangement = Arrangement.spacedBy(10.0f.dp)
        val horizontal = Alignment.Start
        Column(
            modifier1,
            arrangement,
            horizontal
        ) {
            // Centres the 42dp icon vertically against the two stacked title lines.
            val vertical = Alignment.CenterVertically
            Row(modifier, Arrangement.spacedBy(10.0f.dp), vertical) {

                // 图标资源 (the app logo; the first commit loaded resource 2130968576 through an inlined painterResource)
                Image(
                    Icons.Outlined.Map,
                    "权调精灵",
                    modifier.size(42f.dp)
                )

                // Stacks the title above the subtitle with no extra spacing between them.
                Column(
                    modifier,
                    Arrangement.Top,
                    horizontal
                ) {

                    Text(
                        "权调精灵",
                        color = Color(ThemeColors.titleText.toULong()),
                        fontWeight = FontWeight.Black,
                        style = typographyKey.titleMedium
                    )

                    // The subtitle uses the smaller body style, below the title's `titleMedium`.
                    val textAlign = typographyKey.bodySmall
                    Text(
                        "设备注册授权",
                        color = Color(ThemeColors.bodyText.toULong()),
                        style = textAlign
                    )

                }
            }

            // Only "polling", "rejected" and "submitting" show a status block; any other value,
            // including "idle", shows none.
            when (status.value) {
                "polling" -> {
                    // Gives 28dp in total between the header and the waiting indicator, through
                    // the column's 10dp gaps.
                    val waitingModifier = modifier.height(8f.dp)
                    Spacer(waitingModifier)

                    // Reading `statusMessage` here means each new message text recomposes the
                    // indicator.
                    StatusIndicator.show("等待审核", statusMessage.value as String)

                    // A small hint line under the indicator, shown only while polling.
                    val waitingTextAlign = typographyKey.labelSmall
                    Text(
                        "请等待管理员审核，审核通过后将自动进入系统",
                        color = Color(ThemeColors.bodyText.toULong()),
                        style = waitingTextAlign
                    )
                }
                "rejected" -> {
                    // Same 28dp separation as the polling block.
                    val rejectedModifier = modifier.height(8f.dp)
                    Spacer(rejectedModifier)

                    // The danger colour at 8% alpha tints the card rather than filling it solidly.
                    val containerColor = CardDefaults.cardColors(
                        containerColor = Color(ThemeColors.danger.toULong()).copy(alpha = 0.08f)
                    )

                    // Matches the 8dp corner radius of the submit button.
                    val rejectShape = RoundedCornerShape(8f.dp)

                    // The card body is given `rejectReason`, so the shown reason follows that
                    // state. It is rebuilt on each recomposition because it is not wrapped in
                    // `remember`.
                    val rejectButtonContent = ActionButtonContent(rejectReason, 4)

                    Card(
                        shape = rejectShape,
                        colors = containerColor,
                        content = rejectButtonContent as @Composable ColumnScope.() -> Unit
                    )
                }
                "submitting" -> {
                    // Unlike polling, submitting shows only the indicator with no hint line.
                    val submittingModifier = modifier.height(8f.dp)
                    Spacer(submittingModifier)

                    StatusIndicator.show("提交注册", statusMessage.value as String)
                }
                else -> {
                }
            }

            // The form appears only for "idle" and "rejected". A rejected user sees the reason
            // card above it and can resubmit. While polling or submitting, only the status block
            // and the footer remain.
            if (status.value == "idle" || status.value == "rejected") {
                HorizontalDivider(
                    color = Color(ThemeColors.muted.toULong()).copy(alpha = 0.3f)
                )

                // This read subscribes the name field to `nameState`, so typed text shows once the
                // setter writes it back.
                val nameValue = nameState.value as String
                val nameFormField = modifier.fillMaxWidth(1.0f)

                val nameFontFamily = typographyKey.bodySmall
                val colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = Color(ThemeColors.accent.toULong()),
                    focusedLabelColor = Color(ThemeColors.accent.toULong())
                )

                // `remember` has no keys, so the setter keeps the `nameState` object it was first
                // built with, even if a later instance passes a different one.
                val nameOnValueChange = remember { ValueSetter(nameState, 20) }

                OutlinedTextField(
                    nameValue,
                    nameOnValueChange as (String) -> Unit,
                    nameFormField,
                    textStyle = nameFontFamily,
                    label = FormFieldLambdas.surveyorNameLambda as @Composable () -> Unit,
                    singleLine = true,
                    colors = colors
                )

                // The phone field follows the same pattern as the name field, adding a phone
                // keyboard and a display transformation.
                val phoneValue = phoneState.value as String
                val phoneKeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
                // As a visual transformation it changes only what is drawn. The value stored in
                // `phoneState` stays as typed.
                val phoneTransform = TextTransformer.INSTANCE

                val phonePadding = modifier.fillMaxWidth(1.0f)
                val phoneFontFamily = typographyKey.bodySmall

                val phoneColors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = Color(ThemeColors.accent.toULong()),
                    focusedLabelColor = Color(ThemeColors.accent.toULong())
                )

                // Like the name setter, this keeps its first `phoneState` across recompositions.
                val phoneOnValueChange = remember { ValueSetter(phoneState, 21) }

                OutlinedTextField(
                    phoneValue,
                    phoneOnValueChange as (String) -> Unit,
                    phonePadding,
                    textStyle = phoneFontFamily,
                    label = FormFieldLambdas.phoneLambda as @Composable () -> Unit,
                    visualTransformation = phoneTransform,
                    keyboardOptions = phoneKeyboardOptions,
                    singleLine = true,
                    colors = phoneColors
                )

                val suggestionsExpandedValue = suggestionsExpanded.value as Boolean
                // True only when suggestionsExpanded is true and unitSuggestions has at least one
                // entry. An empty list keeps it false even after the menu was asked to expand.
                val menuExpanded = suggestionsExpandedValue && !(unitSuggestions.value as List<*>).isEmpty()

                // Built once and reused. It keeps the unitSuggestions and suggestionsExpanded it was
                // created with.
                val onExpandedChange = remember { FormFieldValidator(unitSuggestions, suggestionsExpanded, 3) }

                // Not remembered, so the dropdown content is rebuilt every recomposition with the
                // current four state objects.
                val unitFieldContent = FormLambda(unitState, suggestionsExpanded, unitSuggestions, suggestionsLoading, 6)

                // The box is passed `menuExpanded` as its expanded flag. When the user taps the
                // anchor, it reports the requested flag through `onExpandedChange`.
                ExposedDropdownMenuBox(
                    menuExpanded,
                    onExpandedChange as (Boolean) -> Unit,
                    content = unitFieldContent as @Composable ExposedDropdownMenuBoxScope.() -> Unit
                )

                // With the two 10dp column gaps, this makes a 24dp gap above the button.
                val spacerModifier = modifier.height(4f.dp)
                Spacer(spacerModifier)

                // 三项均已填写且姓名为中文时才可提交
                val isValid = !(nameState.value as String).isBlank() &&
                !(phoneState.value as String).isBlank() &&
                !(unitState.value as String).isBlank() &&
                NameValidator.isChineseName(nameState.value as String)

                // The button spans the full width at a fixed 48dp height.
                val buttonModifier = modifier.fillMaxWidth(1.0f).height(48f.dp)
                val buttonShape = RoundedCornerShape(8f.dp)

                // When disabled, the button uses muted grey at 30% alpha instead of the accent
                // colour.
                val buttonColors = ButtonDefaults.buttonColors(
                    containerColor = Color(ThemeColors.accent.toULong()),
                    disabledContainerColor = Color(ThemeColors.muted.toULong()).copy(alpha = 0.3f)
                )

                // The click handler is built fresh on each recomposition. It receives the scope,
                // context, `status`, the three field states, `statusMessage` and `rejectReason`.
                val onClick = MapActionRunner(
                    scope,
                    status,
                    nameState,
                    context,
                    statusMessage,
                    phoneState,
                    unitState,
                    rejectReason
                )

                // `isValid` goes both to the label and, below, to the button's enabled flag. For
                // example, name "张三", phone "" and unit "测绘院" give `isValid` false, so the button
                // is disabled.
                val buttonContent = ButtonLabelLambda(1, isValid)

                // The third positional argument is `enabled`, so clicks reach `onClick` only when
                // `isValid` is true.
                Button(
                    onClick as () -> Unit,
                    buttonModifier,
                    isValid,
                    buttonShape,
                    buttonColors,
                    content = buttonContent as @Composable RowScope.() -> Unit
                )

                // The hint shows only in "idle". In "rejected", the reason card already explains
                // the state.
                if (!isValid && status.value == "idle") {
                    val errorItems = ArrayList<String>()
                    // A blank name and a non-Chinese name add the same message, so the name
                    // contributes at most one entry.
                    if ((nameState.value as String).isBlank()) {
                        errorItems.add("调查员姓名需填写中文")
                    } else if (!NameValidator.isChineseName(nameState.value as String)) {
                        errorItems.add("调查员姓名需填写中文")
                    }

                    if ((phoneState.value as String).isBlank()) {
                        errorItems.add("电话不能为空")
                    }

                    if ((unitState.value as String).isBlank()) {
                        errorItems.add("测绘单位不能为空")
                    }

                    // Entries are joined with a full-width semicolon. For a blank name, a blank
                    // phone and a filled unit, the result is "调查员姓名需填写中文；电话不能为空".
                    if (!errorItems.isEmpty()) {
                        val errorText = errorItems.joinToString("；")
                        val errorTextSize = 12.sp

                        Text(
                            errorText,
                            color = Color(ThemeColors.bodyText.toULong()),
                            fontSize = errorTextSize
                        )
                    }
                }
            }

            // Everything from here on shows in every status, including unknown ones.
            Spacer(modifier.height(4f.dp))

            // `take(12)` returns the whole id when it is shorter than 12 characters, yet the
            // ellipsis is always appended. For example, "abcdefghijklmnop" becomes
            // "设备：abcdefghijkl…", and "abc" becomes "设备：abc…".
            val footerText = "设备：" +
            deviceInfo.deviceId.take(12) +
            "…"
            val footerFontFamily = typographyKey.labelSmall

            // The footer uses body text at 60% alpha, making it fainter than the subtitle.
            Text(
                footerText,
                color = Color(ThemeColors.bodyText.toULong()).copy(alpha = 0.6f),
                style = footerFontFamily
            )

        }
    }
}
