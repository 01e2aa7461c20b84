package app.settings;

import app.dxf.ActionTask;
import actions.VectorPathBuilder;

import text.LinkOpener;

import material.ButtonColorSet;
import material.ButtonComposable;
import material.ButtonStyles;
import material.Card;
import material.Icon;
import material.ThemeWidgets;

import runtime.ComposerUpdater;
import runtime.NodeSetter;
import runtime.SnapshotValue;
import runtime.UiComposer;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;

import graphics.ColorUtils;
import graphics.SolidFill;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Set;

import vector.ExportResult;
import vector.ImageVectorBuilder;
import vector.VectorIcon;

import layout.Arrangements;
import layout.BoxPolicies;
import layout.ButtonScope;
import layout.ColumnMeasurePolicy;
import layout.ContainerScope;
import layout.HorizontalMeasureStrategy;
import layout.SpacedArrangement;
import layout.Spacer;
import layout.VerticalMeasureStrategy;
import layout.VerticalPolicies;

import measure.MeasureStrategy;

import app.survey.SurveyRecordUtils;
import app.survey.ActionHandler;

import base.LambdaBase;
import base.ParamChecks;

import functions.ComposableFunction;
import functions.ItemListener;

import core.VoidResult;

import ui.Alignments;
import ui.ModifierRoot;
import ui.ModifierSupport;
import ui.UiModifier;

import fonts.TypographyTokens;
import palette.ThemeColors;
import app.license2.AppVersionCheck;
import strings.TextChecks;
import lambdas.ComposableLambdas;
import shapes.CornerShapes;

import nodes.NodeFactory;
import nodes.NodeOps;
import nodes.NodeProperty;

import util.ErrorMessages;
import widgets.CommonWidgets;
import lists.ScrollingList;
import links.UpdateLinks;
import coroutines.TaskScope;

/**
 * One class serves two composable bodies, chosen by mode. Each constructor fixes mode and fills
 * the shared fields with different types, so invoke must cast each field to the type its own
 * constructor stored.
 */
public final class UpdateScreenContent extends LambdaBase implements ComposableFunction 
{
    // 0: about/update card content, 1: record list content
    public final int mode;
    /**
     * In mode 0 these fields hold text, three state holders, a task scope, a listener and a
     * Context; in mode 1 they hold a List, a Set, a SimpleDateFormat and four listeners. Changing
     * a constructor's assignment order means changing the matching casts in invoke.
     */
    public final Object payload;
    public final Object selection;
    public final Object errorState;
    public final Object checkedState;
    public final Object callback;
    public final ItemListener onClick;
    public final Object context;

    public UpdateScreenContent(String text, SnapshotValue mutableState, SnapshotValue mutableState2, SnapshotValue mutableState3, TaskScope coroutineScope, ItemListener function1, Context context) 
    {
        // 3 matches the three arguments invoke receives: receiver scope, composer and change
        // flags.
        super(3);
        mode = 0;
        payload = text;
        selection = mutableState;
        errorState = mutableState2;
        checkedState = mutableState3;
        callback = coroutineScope;
        onClick = function1;
        this.context = context;
    }
    
