/*
 * Supplies the body of two Compose containers from one three-argument lambda object, picking the
 * body by the mode field that each constructor fixes. In mode 0 it fills a column-scoped card with
 * the app description, the version and an update section. That section holds a status surface
 * tinted by the AppVersionCheck in the update state, optional release notes and status message,
 * and a row with a check button plus a download-link button when an update exists. In mode 1 it
 * fills a box with either an empty-state hint or a LazyColumn whose items ActionHandler builds
 * from the records, the checked keys, the date format and four listeners. Each start of a node or
 * replace group must stay paired with its end.
 */
package app.settings;

import app.dxf.ActionTask;

import android.content.Context;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.DescriptionKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.TextUnitKt;

import app.compat.ComposeRuntime;
import app.compat.FoundationLayout;
import app.compat.FoundationShape;
import app.compat.Material3;
import app.compat.UiGraphics;
import app.license2.AppVersionCheck;
import app.survey.ActionHandler;
import app.theme.ThemeColors;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

/**
 * One class serves two composable bodies, chosen by mode. Each constructor fixes mode and fills
 * the shared fields with different types, so invoke must cast each field to the type its own
 * constructor stored. Mode 1 is the MANAGEMENT record list (PullToRefreshBox content).
 */
public final class UpdateScreenContent extends Lambda implements Function3
{
    // 0: about/update card content, 1: record list content
    public final int mode;
    /**
     * Mode 0 stores the server URL string, which goes to resolveDownloadUrl and ActionTask. Mode 1
     * stores the record List, and whether it is empty picks the empty-state branch or the list
     * branch.
     */
    public final Object payload;
    /**
     * Mode 0 stores the MutableState holding the AppVersionCheck result, which is null until a
     * result exists. Mode 1 stores the Set of checked keys handed to ActionHandler.
     */
    public final Object selection;
    /**
     * Mode 0 stores the MutableState holding the status message String, which is also given to
     * ActionTask. Mode 1 stores the SimpleDateFormat passed to ActionHandler.
     */
    public final Object errorState;
    /**
     * Mode 0 stores the MutableState Boolean that disables the check button while it is true. Mode
     * 1 stores the long-press listener.
     */
    public final Object checkedState;
    /**
     * Mode 0 stores the CoroutineScope given to ActionTask. Mode 1 stores the open listener.
     */
    public final Object callback;
    /**
     * Mode 0 stores the result callback handed to ActionTask. Mode 1 stores the select listener.
     */
    public final Function1 onClick;
    /**
     * Mode 0 stores the Android Context given to OpenUrlAction. Mode 1 stores the edit listener.
     */
    public final Object context;

    /**
     * Builds the mode 0 body. Each field keeps the type of its parameter, and the casts in case 0
     * rely on those types.
     */
    public UpdateScreenContent(String serverUrl, MutableState updateState, MutableState statusMessage, MutableState checking, CoroutineScope coroutineScope, Function1 onResult, Context context)
    {
        // An arity of 3 matches Function3, whose arguments are the receiver scope, the Composer
        // and the change flags.
        super(3);
        mode = 0;
        payload = serverUrl;
        selection = updateState;
        errorState = statusMessage;
        checkedState = checking;
        callback = coroutineScope;
        onClick = onResult;
        this.context = context;
    }

    /**
     * Mode 1 maps the date format into errorState and the four record listeners into onClick, checkedState, callback
     * and context, which invoke casts back to SimpleDateFormat and Function1.
     */
    public UpdateScreenContent(List records, Set checkedKeys, SimpleDateFormat dateFormat, Function1 onSelect, Function1 onLongPress, Function1 onOpen, Function1 onEdit)
    {
        super(3);
        mode = 1;
        payload = records;
        selection = checkedKeys;
        errorState = dateFormat;
        onClick = onSelect;
        checkedState = onLongPress;
        callback = onOpen;
        context = onEdit;
    }

