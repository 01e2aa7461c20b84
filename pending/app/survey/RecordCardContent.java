package app.survey;

import androidx.compose.foundation.a_2;
import androidx.compose.foundation.layout.b_2;
import androidx.compose.foundation.layout.c_2;
import app.dxf.FontProfileInstaller;
import app.dxf.PathBuilder;
import app.map.MapHelpers;
import app.text.StringUtils2;
import clip.ClipModifiers;
import collections.ArrayCopy;
import collections.ArrayUtils;
import collections.CollectionUtils;
import functions.Function2;
import graphics.ColorValue;
import graphics.GraphicsDefaults;
import graphics.SolidBrush;
import helpers.ErrorMessages;
import input.PointerInputModifiers;
import internal.Intrinsics;
import internal.LambdaBase;
import lang.FieldSpec;
import lang.Pair;
import lang.Unit;
import layout.BoxPolicies;
import layout.ButtonScope;
import layout.ColumnMeasurePolicy;
import layout.ColumnPolicies;
import layout.RowColumnDefaults;
import layout.RowMeasurePolicy;
import layout.RowPolicies;
import layout.Spacers;
import material.ButtonComposable;
import material.IconComposable;
import measure.LayoutPolicy;
import node.ComposeNodeCompanion;
import node.NodeFactory;
import runtime.Composer;
import runtime.ComposerUpdater;
import runtime.CompositionLocals;
import runtime.RememberSlots;
import shape.CornerShapes;
import survey.SurveyUtils;
import theme.ThemeColors;
import typography.TypographyTokens;
import ui.Alignments;
import ui.Modifier;
import ui.ModifierCompanion;
import ui.ModifierMaterializer;
import vector.PathClose;
import vector.PathLineTo;
import vector.PathMoveTo;
import vector.PathRelativeLineTo;
import vector.VectorDefaults;
import vector.VectorIcon;
import vector.VectorIconBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 权利人卡片主内容区（选中框 + 信息列 + 编辑按钮 + 底部时间栏）。
 */
public final class RecordCardContent extends LambdaBase implements Function2 {
    /**
     * State captured for one card; the fields are set once in the constructor and only read
     * afterwards.
     */
    public final boolean selected;
    public final RecordInvoker onClick;
    public final RecordInvoker onLongClick;
    public final RecordInvoker onDoubleClick;
    public final RecordInvoker onEdit;
    public final SurveyRecord record;
    public final SimpleDateFormat dateFormat;

    public RecordCardContent(boolean selected,
                      RecordInvoker onClick,
                      RecordInvoker onLongClick,
                      RecordInvoker onDoubleClick,
                      RecordInvoker onEdit,
                      SurveyRecord record,
                      SimpleDateFormat dateFormat) {
        // Arity 2 matches invoke, which receives the composer and the changed-flags integer.
        super(2);
        this.selected = selected;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDoubleClick = onDoubleClick;
        this.onEdit = onEdit;
        this.record = record;
        this.dateFormat = dateFormat;
    }