    /**
     * Mode 1 maps function1 into errorState and the last three listeners into checkedState,
     * callback and context, which invoke casts back to SimpleDateFormat and ItemListener.
     */
    public UpdateScreenContent(List list, Set set, SimpleDateFormat function1, ItemListener function12, ItemListener function13, ItemListener function14, ItemListener function15) 
    {
        super(3);
        mode = 1;
        payload = list;
        selection = set;
        errorState = function1;
        onClick = function12;
        checkedState = function13;
        callback = function14;
        context = function15;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) 
    {
        VoidResult unit = VoidResult.instance;
        ModifierRoot modifier = ModifierRoot.instance;
        switch (mode) 
        {
            case 0:
            {
                ContainerScope SettingsCard = (ContainerScope) p1;
                UiComposer $composer = (UiComposer) p2;
                int $changed = ((Number) p3).intValue();
                ParamChecks.checkParameter(SettingsCard, "$this$SettingsCard");
                // Recompose only when needed: 81 is 0b1010001 and 16 is 0b0010000, so the body is
                // skipped only if those flag bits read exactly 16 and the composer reports it may
                // skip; any other combination falls through and emits the content again.
                if ((($changed & 81) == 16) && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                }
                else {
                    LinkOpener linkOpener = ThemeWidgets.typography($composer).headline;
                    TypographyTokens typographyTokens = TypographyTokens.weightBold;
                    long primaryColor = ThemeColors.primary;
                    ButtonComposable.text("权调精灵", null, primaryColor, 0L, null, typographyTokens, null, 0L, null, null, 0L, 0, false, 0, 0, null, linkOpener, $composer, 196614, 0, 65498);
                    LinkOpener linkOpener2 = ThemeWidgets.typography($composer).body;
                    long baseColor = ThemeColors.textPrimary;
                    ButtonComposable.text("不动产测绘外业调查与数据采集工具", null, baseColor, 0L, null, TypographyTokens.weightMedium, null, 0L, null, null, 0L, 0, false, 0, 0, null, linkOpener2, $composer, 196614, 0, 65498);
                    Spacer.add($composer, androidx.compose.foundation.layout.c_2.f(modifier, 8));
                    LinkOpener linkOpener3 = ThemeWidgets.typography($composer).body;
                    long secondaryColor = ThemeColors.textSecondary;
                    ButtonComposable.text("权调精灵面向不动产测绘和地籍调查外业场景，将底图浏览、现场定位、权属信息采集、影像留存与成果整理集中在同一套作业流程中，帮助调查人员更稳定、高效地完成现场工作。", null, secondaryColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, linkOpener3, $composer, 6, 0, 65530);
                    Spacer.add($composer, androidx.compose.foundation.layout.c_2.f(modifier, 6));
                    ButtonComposable.text("支持 QDPACK/DXF 底图、GPS 定位、图形标注、调查表单、身份证识别、照片水印、数据备份以及 Excel/DXF 成果导出。", null, secondaryColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ThemeWidgets.typography($composer).body, $composer, 6, 0, 65530);
                    Spacer.add($composer, androidx.compose.foundation.layout.c_2.f(modifier, 10));
                    CommonWidgets.infoRow("当前版本", "v3.3.2（332）", androidx.compose.foundation.layout.c_2.d(modifier, (float) 1.0f), $composer, 390);
                    ButtonComposable.text("研发与维护：示例工作室", null, secondaryColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ThemeWidgets.typography($composer).caption, $composer, 6, 0, 65530);
                    ButtonComposable.text("服务电话：12300000000", null, secondaryColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ThemeWidgets.typography($composer).caption, $composer, 6, 0, 65530);
                    ThemeWidgets.divider(androidx.compose.foundation.layout.b_2.j(modifier, 0.0f, 12, 1), (float) 0.0f, ColorUtils.withAlpha(0.6f, ThemeColors.outline), $composer, 6, 2);
                    LinkOpener linkOpener4 = ThemeWidgets.typography($composer).title;
                    ButtonComposable.text("软件更新", null, primaryColor, 0L, null, TypographyTokens.weightSemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, linkOpener4, $composer, 196614, 0, 65498);
                    Spacer.add($composer, androidx.compose.foundation.layout.c_2.f(modifier, 6));
                    SnapshotValue mutableState = (SnapshotValue) (selection);
                    // A stored result alone is not enough; its hasUpdate flag must also be set.
                    boolean updateAvailable = mutableState.getValue() != null && ((AppVersionCheck) mutableState.getValue()).hasUpdate;
                    // Three states: highlight when an update exists, confirmed when a check result
                    // exists without an update, secondary when no result is stored yet.
                    long statusColor = updateAvailable ? ThemeColors.highlight : mutableState.getValue() != null ? ThemeColors.confirmed : secondaryColor;
                    // The card background uses the same status color at 10% alpha, so the tint
                    // follows the three states above.
                    Card.draw(androidx.compose.foundation.layout.c_2.d(modifier, (float) 1.0f), CornerShapes.rounded(8), ColorUtils.withAlpha(0.1f, statusColor), 0L, 0.0f, 0.0f, null, ComposableLambdas.create(-359602731, new UpdateStatusContent(statusColor, mutableState, 0), $composer), $composer, 12582918, 120);
                    // Conditional output sits in its own replace group with a fixed key, so
                    // switching updateAvailable on or off replaces only this block and does not
                    // shift slots for the content after it.
                    $composer.startReplaceGroup(1933975857);
                    // Release notes appear only when a result exists, reports an update, and its
                    // notes are not blank.
                    if (updateAvailable) {
                        AppVersionCheck value = (AppVersionCheck) mutableState.getValue();
                        if (value != null) {
                            if (!TextChecks.isBlank(value.releaseNotes)) {
                                Spacer.add($composer, androidx.compose.foundation.layout.c_2.f(modifier, 6));
                                AppVersionCheck value2 = (AppVersionCheck) mutableState.getValue();
                                ButtonComposable.text(ErrorMessages.concat("更新内容：", value2 != null ? value2.releaseNotes : null), null, secondaryColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ThemeWidgets.typography($composer).caption, $composer, 0, 0, 65530);
                            }
                        }
                    }
                    $composer.endGroup(false);
                    $composer.startReplaceGroup(1933985020);
                    SnapshotValue mutableState2 = (SnapshotValue) (this.errorState);
                    // Null or blank messages add neither the spacer nor the text.
                    if (!TextChecks.isBlank((String) mutableState2.getValue())) {
                        Spacer.add($composer, androidx.compose.foundation.layout.c_2.f(modifier, 6));
                        String msg = (String) mutableState2.getValue();
                        LinkOpener linkOpener9 = ThemeWidgets.typography($composer).caption;
                        // Messages containing "检查失败" are drawn in the error color; any other
                        // message uses the secondary color.
                        ButtonComposable.text(msg, null, TextChecks.contains((String) mutableState2.getValue(), "检查失败") ? ThemeColors.error : secondaryColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, linkOpener9, $composer, 0, 0, 65530);
                    }
                    $composer.endGroup(false);
                    Spacer.add($composer, androidx.compose.foundation.layout.c_2.f(modifier, 8));
                    UiModifier rowModifier = androidx.compose.foundation.layout.c_2.d(modifier, (float) 1.0f);
                    SpacedArrangement spacing = Arrangements.spacedBy(8);
                    HorizontalMeasureStrategy rowPolicy = ColumnMeasurePolicy.create(spacing, Alignments.centerVertically, $composer, 6);
                    int keyHash = $composer.compoundKeyHash;
                    ComposerUpdater locals = $composer.currentLocals();
                    UiModifier modifier2 = ModifierSupport.materialize($composer, rowModifier);
                    NodeFactory factory = NodeOps.factory;
                    // Opens the row node. It must be closed by endGroup(true) after the download
                    // button, and everything between belongs to the row.
                    $composer.startReusableNode();
                    // A new node is created only on first insertion; on later passes the existing
                    // node is reused and its properties are set again.
                    if ($composer.inserting) {
                        $composer.createNode(factory);
                    }
                    else {
                        $composer.useNode();
                    }
                    NodeSetter.set($composer, NodeOps.setMeasurePolicy, rowPolicy);
                    NodeSetter.set($composer, NodeOps.setLocals, locals);
                    NodeProperty keyHashSetter = NodeOps.setKeyHash;
                    // The key hash is written only on insertion or when the remembered value
                    // differs, avoiding a redundant node update on each pass.
                    if ($composer.inserting || !ParamChecks.areEqual($composer.rememberedValue(), keyHash)) {
                        ErrorMessages.applyKeyHash(keyHash, $composer, keyHash, keyHashSetter);
                    }
                    NodeSetter.set($composer, NodeOps.setModifier, modifier2);
                    SnapshotValue mutableState4 = (SnapshotValue) (checkedState);
                    // The check button is disabled while the checked state holds true, which
                    // blocks a second start until that state clears.
                    boolean enabled = !((Boolean) mutableState4.getValue());
                    UiModifier modifier3 = ButtonScope.weight((float) 1.0f);
                    ButtonColorSet buttonColors = ButtonStyles.filledColors(baseColor, $composer);
                    TaskScope coroutineScope = (TaskScope) (this.callback);
                    SnapshotValue mutableState5 = (SnapshotValue) (this.errorState);
                    ItemListener function0 = onClick;
                    SnapshotValue mutableState6 = mutableState;
                    // Both buttons take weight 1, so when the download button is present the two
                    // split the row width equally.
                    ThemeWidgets.button(new ActionTask(coroutineScope, mutableState4, mutableState5, (String) payload, function0, mutableState6, 1), modifier3, enabled, null, buttonColors, null, null, null, null, ComposableLambdas.create(1354448720, new ActionButtonContent(mutableState4, 0), $composer), $composer, 805306368, 488);
                    $composer.startReplaceGroup(1270753433);
                    if (updateAvailable) {
                        AppVersionCheck value = (AppVersionCheck) mutableState.getValue();
                        String downloadUrl = null;
                        if (value != null) {
                            // Without a result the URL stays null.
                            downloadUrl = UpdateLinks.resolve((String) payload, value.downloadPath);
                        }
                        // The download button is shown for any update but enabled only when
                        // UpdateLinks.resolve returns a non-null URL; OpenDownloadAction may
                        // therefore hold a null URL while disabled.
                        boolean canDownload = downloadUrl != null;
                        UiModifier modifier4 = ButtonScope.weight((float) 1.0f);
                        ButtonColorSet outlinedColors = ButtonStyles.outlinedColors(baseColor, 0L, $composer, 14);
                        Context context = (Context) this.context;
                        ThemeWidgets.outlinedButton(new OpenDownloadAction(downloadUrl, context, 0), modifier4, canDownload, null, outlinedColors, null, null, null, null, SettingsLambdas.downloadLabel, $composer, 805306368, 488);
                    }
                    $composer.endGroup(false);
                    // Closes the row node opened by startReusableNode; the warning below is placed
                    // under the row, not inside it.
                    $composer.endGroup(true);
                    if (updateAvailable) {
                        AppVersionCheck value = (AppVersionCheck) mutableState.getValue();
                        // A missing path is resolved as an empty string here, so the warning
                        // depends only on whether resolve returns null.
                        String downloadPath = "";
                        if (value != null && value.downloadPath != null) {
                            downloadPath = value.downloadPath;
                        } else {
                            downloadPath = "";
                        }
                        String resolvedUrl = UpdateLinks.resolve((String) (payload), downloadPath);
                        // Shown with the error color when an update exists but no usable download
                        // address resolves.
                        if (resolvedUrl == null) {
                            Spacer.add($composer, androidx.compose.foundation.layout.c_2.f(modifier, 6));
                            LinkOpener linkOpener5 = ThemeWidgets.typography($composer).caption;
                            ButtonComposable.text("更新地址暂不可用，请稍后重新检查。", null, ThemeColors.error, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, linkOpener5, $composer, 6, 0, 65530);
                        }
                    }
                }
                break;
            }
            default:
            {
                androidx.compose.foundation.layout.a_2 PullToRefreshBox = (androidx.compose.foundation.layout.a_2) p1;
                UiComposer $composer2 = (UiComposer) p2;
                int $changed = ((Number) p3).intValue();
                ParamChecks.checkParameter(PullToRefreshBox, "$this$PullToRefreshBox");
                if ((($changed & 81) == 16) && $composer2.getSkipping()) {
                    $composer2.skipToGroupEnd();
                }
                else {
                    // An empty list shows a centered placeholder instead of an empty lazy column;
                    // each branch uses its own replace-group key.
                    if (((List) payload).isEmpty()) {
                        $composer2.startReplaceGroup(582794526);
                        // The box fills the available space so its centered column sits in the
                        // middle of the pull-to-refresh area.
                        FillElement modifier6 = androidx.compose.foundation.layout.c_2.c;
                        MeasureStrategy boxPolicy = BoxPolicies.boxPolicy(Alignments.center, false);
                        int boxKeyHash = $composer2.compoundKeyHash;
                        ComposerUpdater boxLocals = $composer2.currentLocals();
                        UiModifier modifier7 = ModifierSupport.materialize($composer2, modifier6);
                        NodeFactory factory = NodeOps.factory;
                        $composer2.startReusableNode();
                        if ($composer2.inserting) {
                            $composer2.createNode(factory);
                        }
                        else {
                            $composer2.useNode();
                        }
                        NodeSetter.set($composer2, NodeOps.setMeasurePolicy, boxPolicy);
                        NodeSetter.set($composer2, NodeOps.setLocals, boxLocals);
                        NodeProperty keyHashSetter = NodeOps.setKeyHash;
                        if ($composer2.inserting || !ParamChecks.areEqual($composer2.rememberedValue(), boxKeyHash)) {
                            ErrorMessages.applyKeyHash(boxKeyHash, $composer2, boxKeyHash, keyHashSetter);
                        }
                        NodeSetter.set($composer2, NodeOps.setModifier, modifier7);
                        VerticalMeasureStrategy columnPolicy = VerticalPolicies.create(Arrangements.center, Alignments.centerHorizontally, $composer2, 48);
                        int columnKeyHash = $composer2.compoundKeyHash;
                        ComposerUpdater columnLocals = $composer2.currentLocals();
                        UiModifier modifier8 = ModifierSupport.materialize($composer2, modifier);
                        // A second node, the column, nested inside the box; it reuses the box's
                        // node factory and key-hash setter.
                        $composer2.startReusableNode();
                        if ($composer2.inserting) {
                            $composer2.createNode(factory);
                        }
                        else {
                            $composer2.useNode();
                        }
                        NodeSetter.set($composer2, NodeOps.setMeasurePolicy, columnPolicy);
                        NodeSetter.set($composer2, NodeOps.setLocals, columnLocals);
                        if ($composer2.inserting || !ParamChecks.areEqual($composer2.rememberedValue(), columnKeyHash)) {
                            ErrorMessages.applyKeyHash(columnKeyHash, $composer2, columnKeyHash, keyHashSetter);
                        }
                        NodeSetter.set($composer2, NodeOps.setModifier, modifier8);
                        // Icon is built once and cached for later compositions
                        VectorIcon icon = CommonWidgets.descriptionIcon;
                        if (icon == null) {
                            // 24 by 24 size with a matching 24 by 24 viewport, so path coordinates
                            // map one to one.
                            ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.Description", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int fillType = ExportResult.defaultType;
                            long fillColor = ColorUtils.black;
                            SolidFill fill = new SolidFill(fillColor);
                            VectorPathBuilder path = new VectorPathBuilder(2);
                            // Two bars 8 units wide and 2 high: y 16 to 18 and y 12 to 14, both
                            // spanning x 8 to 16.
                            path.moveTo(8f, 16f);
                            path.horizontalLineToRelative(8f);
                            path.verticalLineToRelative(2f);
                            path.lineTo(8f, 18f);
                            path.close();
                            path.moveTo(8f, 12f);
                            path.horizontalLineToRelative(8f);
                            path.verticalLineToRelative(2f);
                            path.lineTo(8f, 14f);
                            path.close();
                            // Outer page from (6,2) to (18,22) with rounded corners of radius
                            // about 2; the diagonal from (20,8) back to (14,2) cuts the folded
                            // top-right corner.
                            path.moveTo(14f, 2f);
                            path.lineTo(6f, 2f);
                            path.curveToRelative(-1.1f, 0f, -2.0f, 0.9f, -2.0f, 2.0f);
                            path.verticalLineToRelative(16f);
                            path.curveToRelative(0f, 1.1f, 0.89f, 2.0f, 1.99f, 2.0f);
                            path.lineTo(18f, 22f);
                            path.curveToRelative(1.1f, 0f, 2.0f, -0.9f, 2.0f, -2.0f);
                            path.lineTo(20f, 8f);
                            path.lineToRelative(-6f, -6f);
                            path.close();
                            // Inner cutout from (6,4) to (18,20), stepping in at x 13 down to y 9
                            // so the fold shows as an outline.
                            path.moveTo(18f, 20f);
                            path.lineTo(6f, 20f);
                            path.lineTo(6f, 4f);
                            path.horizontalLineToRelative(7f);
                            path.verticalLineToRelative(5f);
                            path.horizontalLineToRelative(5f);
                            path.verticalLineToRelative(11f);
                            path.close();
                            ImageVectorBuilder.addPath(builder, path.nodes, fill);
                            icon = builder.build();
                            CommonWidgets.descriptionIcon = icon;
                        }
                        // 64 square for the icon, larger than its 24-unit viewport, so the vector
                        // is scaled up.
                        UiModifier modifier10 = androidx.compose.foundation.layout.c_2.l(modifier, 64);
                        long hintColor = ThemeColors.textSecondary;
                        Icon.draw(icon, null, modifier10, hintColor, $composer2, 432, 0);
                        Spacer.add($composer2, androidx.compose.foundation.layout.c_2.f(modifier, 12));
                        // Text sizes step down 16, 13 and 12 sp from title to hint, and the last
                        // hint is drawn at half alpha.
                        ButtonComposable.text("暂无记录", null, hintColor, SurveyRecordUtils.toSp(16), null, TypographyTokens.weightMedium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, 199686, 0, 131026);
                        Spacer.add($composer2, androidx.compose.foundation.layout.c_2.f(modifier, 4));
                        ButtonComposable.text("完成调查后记录将显示在此处", null, hintColor, SurveyRecordUtils.toSp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, 3078, 0, 131058);
                        Spacer.add($composer2, androidx.compose.foundation.layout.c_2.f(modifier, 8));
                        long hintSize = SurveyRecordUtils.toSp(12);
                        ButtonComposable.text("下拉刷新", null, ColorUtils.withAlpha(0.5f, hintColor), hintSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, 3078, 0, 131058);
                        // The two true ends close the column node, then the box node, innermost
                        // first; the false end closes replace group 582794526.
                        $composer2.endGroup(true);
                        $composer2.endGroup(true);
                        $composer2.endGroup(false);
                    }
                    else {
                        $composer2.startReplaceGroup(583796446);
                        FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
                        SpacedArrangement vertical = Arrangements.spacedBy(8);
                        // Records are laid out with 8 spacing; the list, selection set, date
                        // format and four listeners are handed to ActionHandler in the order it
                        // receives them.
                        ScrollingList.lazyColumn(fillMaxSize, null, null, false, vertical, null, null, false, new ActionHandler((List) payload, (Set) selection, (SimpleDateFormat) errorState, onClick, (ItemListener) checkedState, (ItemListener) callback, (ItemListener) context, 0), $composer2, 24582, 238);
                        $composer2.endGroup(false);
                    }
                }
                break;
            }
        }
        return unit;
    }
}