    /**
     * Compose calls this with the receiver scope, the Composer and an Integer of change flags. The
     * UI is emitted as a side effect, so the returned Unit carries no data.
     */
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg)
    {
        Unit unit = Unit.INSTANCE;
        Modifier.Companion modifier = Modifier.Companion;
        // Only 0 has its own case, so mode 1, like any other value, falls to the default branch.
        switch (mode)
        {
            case 0:
            {
                ColumnScope SettingsCard = (ColumnScope) scopeArg;
                Composer $composer = (Composer) composerArg;
                int $changed = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(SettingsCard, "$this$SettingsCard");
                // This is the usual Compose skip test on the change flags. For example, $changed
                // 16 masks to 16 and may skip, while 17 masks to 17 and recomposes. Skipping also
                // needs the composer to report that it may skip.
                if ((($changed & 81) == 16) && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                }
                else {
                    // Typography is read once from the composition local and reused for every text
                    // style in the card.
                    Typography typography = (Typography) $composer.consume(TypographyKt.getLocalTypography());
                    TextStyle titleStyle = typography.getTitleLarge();
                    FontWeight titleWeight = FontWeight.Companion.getBold();
                    long primaryColor = ThemeColors.primary;
                    Material3.Text("权调精灵", null, primaryColor, 0L, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, $composer, 196614, 0, 65498);
                    TextStyle subtitleStyle = typography.getBodyMedium();
                    long baseColor = ThemeColors.textPrimary;
                    Material3.Text("不动产测绘外业调查与数据采集工具", null, baseColor, 0L, null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, $composer, 196614, 0, 65498);
                    SpacerKt.Spacer(FoundationLayout.height(modifier, 8), $composer, 0);
                    TextStyle descriptionStyle = typography.getBodyMedium();
                    long secondaryColor = ThemeColors.textSecondary;
                    Material3.Text("权调精灵面向不动产测绘和地籍调查外业场景，将底图浏览、现场定位、权属信息采集、影像留存与成果整理集中在同一套作业流程中，帮助调查人员更稳定、高效地完成现场工作。", null, secondaryColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, descriptionStyle, $composer, 6, 0, 65530);
                    SpacerKt.Spacer(FoundationLayout.height(modifier, 6), $composer, 0);
                    Material3.Text("支持 QDPACK/DXF 底图、GPS 定位、图形标注、调查表单、身份证识别、照片水印、数据备份以及 Excel/DXF 成果导出。", null, secondaryColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.getBodyMedium(), $composer, 6, 0, 65530);
                    SpacerKt.Spacer(FoundationLayout.height(modifier, 10), $composer, 0);
                    // The version label and value are fixed strings passed to LabelText, which
                    // spans the full width.
                    LabelTextKt.LabelText("当前版本", "v3.3.2（332）", SizeKt.fillMaxWidth(modifier, (float) 1.0f), $composer, 390);
                    Material3.Text("研发与维护：示例工作室", null, secondaryColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.getBodySmall(), $composer, 6, 0, 65530);
                    Material3.Text("服务电话：12300000000", null, secondaryColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.getBodySmall(), $composer, 6, 0, 65530);
                    // A divider in the outline colour at 60% alpha, with vertical padding 12,
                    // separates the update section.
                    Material3.HorizontalDivider(FoundationLayout.padding(modifier, 0.0f, 12), (float) 0.0f, UiGraphics.copy(ThemeColors.outline, 0.6f), $composer, 6, 2);
                    TextStyle sectionTitleStyle = typography.getTitleMedium();
                    Material3.Text("软件更新", null, primaryColor, 0L, null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, sectionTitleStyle, $composer, 196614, 0, 65498);
                    SpacerKt.Spacer(FoundationLayout.height(modifier, 6), $composer, 0);
                    MutableState updateState = (MutableState) (selection);
                    // updateAvailable is true only for a non-null result whose hasUpdate flag is
                    // set. A null value means no result has been stored yet.
                    boolean updateAvailable = updateState.getValue() != null && ((AppVersionCheck) updateState.getValue()).hasUpdate;
                    // Three colour cases apply: an update available uses highlight, a result with
                    // no update uses confirmed, and no result uses the secondary text colour.
                    long statusColor = updateAvailable ? ThemeColors.highlight : updateState.getValue() != null ? ThemeColors.confirmed : secondaryColor;
                    // The surface fills the width and is tinted with the status colour at 10%
                    // alpha. UpdateStatusContent receives the same colour and state, so its
                    // content follows the same result as the tint.
                    Material3.Surface(SizeKt.fillMaxWidth(modifier, (float) 1.0f), FoundationShape.RoundedCornerShape(8), UiGraphics.copy(statusColor, 0.1f), (Function2) ComposableLambdaKt.rememberComposableLambda(-359602731, true, new UpdateStatusContent(statusColor, updateState, 0), $composer, 54), $composer, 0, 0);
                    // The optional notes sit in their own replace group, so showing or hiding them
                    // does not shift the slots of later calls. endReplaceGroup below must close it
                    // on every path.
                    $composer.startReplaceGroup(1933975857);
                    if (updateAvailable) {
                        AppVersionCheck value = (AppVersionCheck) updateState.getValue();
                        if (value != null) {
                            // Release notes show only when they are not blank, so an update with
                            // empty or whitespace notes adds neither spacer nor text.
                            if (!StringsKt.isBlank(value.releaseNotes)) {
                                SpacerKt.Spacer(FoundationLayout.height(modifier, 6), $composer, 0);
                                // The state is read again for the text. The null check guards only
                                // the string concatenation.
                                AppVersionCheck value2 = (AppVersionCheck) updateState.getValue();
                                Material3.Text("更新内容：" + (value2 != null ? value2.releaseNotes : null), null, secondaryColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.getBodySmall(), $composer, 0, 0, 65530);
                            }
                        }
                    }
                    $composer.endReplaceGroup();
                    $composer.startReplaceGroup(1933985020);
                    MutableState statusMessage = (MutableState) (this.errorState);
                    String message = (String) statusMessage.getValue();
                    // A null or blank message renders nothing, not even the spacer.
                    if (!(message == null || StringsKt.isBlank(message))) {
                        SpacerKt.Spacer(FoundationLayout.height(modifier, 6), $composer, 0);
                        String msg = (String) statusMessage.getValue();
                        TextStyle messageStyle = typography.getBodySmall();
                        // A message containing "检查失败" is drawn in the error colour, and the
                        // comparison is case-sensitive because ignoreCase is false. Every other
                        // message uses the secondary colour.
                        Material3.Text(msg, null, StringsKt.contains((String) statusMessage.getValue(), "检查失败", false) ? ThemeColors.error : secondaryColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, messageStyle, $composer, 0, 0, 65530);
                    }
                    $composer.endReplaceGroup();
                    SpacerKt.Spacer(FoundationLayout.height(modifier, 8), $composer, 0);
                    Modifier rowModifier = SizeKt.fillMaxWidth(modifier, (float) 1.0f);
                    // The row's children are spaced 8 apart and centred vertically.
                    Arrangement.HorizontalOrVertical spacing = FoundationLayout.spacedBy(8);
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(spacing, Alignment.Companion.getCenterVertically(), $composer, 6);
                    // The key hash, the locals and the materialized modifier are gathered before
                    // the node opens, and the setters below write them into the node.
                    int keyHash = $composer.getCompoundKeyHash();
                    CompositionLocalMap locals = $composer.getCurrentCompositionLocalMap();
                    Modifier materializedRowModifier = ComposedModifierKt.materializeModifier($composer, rowModifier);
                    Function0<ComposeUiNode> factory = ComposeUiNode.Companion.getConstructor();
                    // Opens the row node. It must be closed by endNode() after the download
                    // button, and everything between belongs to the row.
                    $composer.startReusableNode();
                    // A node is created only while inserting for the first time. On recomposition
                    // the existing node is reused.
                    if ($composer.getInserting()) {
                        $composer.createNode(factory);
                    }
                    else {
                        $composer.useNode();
                    }
                    ComposeRuntime.set($composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposeRuntime.set($composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2<ComposeUiNode, Integer, Unit> keyHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The composite key hash is applied to the node only when inserting or when it
                    // differs from the remembered value. This avoids a redundant update on every
                    // recomposition.
                    if ($composer.getInserting() || !Intrinsics.areEqual($composer.rememberedValue(), Integer.valueOf(keyHash))) {
                        $composer.updateRememberedValue(Integer.valueOf(keyHash)); $composer.apply(Integer.valueOf(keyHash), keyHashSetter);
                    }
                    ComposeRuntime.set($composer, materializedRowModifier, ComposeUiNode.Companion.getSetModifier());
                    MutableState checking = (MutableState) (checkedState);
                    // The check button is disabled while checking holds true, so this button
                    // cannot start a second check during one that is running.
                    boolean enabled = !((Boolean) checking.getValue());
                    // Both buttons use weight 1 with fill, so they split the row equally when the
                    // download button is present. When it is absent, the check button takes the
                    // full width.
                    Modifier checkButtonModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, (float) 1.0f, true);
                    // "检查更新" is an outlined button (its label ActionButtonContent 0 is drawn in one) in the text colour,
                    // "打开更新链接" a filled one in that colour, which its white label (DialogButtonContent 7) needs.
                    ButtonColors checkColors = Material3.outlinedButtonColors(0L, baseColor, 0L, 0L, $composer, 0, 13);
                    CoroutineScope coroutineScope = (CoroutineScope) (this.callback);
                    MutableState taskStatusMessage = (MutableState) (this.errorState);
                    Function1 onResult = onClick;
                    MutableState taskUpdateState = updateState;
                    // ActionTask is the click handler, built anew on each composition with variant
                    // 1. It receives the scope, the checking flag, the status message, the server
                    // URL, the result callback and the update state. The label lambda receives the
                    // same checking state.
                    ButtonKt.OutlinedButton(new ActionTask(coroutineScope, checking, taskStatusMessage, (String) payload, onResult, taskUpdateState, 1), checkButtonModifier, enabled, null, checkColors, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1354448720, true, new ActionButtonContent(checking, 0), $composer, 54), $composer, 805306368, 488);
                    $composer.startReplaceGroup(1270753433);
                    // Like the release notes, the download button appears only when an update is
                    // available.
                    if (updateAvailable) {
                        AppVersionCheck value = (AppVersionCheck) updateState.getValue();
                        String downloadUrl = null;
                        if (value != null) {
                            // The server URL and the result's downloadUrl are combined by
                            // resolveDownloadUrl. downloadUrl stays null if the result is null.
                            downloadUrl = UpdateCheckTaskKt.resolveDownloadUrl((String) payload, value.downloadUrl);
                        }
                        // The download button is shown for any update but enabled only when
                        // resolveDownloadUrl returns a non-null URL; OpenUrlAction may
                        // therefore hold a null URL while disabled.
                        boolean canDownload = downloadUrl != null;
                        Modifier linkButtonModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, (float) 1.0f, true);
                        // The filled button uses the primary text colour as its container colour.
                        ButtonColors linkColors = Material3.buttonColors(baseColor, 0L, 0L, 0L, $composer, 0, 14);
                        Context context = (Context) this.context;
                        // The label is a shared static lambda from DialogLambdas rather than one
                        // remembered here.
                        ButtonKt.Button(new OpenUrlAction(downloadUrl, context, 0), linkButtonModifier, canDownload, null, linkColors, null, null, null, null, (Function3) DialogLambdas.openUpdateLinkButtonLambda, $composer, 805306368, 488);
                    }
                    $composer.endReplaceGroup();
                    $composer.endNode();
                    // The warning comes after the row node is closed, so it is laid out below the
                    // buttons in the card's column, not inside the row.
                    if (updateAvailable) {
                        AppVersionCheck value = (AppVersionCheck) updateState.getValue();
                        // A missing address is resolved as an empty string here, so the warning
                        // depends only on whether resolveDownloadUrl returns null.
                        String downloadPath = "";
                        if (value != null && value.downloadUrl != null) {
                            downloadPath = value.downloadUrl;
                        } else {
                            downloadPath = "";
                        }
                        String resolvedUrl = UpdateCheckTaskKt.resolveDownloadUrl((String) (payload), downloadPath);
                        // A null resolved URL shows the error-coloured warning asking for a later
                        // recheck. No warning appears otherwise.
                        if (resolvedUrl == null) {
                            SpacerKt.Spacer(FoundationLayout.height(modifier, 6), $composer, 0);
                            TextStyle warningStyle = typography.getBodySmall();
                            Material3.Text("更新地址暂不可用，请稍后重新检查。", null, ThemeColors.error, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, warningStyle, $composer, 6, 0, 65530);
                        }
                    }
                }
                break;
            }
            default:
            {
                // In mode 1 the receiver is a BoxScope. The argument order is the same as in case
                // 0, so the casts follow the same positions.
                BoxScope PullToRefreshBox = (BoxScope) scopeArg;
                Composer $composer2 = (Composer) composerArg;
                int $changed = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(PullToRefreshBox, "$this$PullToRefreshBox");
                if ((($changed & 81) == 16) && $composer2.getSkipping()) {
                    $composer2.skipToGroupEnd();
                }
                else {
                    // An empty record list shows a centred hint instead of an empty LazyColumn.
                    if (((List) payload).isEmpty()) {
                        // The empty and non-empty branches use different replace-group keys.
                        // Switching between them therefore replaces the content rather than
                        // reusing slots laid out for the other branch.
                        $composer2.startReplaceGroup(582794526);
                        // The box fills the available space and centres its single child, which is
                        // the column below.
                        Modifier boxModifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
                        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                        int boxKeyHash = $composer2.getCompoundKeyHash();
                        CompositionLocalMap boxLocals = $composer2.getCurrentCompositionLocalMap();
                        Modifier materializedBoxModifier = ComposedModifierKt.materializeModifier($composer2, boxModifier);
                        Function0<ComposeUiNode> factory = ComposeUiNode.Companion.getConstructor();
                        $composer2.startReusableNode();
                        if ($composer2.getInserting()) {
                            $composer2.createNode(factory);
                        }
                        else {
                            $composer2.useNode();
                        }
                        ComposeRuntime.set($composer2, boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                        ComposeRuntime.set($composer2, boxLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        Function2<ComposeUiNode, Integer, Unit> keyHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        if ($composer2.getInserting() || !Intrinsics.areEqual($composer2.rememberedValue(), Integer.valueOf(boxKeyHash))) {
                            $composer2.updateRememberedValue(Integer.valueOf(boxKeyHash)); $composer2.apply(Integer.valueOf(boxKeyHash), keyHashSetter);
                        }
                        ComposeRuntime.set($composer2, materializedBoxModifier, ComposeUiNode.Companion.getSetModifier());
                        // The column centres its children on both axes. Its bare Modifier makes it
                        // wrap its content inside the centred box.
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion.getCenterHorizontally(), $composer2, 48);
                        int columnKeyHash = $composer2.getCompoundKeyHash();
                        CompositionLocalMap columnLocals = $composer2.getCurrentCompositionLocalMap();
                        Modifier materializedColumnModifier = ComposedModifierKt.materializeModifier($composer2, modifier);
                        $composer2.startReusableNode();
                        if ($composer2.getInserting()) {
                            $composer2.createNode(factory);
                        }
                        else {
                            $composer2.useNode();
                        }
                        ComposeRuntime.set($composer2, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                        ComposeRuntime.set($composer2, columnLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        if ($composer2.getInserting() || !Intrinsics.areEqual($composer2.rememberedValue(), Integer.valueOf(columnKeyHash))) {
                            $composer2.updateRememberedValue(Integer.valueOf(columnKeyHash)); $composer2.apply(Integer.valueOf(columnKeyHash), keyHashSetter);
                        }
                        ComposeRuntime.set($composer2, materializedColumnModifier, ComposeUiNode.Companion.getSetModifier());
                        // Outlined.Description from material-icons (built once and cached by the library).
                        ImageVector icon = DescriptionKt.getDescription(Icons.Outlined.INSTANCE);
                        // The icon has size 64, uses the secondary colour and has a null content
                        // description.
                        Modifier iconModifier = FoundationLayout.size(modifier, 64);
                        long hintColor = ThemeColors.textSecondary;
                        Material3.Icon(icon, null, iconModifier, hintColor, $composer2, 432, 0);
                        SpacerKt.Spacer(FoundationLayout.height(modifier, 12), $composer2, 0);
                        // The main hint uses 16 sp at medium weight, and the next line uses 13 sp.
                        Material3.Text("暂无记录", null, hintColor, TextUnitKt.getSp(16), null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, 199686, 0, 131026);
                        SpacerKt.Spacer(FoundationLayout.height(modifier, 4), $composer2, 0);
                        Material3.Text("完成调查后记录将显示在此处", null, hintColor, TextUnitKt.getSp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, 3078, 0, 131058);
                        SpacerKt.Spacer(FoundationLayout.height(modifier, 8), $composer2, 0);
                        long hintSize = TextUnitKt.getSp(12);
                        // The pull hint uses the same colour at 50% alpha and 12 sp, making it the
                        // faintest line in the hint.
                        Material3.Text("下拉刷新", null, UiGraphics.copy(hintColor, 0.5f), hintSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, 3078, 0, 131058);
                        // The two endNode() calls close the column node, then the box node, innermost
                        // first; endReplaceGroup() closes replace group 582794526.
                        $composer2.endNode();
                        $composer2.endNode();
                        $composer2.endReplaceGroup();
                    }
                    else {
                        $composer2.startReplaceGroup(583796446);
                        Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
                        // The list fills the box, and its items are spaced 8 apart.
                        Arrangement.HorizontalOrVertical vertical = FoundationLayout.spacedBy(8);
                        // ActionHandler gets the fields back in their constructor types: records,
                        // checked keys, date format, then onSelect, onLongPress, onOpen and
                        // onEdit, with variant 0. These casts must follow the field mapping of the
                        // mode 1 constructor.
                        LazyDslKt.LazyColumn(fillMaxSize, null, null, false, vertical, null, null, false, new ActionHandler((List) payload, (Set) selection, (SimpleDateFormat) errorState, onClick, (Function1) checkedState, (Function1) callback, (Function1) context, 0), $composer2, 24582, 238);
                        $composer2.endReplaceGroup();
                    }
                }
                break;
            }
        }
        // Both branches return Unit, because Function3 must return an Object.
        return unit;
    }
}
