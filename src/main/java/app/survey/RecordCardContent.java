/*
 * Builds the body of one record card in Compose as an outer column holding a content row and a
 * footer row. The content row carries a clickable selection box, a weighted column with the owner
 * name and certificate number, the count chips, and an edit icon. The footer shows a folder label
 * and the record's update time. Each layout node is emitted by the same sequence of composer
 * calls, and every start must be matched by an endNode or endReplaceGroup in reverse order, or the
 * slot table falls out of step. The constructor's fields are the only inputs, and the four
 * invokers are handed straight to the modifiers that fire them.
 */
package app.survey;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.CheckKt;
import androidx.compose.material.icons.outlined.EditKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import app.compat.ComposeRuntime;
import app.compat.Foundation;
import app.compat.FoundationLayout;
import app.compat.FoundationShape;
import app.compat.Material3;
import app.compat.UiGraphics;
import app.theme.ThemeColors;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import survey.SurveyUtils;

/**
 * 权利人卡片主内容区（选中框 + 信息列 + 编辑按钮 + 底部时间栏）。
 */
public final class RecordCardContent extends Lambda implements Function2 {
    /**
     * Chooses the fill and border colours of the selection box and whether the check icon is
     * drawn.
     */
    public final boolean selected;
    /**
     * Fired by a tap on the selection box.
     */
    public final RecordInvoker onClick;
    /**
     * Passed together with onTap to combinedClickable on the info column.
     */
    public final RecordInvoker onLongClick;
    public final RecordInvoker onTap;
    /**
     * Run through launchProcess from the edit icon's pointer handler.
     */
    public final RecordInvoker onEdit;
    /**
     * Read for the name, numbers, photo and member counts, village, group, folder name, import
     * source and update time.
     */
    public final SurveyRecord record;
    /**
     * Formats only the footer timestamp.
     */
    public final SimpleDateFormat dateFormat;

    public RecordCardContent(boolean selected,
                      RecordInvoker onClick,
                      RecordInvoker onLongClick,
                      RecordInvoker onTap,
                      RecordInvoker onEdit,
                      SurveyRecord record,
                      SimpleDateFormat dateFormat) {
        super(2);
        this.selected = selected;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onTap = onTap;
        this.onEdit = onEdit;
        this.record = record;
        this.dateFormat = dateFormat;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        int changed = ((Number) o2).intValue();
        // When the masked change bits report unchanged inputs and the composer allows skipping,
        // the previous output is kept and nothing below runs.
        if ((changed & 0b1011) == 0b0010 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Modifier.Companion is the empty chain that every child modifier below starts from.
            Modifier modifier = Modifier.Companion;

            // 卡片容器
            MeasurePolicy rowPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            // Node emission pattern used for every layout node below. It reads the compound key
            // hash and current locals, materializes the modifier, then creates the node on first
            // insert or reuses it on recomposition, and sets the policy, locals and modifier. The
            // key hash is applied only when it differs from the remembered value, which saves a
            // write when it is stable.
            int h = composer.getCompoundKeyHash();
            CompositionLocalMap densityLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMod = ComposedModifierKt.materializeModifier(composer, modifier);
            Function0 nf = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) composer.createNode(nf); else composer.useNode();
            ComposeRuntime.set(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeRuntime.set(composer, densityLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(h)))
                { composer.updateRememberedValue(Integer.valueOf(h)); composer.apply(Integer.valueOf(h), ComposeUiNode.Companion.getSetCompositeKeyHash()); }
            ComposeRuntime.set(composer, rowMod, ComposeUiNode.Companion.getSetModifier());

            Modifier contentMod = FoundationLayout.padding(SizeKt.fillMaxWidth(modifier, 1.0f), 12, 12, 6, 8);
            // Despite its name, colPolicy lays children out left to right and centres them
            // vertically.
            MeasurePolicy colPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer, 0x30);
            int h2 = composer.getCompoundKeyHash();
            CompositionLocalMap densityLocals2 = composer.getCurrentCompositionLocalMap();
            Modifier contentModMod = ComposedModifierKt.materializeModifier(composer, contentMod);
            composer.startReusableNode();
            if (composer.getInserting()) composer.createNode(nf); else composer.useNode();
            ComposeRuntime.set(composer, colPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeRuntime.set(composer, densityLocals2, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(h2)))
                { composer.updateRememberedValue(Integer.valueOf(h2)); composer.apply(Integer.valueOf(h2), ComposeUiNode.Companion.getSetCompositeKeyHash()); }
            ComposeRuntime.set(composer, contentModMod, ComposeUiNode.Companion.getSetModifier());