    /**
     * Emits an outer column holding a content row and a footer row. Each startReusableNode is
     * closed by one end(true) and each startReplaceGroup by one end(false), innermost first; any
     * extra or missing end call closes the wrong node.
     */
    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        int changed = ((Number) o2).intValue();
        // The body is skipped only when the flags under mask 0b1011 equal 0b0010 and the composer
        // allows skipping; otherwise everything is emitted again.
        if ((changed & 0b1011) == 0b0010 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier modifier = ModifierCompanion.INSTANCE;

            // 卡片容器
            ColumnMeasurePolicy rowPolicy = ColumnPolicies.columnPolicy(RowColumnDefaults.top, Alignments.start, composer, 0);
            int h = composer.compoundKeyHash;
            CompositionLocals densityLocals = composer.currentLocals();
            Modifier rowMod = ModifierMaterializer.materialize(composer, modifier);
            NodeFactory nf = ComposeNodeCompanion.constructor;
            composer.startReusableNode();
            // A node is created only while inserting; on recomposition the existing node is
            // reused, so the setters below must run in the same order every time.
            if (composer.inserting) composer.createNode(nf); else composer.useNode();
            ComposerUpdater.set(composer, ComposeNodeCompanion.setMeasurePolicy, rowPolicy);
            ComposerUpdater.set(composer, ComposeNodeCompanion.setLocals, densityLocals);
            // The key hash is applied on insertion or when the remembered value no longer equals
            // it. The same node sequence repeats for every container below.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(h)))
                ErrorMessages.applyKeyHash(h, composer, h, ComposeNodeCompanion.setKeyHash);
            ComposerUpdater.set(composer, ComposeNodeCompanion.setModifier, rowMod);

            Modifier contentMod = b_2.k(c_2.d(modifier, 1.0f), 12, 12, 6, 8);
            RowMeasurePolicy colPolicy = RowPolicies.rowPolicy(RowColumnDefaults.start, Alignments.centerVertically, composer, 0x30);
            int h2 = composer.compoundKeyHash;
            CompositionLocals densityLocals2 = composer.currentLocals();
            Modifier contentModMod = ModifierMaterializer.materialize(composer, contentMod);
            composer.startReusableNode();
            if (composer.inserting) composer.createNode(nf); else composer.useNode();
            ComposerUpdater.set(composer, ComposeNodeCompanion.setMeasurePolicy, colPolicy);
            ComposerUpdater.set(composer, ComposeNodeCompanion.setLocals, densityLocals2);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(h2)))
                ErrorMessages.applyKeyHash(h2, composer, h2, ComposeNodeCompanion.setKeyHash);
            ComposerUpdater.set(composer, ComposeNodeCompanion.setModifier, contentModMod);

            // 选中标记框
            long fillColor = selected ? ThemeColors.primaryColor : ThemeColors.secondaryColor;
            long borderColor = selected ? ThemeColors.primaryColor : ThemeColors.tertiaryColor;
            Modifier avatarMod = c_2.l(modifier, 24);
            float cornerR = 4;
            Modifier avatarClip = ClipModifiers.clip(avatarMod, CornerShapes.rounded(cornerR));
            FontProfileInstaller shape = GraphicsDefaults.rectangle;
            Modifier fillMod = a_2.a(avatarClip, fillColor, shape);
            Modifier borderMod;
            // Only the unselected box gets the extra layers: borderColor, then b_2.h with 2, then
            // secondaryColor with corner radius 2, appended after the fill.
            if (!selected) {
                Modifier avatarClip2 = ClipModifiers.clip(modifier, CornerShapes.rounded(cornerR));
                Modifier borderWrapMod = a_2.a(avatarClip2, borderColor, CornerShapes.rounded(cornerR));
                borderMod = b_2.h(borderWrapMod, 2);
                borderMod = a_2.a(borderMod, ThemeColors.secondaryColor, CornerShapes.rounded(2));
            } else {
                borderMod = modifier;
            }
            Modifier combinedAvatarMod = fillMod.then(borderMod);
            // Tapping the box calls onClick; long press and double tap go on the info column
            // instead.
            Modifier clickableAvatar = a_2.f(combinedAvatarMod, false, null, onClick, 7);
            LayoutPolicy boxHAlign = BoxPolicies.boxPolicy(Alignments.center, false);
            int h3 = composer.compoundKeyHash;
            CompositionLocals locals3 = composer.currentLocals();
            Modifier avatarContentMod = ModifierMaterializer.materialize(composer, clickableAvatar);
            composer.startReusableNode();
            if (composer.inserting) composer.createNode(nf); else composer.useNode();
            ComposerUpdater.set(composer, ComposeNodeCompanion.setMeasurePolicy, boxHAlign);
            ComposerUpdater.set(composer, ComposeNodeCompanion.setLocals, locals3);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(h3)))
                ErrorMessages.applyKeyHash(h3, composer, h3, ComposeNodeCompanion.setKeyHash);
            ComposerUpdater.set(composer, ComposeNodeCompanion.setModifier, avatarContentMod);

            // The check mark has its own replace group, so toggling selection changes only this
            // group inside the box node.
            composer.startReplaceGroup(-1014125392);
            if (selected) {
                VectorIcon checkIcon = PhotoUtils.primaryFont;
                // The check icon is built on first use and kept in PhotoUtils.primaryFont; later
                // compositions reuse it without rebuilding the path.
                if (checkIcon == null) {
                    VectorIconBuilder b = new VectorIconBuilder("Outlined.Check", 24.0f, 24.0f, 24.0f, 24.0f, 0, 0, false, 96);
                    int color = VectorDefaults.fillType;
                    SolidBrush tint = new SolidBrush(ColorValue.DEFAULT_FILL);
                    List pathData = new ArrayList(32);
                    pathData.add(new PathMoveTo(9.0f, 16.17f));
                    pathData.add(new PathLineTo(4.83f, 12.0f));
                    pathData.add(new PathRelativeLineTo(-1.42f, 1.41f));
                    pathData.add(new PathLineTo(9.0f, 19.0f));
                    pathData.add(new PathLineTo(21.0f, 7.0f));
                    pathData.add(new PathRelativeLineTo(-1.41f, -1.41f));
                    pathData.add(new PathLineTo(9.0f, 16.17f));
                    pathData.add(PathClose.INSTANCE);
                    VectorIconBuilder.addPath(b, pathData, tint);
                    checkIcon = b.build();
                    PhotoUtils.primaryFont = checkIcon;
                }
                IconComposable.draw(checkIcon, "已选", c_2.l(modifier, 16), ThemeColors.checkTint, composer, 0x1b0, 0);
            }
            composer.end(false);

            // Closes the selection box node.
            composer.end(true);
            // 横向间距
            Spacers.spacer(composer, c_2.p(modifier, 10));

            // 主信息区（权利人 + 编号 + 数量标签）
            Modifier infoMod = ButtonScope.weight(1.0f);
            infoMod = a_2.g(infoMod, onLongClick, onDoubleClick);
            ColumnMeasurePolicy infoRowPolicy = ColumnPolicies.columnPolicy(
                RowColumnDefaults.top, Alignments.start, composer, 0);
            int h4 = composer.compoundKeyHash;
            CompositionLocals locals4 = composer.currentLocals();
            Modifier infoRowMod = ModifierMaterializer.materialize(composer, infoMod);
            composer.startReusableNode();
            if (composer.inserting) composer.createNode(nf); else composer.useNode();
            ComposerUpdater.set(composer, ComposeNodeCompanion.setMeasurePolicy, infoRowPolicy);
            ComposerUpdater.set(composer, ComposeNodeCompanion.setLocals, locals4);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(h4)))
                ErrorMessages.applyKeyHash(h4, composer, h4, ComposeNodeCompanion.setKeyHash);
            ComposerUpdater.set(composer, ComposeNodeCompanion.setModifier, infoRowMod);

            // 权利人名称
            String name = StringUtils2.isBlank(record.owner) ? "未命名权利人" : record.owner;
            long nameTextSize = SurveyRecordUtils.packIntBits((int) 16);
            TypographyTokens nameStyle = TypographyTokens.TITLE;
            ButtonComposable.drawText(
                name, null, ThemeColors.nameColor, nameTextSize, null,
                nameStyle, null, 0L, null, null,
                0L, 2, false, 1, 0, null, null, composer, 0x30C00, 0xC30, 0x1D7D2);

            // 编号
            String certNum = StringUtils2.isBlank(record.preNumber) ? record.number : record.preNumber;
            if (StringUtils2.isBlank(certNum)) certNum = "未编号";
            long certTextSize = SurveyRecordUtils.packIntBits((int) 12);
            TypographyTokens certStyle = TypographyTokens.BODY;
            long certColor = ThemeColors.primaryColor;
            ButtonComposable.drawText(
                certNum, null, certColor, certTextSize, null,
                certStyle, null, 0L, null, null,
                0L, 2, false, 1, 0, null, null, composer, 0x30C00, 0xC30, 0x1D7D2);

            // Closes the info column; the chips that follow are emitted after it, inside the
            // content row.
            composer.end(true);

            // 各类照片 / 成员数量标签
            composer.startReplaceGroup(-1002625589);
            // The five base chips always appear in this order: 房, 界, 证, 权, 户. The 证 chip starts at
            // certColor with 0.12 alpha and ends at full certColor.
            List<FieldSpec> rawPhotos = new ArrayList<>();
            rawPhotos.add(new FieldSpec("房", record.housePhotoCount,
                new Pair(new ColorValue(ThemeColors.houseColorStart), new ColorValue(ThemeColors.houseColorEnd))));
            rawPhotos.add(new FieldSpec("界", record.boundaryPhotoCount,
                new Pair(new ColorValue(ThemeColors.boundaryColorStart), new ColorValue(ThemeColors.boundaryColorEnd))));
            rawPhotos.add(new FieldSpec("证", record.rightsPhotoCount,
                new Pair(new ColorValue(ColorValue.withAlpha(0.12f, ThemeColors.certColor)), new ColorValue(ThemeColors.certColor))));
            rawPhotos.add(new FieldSpec("权", record.sourcePhotoCount,
                new Pair(new ColorValue(ThemeColors.rightsColorStart), new ColorValue(ThemeColors.rightsColorEnd))));
            rawPhotos.add(new FieldSpec("户", record.familyMemberCount,
                new Pair(new ColorValue(ThemeColors.householdColorStart), new ColorValue(ThemeColors.householdColorEnd))));
            ArrayList<FieldSpec> photoItems = ArrayUtils.toArrayList(new FieldSpec[]{rawPhotos.get(0), rawPhotos.get(1), rawPhotos.get(2), rawPhotos.get(3), rawPhotos.get(4)});
            // A sixth 签 chip is added only when importSource equals "signature_db". importSource
            // must not be null here, since equals is called on it.
            if (record.importSource.equals("signature_db")) {
                photoItems.add(new FieldSpec("签", record.signaturePhotoCount,
                    new Pair(new ColorValue(GraphicsDefaults.color(4293457385L)), new ColorValue(GraphicsDefaults.color(4281236786L)))));
            }

            int photoCount = photoItems.size();
            // photoItems holds either 5 or 6 entries, so this chooses between one row of five and
            // the wrapped layout.
            if (photoCount == 5) {
                // 五个标签排成一行
                composer.startReplaceGroup(-1370804408);
                RowMeasurePolicy vcPolicy = RowPolicies.rowPolicy(RowColumnDefaults.spacedBy(6), Alignments.centerVertically, composer, 0x36);
                int h5 = composer.compoundKeyHash;
                CompositionLocals locals5 = composer.currentLocals();
                Modifier vcMod = ModifierMaterializer.materialize(composer, modifier);
                composer.startReusableNode();
                if (composer.inserting) composer.createNode(nf); else composer.useNode();
                ComposerUpdater.set(composer, ComposeNodeCompanion.setMeasurePolicy, vcPolicy);
                ComposerUpdater.set(composer, ComposeNodeCompanion.setLocals, locals5);
                if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(h5)))
                    ErrorMessages.applyKeyHash(h5, composer, h5, ComposeNodeCompanion.setKeyHash);
                ComposerUpdater.set(composer, ComposeNodeCompanion.setModifier, vcMod);
                composer.startReplaceGroup(2117363140);
                for (FieldSpec item : photoItems) {
                    String label = (String) item.first;
                    int cnt = ((Number) item.second).intValue();
                    Pair cols = (Pair) item.third;
                    ColorValue startColor = (ColorValue) cols.first;
                    ColorValue endColor = (ColorValue) cols.second;
                    // Chips in the single row are drawn highlighted.
                    SurveyUtils.countChip(label, cnt, startColor.value, endColor.value, true, composer, 24576, 0);
                }
                composer.end(false);
                composer.end(true);
                composer.end(false);
            } else {
                // 其他数量时每行三个标签
                composer.startReplaceGroup(-1370481791);
                ColumnMeasurePolicy frPolicy = ColumnPolicies.columnPolicy(
                    RowColumnDefaults.spacedBy(3), Alignments.start, composer, 6);
                int h6 = composer.compoundKeyHash;
                CompositionLocals locals6 = composer.currentLocals();
                Modifier frMod = ModifierMaterializer.materialize(composer, modifier);
                composer.startReusableNode();
                if (composer.inserting) composer.createNode(nf); else composer.useNode();
                ComposerUpdater.set(composer, ComposeNodeCompanion.setMeasurePolicy, frPolicy);
                ComposerUpdater.set(composer, ComposeNodeCompanion.setLocals, locals6);
                if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(h6)))
                    ErrorMessages.applyKeyHash(h6, composer, h6, ComposeNodeCompanion.setKeyHash);
                ComposerUpdater.set(composer, ComposeNodeCompanion.setModifier, frMod);
                composer.startReplaceGroup(2117372431);
                // Splits into rows of three; with six chips this gives two rows, 房界证 and 权户签.
                // These chips are not highlighted.
                List rows = CollectionUtils.chunked(3, photoItems);
                for (int li = 0; li < rows.size(); li++) {
                    List row = (List) rows.get(li);
                    RowMeasurePolicy chipRowPolicy = RowPolicies.rowPolicy(
                        RowColumnDefaults.spacedBy(5), Alignments.top, composer, 6);
                    int h7 = composer.compoundKeyHash;
                    CompositionLocals locals7 = composer.currentLocals();
                    Modifier rMod = ModifierMaterializer.materialize(composer, modifier);
                    NodeFactory nf2 = ComposeNodeCompanion.constructor;
                    // One row node per chunk; each iteration opens and closes its own node and
                    // group.
                    composer.startReusableNode();
                    if (composer.inserting) composer.createNode(nf2); else composer.useNode();
                    ComposerUpdater.set(composer, ComposeNodeCompanion.setMeasurePolicy, chipRowPolicy);
                    ComposerUpdater.set(composer, ComposeNodeCompanion.setLocals, locals7);
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(h7)))
                        ErrorMessages.applyKeyHash(h7, composer, h7, ComposeNodeCompanion.setKeyHash);
                    ComposerUpdater.set(composer, ComposeNodeCompanion.setModifier, rMod);
                    composer.startReplaceGroup(1655917842);
                    for (FieldSpec item : (Iterable<FieldSpec>) row) {
                        String label = (String) item.first;
                        int cnt = ((Number) item.second).intValue();
                        Pair cols = (Pair) item.third;
                        ColorValue startColor = (ColorValue) cols.first;
                        ColorValue endColor = (ColorValue) cols.second;
                        SurveyUtils.countChip(label, cnt, startColor.value, endColor.value, false, composer, 0, 16);
                    }
                    composer.end(false);
                    composer.end(true);
                }
                composer.end(false);
                composer.end(true);
                composer.end(false);
            }
            // Closes the chip replace group opened before the list was built.
            composer.end(false);

            // 分隔 + 编辑按钮
            Spacers.spacer(composer, c_2.p(modifier, 4));
            // The edit icon is built on first use and kept in MapHelpers.primaryCache.
            VectorIcon editIcon = MapHelpers.primaryCache;
            if (editIcon == null) {
                VectorIconBuilder b = new VectorIconBuilder("Outlined.Edit", 24.0f, 24.0f, 24.0f, 24.0f, 0, 0, false, 96);
                int color = VectorDefaults.fillType;
                SolidBrush tint = new SolidBrush(ColorValue.DEFAULT_FILL);
                PathBuilder pb = new PathBuilder(2);
                pb.lineTo(14.06f, 9.02f);
                pb.relativeMoveTo(0.92f, 0.92f);
                pb.moveTo(5.92f, 19.0f);
                pb.moveTo(5.0f, 19.0f);
                pb.relativeVerticalLineTo(-0.92f);
                pb.relativeMoveTo(9.06f, -9.06f);
                pb.lineTo(17.66f, 3.0f);
                pb.relativeCubicTo(-0.25f, 0.0f, -0.51f, 0.1f, -0.7f, 0.29f);
                pb.relativeMoveTo(-1.83f, 1.83f);
                pb.relativeMoveTo(3.75f, 3.75f);
                pb.relativeMoveTo(1.83f, -1.83f);
                pb.relativeCubicTo(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f);
                pb.relativeMoveTo(-2.34f, -2.34f);
                pb.relativeCubicTo(-0.2f, -0.2f, -0.45f, -0.29f, -0.71f, -0.29f);
                pb.close();
                pb.lineTo(14.06f, 6.19f);
                pb.moveTo(3.0f, 17.25f);
                pb.moveTo(3.0f, 21.0f);
                pb.verticalLineTo(3.75f);
                pb.moveTo(17.81f, 9.94f);
                pb.relativeMoveTo(-3.75f, -3.75f);
                pb.close();
                VectorIconBuilder.addPath(b, pb.segments, tint);
                editIcon = b.build();
                MapHelpers.primaryCache = editIcon;
            }

            Modifier editIconMod = modifier;
            editIconMod = c_2.l(editIconMod, 32);
            composer.startReplaceGroup(-1002563232);
            // The handler is rebuilt only when onEdit changes or nothing has been remembered yet,
            // so recompositions pass the same instance to pointer input.
            boolean editChanged = composer.changed(onEdit);
            Object invoker = composer.rememberedValue();
            if (editChanged || invoker == RememberSlots.EMPTY) {
                invoker = new ProcessLauncher(onEdit, null);
                composer.updateRememberedValue(invoker);
            }
            composer.end(false);
            // The pointer-input key is Unit.INSTANCE, which is the same on every call.
            IconComposable.draw(editIcon, "编辑", PointerInputModifiers.withPointerInput(editIconMod, Unit.INSTANCE, (Function2) invoker),
                ThemeColors.primaryColor, composer, 0x30, 0);

            // Closes the content row; the footer is its sibling inside the outer column.
            composer.end(true);

            // 底部时间行
            Modifier footerMod = a_2.a(c_2.d(modifier, 1.0f),
                ThemeColors.borderColor, shape);
            footerMod = b_2.i(footerMod, 14, 8);

            RowMeasurePolicy footerPolicy = RowPolicies.rowPolicy(RowColumnDefaults.spaceBetween, Alignments.centerVertically, composer, 0x36);
            int h8 = composer.compoundKeyHash;
            CompositionLocals locals8 = composer.currentLocals();
            Modifier footerMod2 = ModifierMaterializer.materialize(composer, footerMod);
            NodeFactory nf3 = ComposeNodeCompanion.constructor;
            composer.startReusableNode();
            if (composer.inserting) composer.createNode(nf3); else composer.useNode();
            ComposerUpdater.set(composer, ComposeNodeCompanion.setMeasurePolicy, footerPolicy);
            ComposerUpdater.set(composer, ComposeNodeCompanion.setLocals, locals8);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(h8)))
                ErrorMessages.applyKeyHash(h8, composer, h8, ComposeNodeCompanion.setKeyHash);
            ComposerUpdater.set(composer, ComposeNodeCompanion.setModifier, footerMod2);

            String folderDisplayName;
            // Non-blank village and group are joined with "_", and then the number is appended.
            // For example, village "A", group "3", blank preNumber and number "12" give "A_3_12";
            // with a blank group the result is "A_12".
            String folderPrefix = StringUtils2.isBlank(record.village) ? null : record.village;
            String folderGroup = StringUtils2.isBlank(record.group) ? null : record.group;
            ArrayList folderParts = ArrayCopy.nonNullList(new String[]{folderPrefix, folderGroup});
            if (!folderParts.isEmpty()) {
                String joined = CollectionUtils.joinToString(folderParts, "_", null, null, null, 62);
                String num = StringUtils2.isBlank(record.preNumber) ? (StringUtils2.isBlank(record.number) ? "未编号" : record.number) : record.preNumber;
                folderDisplayName = joined + "_" + num;
            } else {
                // With neither village nor group, folderName is shown, or "未命名记录" if it is blank.
                String fn = record.folderName;
                folderDisplayName = StringUtils2.isBlank(fn) ? "未命名记录" : fn;
            }

            long metaTextSize = SurveyRecordUtils.packIntBits((int) 12);
            long metaColor = ThemeColors.subtitleColor;
            // The folder text is given weight 1, so the time keeps its own width at the end of the
            // row.
            ButtonComposable.drawText(
                folderDisplayName, ButtonScope.weight(1.0f),
                metaColor, metaTextSize, null, null, null, 0L, null, null,
                0L, 2, false, 1, 0, null, null, composer, 0xC00, 0xC30, 0x1D7F0);

            // updatedAt is read as epoch milliseconds and formatted with the dateFormat passed in.
            long dateMillis = record.updatedAt;
            Date date = new Date(dateMillis);
            String timeStr = dateFormat.format(date);
            long timeTextSize = SurveyRecordUtils.packIntBits((int) 12);
            long timeColor = ThemeColors.subtitleColor;
            ButtonComposable.drawText(
                timeStr, null, timeColor, timeTextSize, null,
                null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 0xC00, 0, 0x1fff2);

            composer.end(true);

            // Closes the outer column opened first; this must stay the last end call.
            composer.end(true);
        }
        return Unit.INSTANCE;
    }
}