            // 选中标记框
            long fillColor = selected ? ThemeColors.primaryColor : ThemeColors.secondaryColor;
            long borderColor = selected ? ThemeColors.primaryColor : ThemeColors.tertiaryColor;
            // The selection box is 24 units square with corners rounded by 4.
            Modifier avatarMod = FoundationLayout.size(modifier, 24);
            float cornerR = 4;
            Modifier avatarClip = ClipKt.clip(avatarMod, FoundationShape.RoundedCornerShape(cornerR));
            // The fill uses a plain rectangle because the clip before it already rounds the
            // corners.
            Shape shape = RectangleShapeKt.getRectangleShape();
            Modifier fillMod = Foundation.background(avatarClip, fillColor, shape);
            Modifier borderMod;
            // When unselected, a borderColor layer is drawn, padded by 2, and then covered by a
            // secondary-colour layer, leaving a 2-unit outline around a secondary interior. When
            // selected, there is no outline, only the primary fill from fillMod.
            if (!selected) {
                Modifier avatarClip2 = ClipKt.clip(modifier, FoundationShape.RoundedCornerShape(cornerR));
                Modifier borderWrapMod = Foundation.background(avatarClip2, borderColor, FoundationShape.RoundedCornerShape(cornerR));
                borderMod = FoundationLayout.padding(borderWrapMod, 2);
                borderMod = Foundation.background(borderMod, ThemeColors.secondaryColor, FoundationShape.RoundedCornerShape(2));
            } else {
                borderMod = modifier;
            }
            // fillMod comes first in the chain, so its fill lies under the outline layers appended
            // by then.
            Modifier combinedAvatarMod = fillMod.then(borderMod);
            // Tapping the box calls onClick; long press and tap go on the info column
            // instead.
            Modifier clickableAvatar = Foundation.clickable(combinedAvatarMod, true, null, null, onClick);
            // Centres the box contents, which is the check icon when the card is selected.
            MeasurePolicy boxHAlign = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int h3 = composer.getCompoundKeyHash();
            CompositionLocalMap locals3 = composer.getCurrentCompositionLocalMap();
            Modifier avatarContentMod = ComposedModifierKt.materializeModifier(composer, clickableAvatar);
            composer.startReusableNode();
            if (composer.getInserting()) composer.createNode(nf); else composer.useNode();
            ComposeRuntime.set(composer, boxHAlign, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeRuntime.set(composer, locals3, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(h3)))
                { composer.updateRememberedValue(Integer.valueOf(h3)); composer.apply(Integer.valueOf(h3), ComposeUiNode.Companion.getSetCompositeKeyHash()); }
            ComposeRuntime.set(composer, avatarContentMod, ComposeUiNode.Companion.getSetModifier());

            // The conditional icon sits in its own replace group, so toggling selected adds or
            // drops only that slot without shifting the sibling slots after it.
            composer.startReplaceGroup(-1014125392);
            if (selected) {
                ImageVector checkIcon = CheckKt.getCheck(Icons.Outlined.INSTANCE);
                // A 16-unit check icon inside the 24-unit box, tinted checkTint.
                Material3.Icon(checkIcon, "已选", FoundationLayout.size(modifier, 16), ThemeColors.checkTint, composer, 0x1b0, 0);
            }
            composer.endReplaceGroup();

            // Closes the selection box node.
            composer.endNode();
            // 横向间距
            SpacerKt.Spacer(FoundationLayout.width(modifier, 10), composer, 0);

            // 主信息区（权利人 + 编号 + 数量标签）
            Modifier infoMod = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true);
            // Long press and tap cover the whole weighted column, which takes all the width the
            // fixed-size siblings leave over.
            infoMod = Foundation.combinedClickable(infoMod, onLongClick, onTap);
            MeasurePolicy infoRowPolicy = ColumnKt.columnMeasurePolicy(
                Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int h4 = composer.getCompoundKeyHash();
            CompositionLocalMap locals4 = composer.getCurrentCompositionLocalMap();
            Modifier infoRowMod = ComposedModifierKt.materializeModifier(composer, infoMod);
            composer.startReusableNode();
            if (composer.getInserting()) composer.createNode(nf); else composer.useNode();
            ComposeRuntime.set(composer, infoRowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeRuntime.set(composer, locals4, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(h4)))
                { composer.updateRememberedValue(Integer.valueOf(h4)); composer.apply(Integer.valueOf(h4), ComposeUiNode.Companion.getSetCompositeKeyHash()); }
            ComposeRuntime.set(composer, infoRowMod, ComposeUiNode.Companion.getSetModifier());

            // 权利人名称
            String name = StringsKt.isBlank(record.owner) ? "未命名权利人" : record.owner;
            long nameTextSize = TextUnitKt.getSp(16);
            FontWeight nameStyle = FontWeight.Companion.getSemiBold();
            Material3.Text(
                name, null, ThemeColors.nameColor, nameTextSize, null,
                nameStyle, null, 0L, null, null,
                0L, 2, false, 1, 0, null, null, composer, 0x30C00, 0xC30, 0x1D7D2);

            // 编号
            String certNum = StringsKt.isBlank(record.preNumber) ? record.number : record.preNumber;
            // preNumber wins when it is not blank; otherwise number is used, and if both are blank
            // the placeholder is shown. Example: preNumber " " and number "A12" show A12.
            if (StringsKt.isBlank(certNum)) certNum = "未编号";
            long certTextSize = TextUnitKt.getSp(12);
            FontWeight certStyle = FontWeight.Companion.getMedium();
            long certColor = ThemeColors.primaryColor;
            Material3.Text(
                certNum, null, certColor, certTextSize, null,
                certStyle, null, 0L, null, null,
                0L, 2, false, 1, 0, null, null, composer, 0x30C00, 0xC30, 0x1D7D2);

            // Closes the info column. The chips below are emitted into the content row after the
            // column, not inside it.
            composer.endNode();

            // 各类照片 / 成员数量标签
            composer.startReplaceGroup(-1002625589);
            // Each entry holds a label, a count, and a start and end colour pair for its chip.
            List<Triple> rawPhotos = new ArrayList<>();
            rawPhotos.add(new Triple("房", record.housePhotoCount,
                new Pair(ThemeColors.houseColorStart, ThemeColors.houseColorEnd)));
            rawPhotos.add(new Triple("界", record.boundaryPhotoCount,
                new Pair(ThemeColors.boundaryColorStart, ThemeColors.boundaryColorEnd)));
            rawPhotos.add(new Triple("证", record.rightsPhotoCount,
                new Pair(UiGraphics.copy(ThemeColors.certColor, 0.12f), ThemeColors.certColor)));
            rawPhotos.add(new Triple("权", record.sourcePhotoCount,
                new Pair(ThemeColors.rightsColorStart, ThemeColors.rightsColorEnd)));
            rawPhotos.add(new Triple("户", record.familyMemberCount,
                new Pair(ThemeColors.householdColorStart, ThemeColors.householdColorEnd)));
            // Copies the five base entries into a mutable list so the optional signature chip can
            // be appended.
            ArrayList<Triple> photoItems = CollectionsKt.arrayListOf(new Triple[]{rawPhotos.get(0), rawPhotos.get(1), rawPhotos.get(2), rawPhotos.get(3), rawPhotos.get(4)});
            // Only a record whose importSource equals signature_db, compared case-sensitively,
            // gets the sixth chip.
            if (record.importSource.equals("signature_db")) {
                photoItems.add(new Triple("签", record.signaturePhotoCount,
                    new Pair(ColorKt.Color(4293457385L), ColorKt.Color(4281236786L))));
            }

            // The count here is therefore 5 or 6. Five chips take the single-row branch and six
            // take the chunked branch.
            int photoCount = photoItems.size();
            if (photoCount == 5) {
                // 五个标签排成一行
                composer.startReplaceGroup(-1370804408);
                // All chips go in one row, spaced 6 apart and centred vertically.
                MeasurePolicy vcPolicy = RowKt.rowMeasurePolicy(FoundationLayout.spacedBy(6), Alignment.Companion.getCenterVertically(), composer, 0x36);
                int h5 = composer.getCompoundKeyHash();
                CompositionLocalMap locals5 = composer.getCurrentCompositionLocalMap();
                Modifier vcMod = ComposedModifierKt.materializeModifier(composer, modifier);
                composer.startReusableNode();
                if (composer.getInserting()) composer.createNode(nf); else composer.useNode();
                ComposeRuntime.set(composer, vcPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                ComposeRuntime.set(composer, locals5, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(h5)))
                    { composer.updateRememberedValue(Integer.valueOf(h5)); composer.apply(Integer.valueOf(h5), ComposeUiNode.Companion.getSetCompositeKeyHash()); }
                ComposeRuntime.set(composer, vcMod, ComposeUiNode.Companion.getSetModifier());
                composer.startReplaceGroup(2117363140);
                for (Triple item : photoItems) {
                    String label = (String) item.getFirst();
                    int cnt = ((Number) item.getSecond()).intValue();
                    Pair cols = (Pair) item.getThird();
                    long startColor = (Long) cols.getFirst();
                    long endColor = (Long) cols.getSecond();
                    // In the single-row path each chip passes highlighted as true, along with its
                    // own flag values.
                    SurveyUtils.countChip(label, cnt, startColor, endColor, true, composer, 24576, 0);
                }
                composer.endReplaceGroup();
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                // 其他数量时每行三个标签
                composer.startReplaceGroup(-1370481791);
                // Chip rows are stacked 3 apart and aligned to the start.
                MeasurePolicy frPolicy = ColumnKt.columnMeasurePolicy(
                    FoundationLayout.spacedBy(3), Alignment.Companion.getStart(), composer, 6);
                int h6 = composer.getCompoundKeyHash();
                CompositionLocalMap locals6 = composer.getCurrentCompositionLocalMap();
                Modifier frMod = ComposedModifierKt.materializeModifier(composer, modifier);
                composer.startReusableNode();
                if (composer.getInserting()) composer.createNode(nf); else composer.useNode();
                ComposeRuntime.set(composer, frPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                ComposeRuntime.set(composer, locals6, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(h6)))
                    { composer.updateRememberedValue(Integer.valueOf(h6)); composer.apply(Integer.valueOf(h6), ComposeUiNode.Companion.getSetCompositeKeyHash()); }
                ComposeRuntime.set(composer, frMod, ComposeUiNode.Companion.getSetModifier());
                composer.startReplaceGroup(2117372431);
                // Splits the list into rows of at most three, so six chips give two rows of three.
                List rows = CollectionsKt.chunked(photoItems, 3);
                // Each chunk gets its own row node, spaced 5 and top-aligned. Its inner replace
                // group and endNode must close before the next chunk starts.
                for (int li = 0; li < rows.size(); li++) {
                    List row = (List) rows.get(li);
                    MeasurePolicy chipRowPolicy = RowKt.rowMeasurePolicy(
                        FoundationLayout.spacedBy(5), Alignment.Companion.getTop(), composer, 6);
                    int h7 = composer.getCompoundKeyHash();
                    CompositionLocalMap locals7 = composer.getCurrentCompositionLocalMap();
                    Modifier rMod = ComposedModifierKt.materializeModifier(composer, modifier);
                    Function0 nf2 = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) composer.createNode(nf2); else composer.useNode();
                    ComposeRuntime.set(composer, chipRowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposeRuntime.set(composer, locals7, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(h7)))
                        { composer.updateRememberedValue(Integer.valueOf(h7)); composer.apply(Integer.valueOf(h7), ComposeUiNode.Companion.getSetCompositeKeyHash()); }
                    ComposeRuntime.set(composer, rMod, ComposeUiNode.Companion.getSetModifier());
                    composer.startReplaceGroup(1655917842);
                    for (Triple item : (Iterable<Triple>) row) {
                        String label = (String) item.getFirst();
                        int cnt = ((Number) item.getSecond()).intValue();
                        Pair cols = (Pair) item.getThird();
                        long startColor = (Long) cols.getFirst();
                        long endColor = (Long) cols.getSecond();
                        // In the chunked path chips pass highlighted as false, with flag values
                        // that differ from the single-row path.
                        SurveyUtils.countChip(label, cnt, startColor, endColor, false, composer, 0, 16);
                    }
                    composer.endReplaceGroup();
                    composer.endNode();
                }
                composer.endReplaceGroup();
                composer.endNode();
                composer.endReplaceGroup();
            }
            // Closes the chip section group opened before the list was built.
            composer.endReplaceGroup();

            // 分隔 + 编辑按钮
            SpacerKt.Spacer(FoundationLayout.width(modifier, 4), composer, 0);
            // The edit icon is built on first use and cached by the library.
            ImageVector editIcon = EditKt.getEdit(Icons.Outlined.INSTANCE);
            Modifier editIconMod = modifier;
            // The edit touch target is 32 units square.
            editIconMod = FoundationLayout.size(editIconMod, 32);
            // Remembers the pointer handler, so a new lambda is built only on first composition or
            // when onEdit differs from the last call.
            composer.startReplaceGroup(-1002563232);
            boolean editChanged = composer.changed(onEdit);
            Object invoker = composer.rememberedValue();
            if (editChanged || invoker == Composer.Companion.getEmpty()) {
                // Copied to a local so the lambda captures this invoker. launchProcess receives it
                // together with the pointer scope and continuation.
                RecordInvoker editInvoker = onEdit;
                invoker = (Function2) (scope, continuation) -> ProcessLauncherKt.launchProcess((PointerInputScope) scope, editInvoker, (Continuation) continuation);
                composer.updateRememberedValue(invoker);
            }
            composer.endReplaceGroup();
            // Edit taps go through pointerInput keyed on Unit rather than a clickable modifier,
            // and the remembered handler does the work.
            Material3.Icon(editIcon, "编辑", SuspendingPointerInputFilterKt.pointerInput(editIconMod, Unit.INSTANCE, (Function2) invoker),
                ThemeColors.primaryColor, composer, 0x30, 0);

            // Closes the content row.
            composer.endNode();

            // 底部时间行
            Modifier footerMod = Foundation.background(SizeKt.fillMaxWidth(modifier, 1.0f),
                ThemeColors.borderColor, shape);
            // The footer spans the full width on a borderColor background and is then padded
            // inside it by 14 and 8.
            footerMod = FoundationLayout.padding(footerMod, 14, 8);

            // SpaceBetween pushes the time to the far end, while the folder label takes weight 1
            // and absorbs the remaining width.
            MeasurePolicy footerPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getCenterVertically(), composer, 0x36);
            int h8 = composer.getCompoundKeyHash();
            CompositionLocalMap locals8 = composer.getCurrentCompositionLocalMap();
            Modifier footerMod2 = ComposedModifierKt.materializeModifier(composer, footerMod);
            Function0 nf3 = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) composer.createNode(nf3); else composer.useNode();
            ComposeRuntime.set(composer, footerPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeRuntime.set(composer, locals8, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(h8)))
                { composer.updateRememberedValue(Integer.valueOf(h8)); composer.apply(Integer.valueOf(h8), ComposeUiNode.Companion.getSetCompositeKeyHash()); }
            ComposeRuntime.set(composer, footerMod2, ComposeUiNode.Companion.getSetModifier());

            String folderDisplayName;
            // Builds the folder label from the non-blank village and group joined by "_", followed
            // by the number, else from folderName, else a placeholder. Example: village A, group
            // 3, blank preNumber and number 12 give A_3_12. A blank village with group 3 gives
            // 3_12.
            String folderPrefix = StringsKt.isBlank(record.village) ? null : record.village;
            String folderGroup = StringsKt.isBlank(record.group) ? null : record.group;
            List folderParts = CollectionsKt.listOfNotNull(new String[]{folderPrefix, folderGroup});
            if (!folderParts.isEmpty()) {
                // The limit is -1, meaning no limit on joined parts, so the "..." truncation
                // marker never appears.
                String joined = CollectionsKt.joinToString(folderParts, "_", "", "", -1, "...", null);
                // Uses the same number preference as the certificate line: preNumber, then number,
                // then the placeholder.
                String num = StringsKt.isBlank(record.preNumber) ? (StringsKt.isBlank(record.number) ? "未编号" : record.number) : record.preNumber;
                folderDisplayName = joined + "_" + num;
            } else {
                // Reached only when both village and group are blank.
                String fn = record.folderName;
                folderDisplayName = StringsKt.isBlank(fn) ? "未命名记录" : fn;
            }

            long metaTextSize = TextUnitKt.getSp(12);
            long metaColor = ThemeColors.subtitleColor;
            Material3.Text(
                folderDisplayName, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true),
                metaColor, metaTextSize, null, null, null, 0L, null, null,
                0L, 2, false, 1, 0, null, null, composer, 0xC00, 0xC30, 0x1D7F0);

            long dateMillis = record.updatedAt;
            // updatedAt is read as epoch milliseconds and rendered with the pattern and time zone
            // held by dateFormat.
            Date date = new Date(dateMillis);
            String timeStr = dateFormat.format(date);
            long timeTextSize = TextUnitKt.getSp(12);
            long timeColor = ThemeColors.subtitleColor;
            Material3.Text(
                timeStr, null, timeColor, timeTextSize, null,
                null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 0xC00, 0, 0x1fff2);

            // Closes the footer row. The final endNode closes the outer column that was opened
            // first.
            composer.endNode();

            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
