package app.survey;

import app.dxf.PathBuilder;
import app.dxf.entities.QdPackImport;
import app.photo.MapUtils;

import material.AppThemeHolder;
import material.AppThemeKey;
import material.ButtonComposable;
import material.IconComposable;

import collections.CollectionUtils;
import collections.CollectionUtils2;

import theme.ThemeColors;

import core.Unit;

import runtime.Composer;

import functions.Function2;

import internal.ComposableLambdaImpl;
import internal.Intrinsics;

import saveable.SaverScope;

import ui.ModifierCompanion;

import icons.ResultKt;

import vector.ImageVectorBuilder;
import vector.Store;
import vector.VectorDefaults;

import graphics.ColorConstants;
import graphics.ColorUtils;
import graphics.SolidFill;

import androidx.compose.foundation.layout.c_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DialogAndIconLambdas extends ComposableLambdaImpl implements Function2 {
   public static final DialogAndIconLambdas forceUpdateDialog = new DialogAndIconLambdas(2, 0);
   public static final DialogAndIconLambdas fileUploadIcon = new DialogAndIconLambdas(2, 1);
   public static final DialogAndIconLambdas compressIcon = new DialogAndIconLambdas(2, 2);
   public static final DialogAndIconLambdas waterDropIcon = new DialogAndIconLambdas(2, 3);
   public static final DialogAndIconLambdas photoIcon = new DialogAndIconLambdas(2, 4);
   public static final DialogAndIconLambdas storageIcon = new DialogAndIconLambdas(2, 5);
   public static final DialogAndIconLambdas tableChartIcon = new DialogAndIconLambdas(2, 6);
   public static final DialogAndIconLambdas polylineIcon = new DialogAndIconLambdas(2, 7);
   public static final DialogAndIconLambdas attachFileIcon = new DialogAndIconLambdas(2, 8);
   public static final DialogAndIconLambdas searchHintText = new DialogAndIconLambdas(2, 9);
   public static final DialogAndIconLambdas compressConfirmDialog = new DialogAndIconLambdas(2, 10);
   public static final DialogAndIconLambdas compressIrreversibleDialog = new DialogAndIconLambdas(2, 11);
   public static final DialogAndIconLambdas batchWatermarkDialog = new DialogAndIconLambdas(2, 12);
   public static final DialogAndIconLambdas gpsOnlyDialog = new DialogAndIconLambdas(2, 13);
   public static final DialogAndIconLambdas adminVerifyDialog = new DialogAndIconLambdas(2, 14);
   public static final DialogAndIconLambdas searchIcon = new DialogAndIconLambdas(2, 15);
   public static final DialogAndIconLambdas adminPasswordDialog = new DialogAndIconLambdas(2, 16);
   public static final DialogAndIconLambdas deleteConfirmDialog = new DialogAndIconLambdas(2, 17);
   public static final DialogAndIconLambdas reviewerRequiredDialog = new DialogAndIconLambdas(2, 18);
   public static final DialogAndIconLambdas exportEmptyReviewerDialog = new DialogAndIconLambdas(2, 19);
   public static final DialogAndIconLambdas exportAttachmentDialog = new DialogAndIconLambdas(2, 20);
   public static final DialogAndIconLambdas comparatorRecords = new DialogAndIconLambdas(2, 21);
   public static final DialogAndIconLambdas comparatorFirstColumn = new DialogAndIconLambdas(2, 22);
   public static final DialogAndIconLambdas comparatorSecondColumn = new DialogAndIconLambdas(2, 23);
   public static final DialogAndIconLambdas comparatorKeys = new DialogAndIconLambdas(2, 24);
   public static final DialogAndIconLambdas saveStateEntries = new DialogAndIconLambdas(2, 25);
   public static final DialogAndIconLambdas saveStateEntriesCopy = new DialogAndIconLambdas(2, 26);
   public static final DialogAndIconLambdas saveStateEntriesJoined = new DialogAndIconLambdas(2, 27);
   // Selects which body invoke runs.
   public final int index;

   public DialogAndIconLambdas(int arity, int index) {
      super(arity);
      this.index = index;
   }

   // Orders by pre-number, then number, then record id.
   private final Object compareRecords(Object first, Object second) {
      SurveyRecord a = (SurveyRecord) first;
      SurveyRecord b = (SurveyRecord) second;
      Integer byPreNumber = SurveyRecordUtils.compareNaturally(a.preNumber, b.preNumber);
      if (byPreNumber == 0) {
         byPreNumber = null;
      }

      Integer result;
      if (byPreNumber != null) {
         result = byPreNumber;
      } else {
         Integer byNumber = SurveyRecordUtils.compareNaturally(a.number, b.number);
         if (byNumber == 0) {
            byNumber = null;
         }

         if (byNumber != null) {
            result = byNumber;
         } else {
            result = a.recordId.compareTo(b.recordId);
         }
      }

      return result;
   }

   private final Object compareFirstColumn(Object first, Object second) {
      List a = (List) first;
      List b = (List) second;
      return SurveyRecordUtils.compareNaturally((String) a.get(0), (String) b.get(0));
   }

   private final Object compareSecondColumn(Object first, Object second) {
      List a = (List) first;
      List b = (List) second;
      return SurveyRecordUtils.compareNaturally((String) a.get(1), (String) b.get(1));
   }

   private final Object compareKeys(Object first, Object second) {
      List ap = (List) first;
      List bp = (List) second;
      return SurveyRecordUtils.compareNaturally((String) ap.get(0), (String) bp.get(0));
   }

   // Saves each entry as its key and value joined by the 0x01 separator.
   private final Object saveStateEntries(Object first, Object second) {
      SaverScope saverScope = (SaverScope) first;
      Map state = (Map) second;
      Intrinsics.e(saverScope, "$this$listSaver");
      Intrinsics.e(state, "state");
      Iterable entries = (Iterable) state.entrySet();
      ArrayList list = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(entries, 10));
      for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
         Object key = entry.getKey();
         Object value = entry.getValue();
         list.add(key + "\u0001" + value);
      }

      return list;
   }

   private final Object saveStateEntriesCopy(Object first, Object second) {
      SaverScope saverScope = (SaverScope) first;
      Map state = (Map) second;
      Intrinsics.e(saverScope, "$this$listSaver");
      Intrinsics.e(state, "state");
      Iterable entries = (Iterable) state.entrySet();
      ArrayList list = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(entries, 10));
      for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
         Object key = entry.getKey();
         Object value = entry.getValue();
         list.add(key + "\u0001" + value);
      }

      return list;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      ModifierCompanion modifier = ModifierCompanion.INSTANCE;
      Unit unit = Unit.INSTANCE;
      switch (this.index) {
      case 0: {
         Composer composer = (Composer) first;
         int changed = ((Number) second).intValue();
         // Nothing changed and the composer may skip this group.
         if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            ButtonComposable.text("发现强制更新版本", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
         }

         return unit;
      }
      case 1: {
         Composer composer = (Composer) first;
         int changed = ((Number) second).intValue();
         if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            Store icon = BasemapStorage.activeState;
            if (icon == null) {
               ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.FileUpload", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
               int fillType = VectorDefaults.defaultFillType;
               SolidFill fill = new SolidFill(ColorConstants.black);
               PathBuilder path = new PathBuilder(2);
               path.moveTo(18.0F, 15.0F);
               path.relativeVerticalLineTo(3.0F);
               path.horizontalLineTo(6.0F);
               path.relativeVerticalLineTo(-3.0F);
               path.horizontalLineTo(4.0F);
               path.relativeVerticalLineTo(3.0F);
               path.relativeCubicTo(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
               path.relativeHorizontalLineTo(12.0F);
               path.relativeCubicTo(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
               path.relativeVerticalLineTo(-3.0F);
               path.horizontalLineTo(18.0F);
               path.close();
               path.moveTo(7.0F, 9.0F);
               path.relativeLineTo(1.41F, 1.41F);
               path.lineTo(11.0F, 7.83F);
               path.verticalLineTo(16.0F);
               path.relativeHorizontalLineTo(2.0F);
               path.verticalLineTo(7.83F);
               path.relativeLineTo(2.59F, 2.58F);
               path.lineTo(17.0F, 9.0F);
               path.relativeLineTo(-5.0F, -5.0F);
               path.lineTo(7.0F, 9.0F);
               path.close();
               ImageVectorBuilder.addPath(builder, path.nodes, fill);
               icon = BasemapStorage.activeState = builder.build();
            }

            IconComposable.draw(icon, null, c_2.l(modifier, 16), ColorUtils.fromArgb(4279858898L), composer, 3504, 0);
         }

         return unit;
      }
      case 2: {
         Composer composer = (Composer) first;
         int changed = ((Number) second).intValue();
         if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            Store icon = MapUtils.outlinedIconB;
            if (icon == null) {
               ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.Compress", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
               int fillType = VectorDefaults.defaultFillType;
               SolidFill fill = new SolidFill(ColorConstants.black);
               PathBuilder path = new PathBuilder(2);
               path.moveTo(4.0F, 9.0F);
               path.relativeVerticalLineTo(2.0F);
               path.relativeHorizontalLineTo(16.0F);
               path.verticalLineTo(9.0F);
               path.horizontalLineTo(4.0F);
               path.close();
               path.moveTo(16.0F, 4.0F);
               path.relativeLineTo(-1.41F, -1.41F);
               path.lineTo(13.0F, 4.17F);
               path.verticalLineTo(1.0F);
               path.relativeHorizontalLineTo(-2.0F);
               path.relativeVerticalLineTo(3.19F);
               path.lineTo(9.39F, 2.61F);
               path.lineTo(8.0F, 4.0F);
               path.relativeLineTo(4.0F, 4.0F);
               path.lineTo(16.0F, 4.0F);
               path.close();
               path.moveTo(4.0F, 14.0F);
               path.relativeHorizontalLineTo(16.0F);
               path.relativeVerticalLineTo(-2.0F);
               path.horizontalLineTo(4.0F);
               path.verticalLineTo(14.0F);
               path.close();
               path.moveTo(8.0F, 19.0F);
               path.relativeLineTo(1.39F, 1.39F);
               path.lineTo(11.0F, 18.81F);
               path.verticalLineTo(22.0F);
               path.relativeHorizontalLineTo(2.0F);
               path.relativeVerticalLineTo(-3.17F);
               path.relativeLineTo(1.59F, 1.59F);
               path.lineTo(16.0F, 19.0F);
               path.relativeLineTo(-4.0F, -4.0F);
               path.lineTo(8.0F, 19.0F);
               path.close();
               ImageVectorBuilder.addPath(builder, path.nodes, fill);
               icon = builder.build();
               MapUtils.outlinedIconB = icon;
            }

            IconComposable.draw(icon, null, c_2.l(modifier, 16), ColorUtils.fromArgb(4279858898L), composer, 3504, 0);
         }

         return unit;
      }
      case 3: {
         Composer composer = (Composer) first;
         int changed = ((Number) second).intValue();
         if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            Store icon = ResultKt.waterDropIconCache;
            if (icon == null) {
               ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.WaterDrop", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
               int fillType = VectorDefaults.defaultFillType;
               SolidFill fill = new SolidFill(ColorConstants.black);
               PathBuilder path = new PathBuilder(2);
               path.moveTo(12.0F, 2.0F);
               path.relativeCubicTo(-5.33F, 4.55F, -8.0F, 8.48F, -8.0F, 11.8F);
               path.relativeCubicTo(0.0F, 4.98F, 3.8F, 8.2F, 8.0F, 8.2F);
               path.relativeSmoothCubicTo(8.0F, -3.22F, 8.0F, -8.2F);
               path.cubicTo(20.0F, 10.48F, 17.33F, 6.55F, 12.0F, 2.0F);
               path.close();
               path.moveTo(12.0F, 20.0F);
               path.relativeCubicTo(-3.35F, 0.0F, -6.0F, -2.57F, -6.0F, -6.2F);
               path.relativeCubicTo(0.0F, -2.34F, 1.95F, -5.44F, 6.0F, -9.14F);
               path.relativeCubicTo(4.05F, 3.7F, 6.0F, 6.79F, 6.0F, 9.14F);
               path.cubicTo(18.0F, 17.43F, 15.35F, 20.0F, 12.0F, 20.0F);
               path.close();
               path.moveTo(7.83F, 14.0F);
               path.relativeCubicTo(0.37F, 0.0F, 0.67F, 0.26F, 0.74F, 0.62F);
               path.relativeCubicTo(0.41F, 2.22F, 2.28F, 2.98F, 3.64F, 2.87F);
               path.relativeCubicTo(0.43F, -0.02F, 0.79F, 0.32F, 0.79F, 0.75F);
               path.relativeCubicTo(0.0F, 0.4F, -0.32F, 0.73F, -0.72F, 0.75F);
               path.relativeCubicTo(-2.13F, 0.13F, -4.62F, -1.09F, -5.19F, -4.12F);
               path.cubicTo(7.01F, 14.42F, 7.37F, 14.0F, 7.83F, 14.0F);
               path.close();
               ImageVectorBuilder.addPath(builder, path.nodes, fill);
               icon = builder.build();
               ResultKt.waterDropIconCache = icon;
            }

            IconComposable.draw(icon, null, c_2.l(modifier, 16), ColorUtils.fromArgb(4279858898L), composer, 3504, 0);
         }

         return unit;
      }
      case 4: {
         Composer composer = (Composer) first;
         int changed = ((Number) second).intValue();
         if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            IconComposable.draw(MapUtils.getMapIcon(), null, c_2.l(modifier, 16), ColorUtils.fromArgb(4281896508L), composer, 3504, 0);
         }

         return unit;
      }
      case 5: {
         Composer composer = (Composer) first;
         int changed = ((Number) second).intValue();
         if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            Store icon = SurveyRecordUtils.tileCache;
            if (icon == null) {
               ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.Storage", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
               int fillType = VectorDefaults.defaultFillType;
               SolidFill fill = new SolidFill(ColorConstants.black);
               PathBuilder path = new PathBuilder(2);
               path.moveTo(2.0F, 20.0F);
               path.relativeHorizontalLineTo(20.0F);
               path.relativeVerticalLineTo(-4.0F);
               path.lineTo(2.0F, 16.0F);
               path.relativeVerticalLineTo(4.0F);
               path.close();
               path.moveTo(4.0F, 17.0F);
               path.relativeHorizontalLineTo(2.0F);
               path.relativeVerticalLineTo(2.0F);
               path.lineTo(4.0F, 19.0F);
               path.relativeVerticalLineTo(-2.0F);
               path.close();
               path.moveTo(2.0F, 4.0F);
               path.relativeVerticalLineTo(4.0F);
               path.relativeHorizontalLineTo(20.0F);
               path.lineTo(22.0F, 4.0F);
               path.lineTo(2.0F, 4.0F);
               path.close();
               path.moveTo(6.0F, 7.0F);
               path.lineTo(4.0F, 7.0F);
               path.lineTo(4.0F, 5.0F);
               path.relativeHorizontalLineTo(2.0F);
               path.relativeVerticalLineTo(2.0F);
               path.close();
               path.moveTo(2.0F, 14.0F);
               path.relativeHorizontalLineTo(20.0F);
               path.relativeVerticalLineTo(-4.0F);
               path.lineTo(2.0F, 10.0F);
               path.relativeVerticalLineTo(4.0F);
               path.close();
               path.moveTo(4.0F, 11.0F);
               path.relativeHorizontalLineTo(2.0F);
               path.relativeVerticalLineTo(2.0F);
               path.lineTo(4.0F, 13.0F);
               path.relativeVerticalLineTo(-2.0F);
               path.close();
               ImageVectorBuilder.addPath(builder, path.nodes, fill);
               icon = builder.build();
               SurveyRecordUtils.tileCache = icon;
            }

            IconComposable.draw(icon, null, c_2.l(modifier, 16), ColorUtils.fromArgb(4293284096L), composer, 3504, 0);
         }

         return unit;
      }
      case 6: {
         Composer composer = (Composer) first;
         int changed = ((Number) second).intValue();
         if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            Store icon = BasemapStorage.formStore;
            if (icon == null) {
               ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.TableChart", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
               int fillType = VectorDefaults.defaultFillType;
               SolidFill fill = new SolidFill(ColorConstants.black);
               PathBuilder path = new PathBuilder(2);
               path.moveTo(20.0F, 3.0F);
               path.lineTo(5.0F, 3.0F);
               path.relativeCubicTo(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
               path.relativeVerticalLineTo(14.0F);
               path.relativeCubicTo(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
               path.relativeHorizontalLineTo(15.0F);
               path.relativeCubicTo(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
               path.lineTo(22.0F, 5.0F);
               path.relativeCubicTo(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
               path.close();
               path.moveTo(20.0F, 5.0F);
               path.relativeVerticalLineTo(3.0F);
               path.lineTo(5.0F, 8.0F);
               path.lineTo(5.0F, 5.0F);
               path.relativeHorizontalLineTo(15.0F);
               path.close();
               path.moveTo(15.0F, 19.0F);
               path.relativeHorizontalLineTo(-5.0F);
               path.relativeVerticalLineTo(-9.0F);
               path.relativeHorizontalLineTo(5.0F);
               path.relativeVerticalLineTo(9.0F);
               path.close();
               path.moveTo(5.0F, 10.0F);
               path.relativeHorizontalLineTo(3.0F);
               path.relativeVerticalLineTo(9.0F);
               path.lineTo(5.0F, 19.0F);
               path.relativeVerticalLineTo(-9.0F);
               path.close();
               path.moveTo(17.0F, 19.0F);
               path.relativeVerticalLineTo(-9.0F);
               path.relativeHorizontalLineTo(3.0F);
               path.relativeVerticalLineTo(9.0F);
               path.relativeHorizontalLineTo(-3.0F);
               path.close();
               ImageVectorBuilder.addPath(builder, path.nodes, fill);
               icon = builder.build();
               BasemapStorage.formStore = icon;
            }

            IconComposable.draw(icon, null, c_2.l(modifier, 16), ColorUtils.fromArgb(4281896508L), composer, 3504, 0);
         }

         return unit;
      }
      case 7: {
         Composer composer = (Composer) first;
         int changed = ((Number) second).intValue();
         if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            Store icon = QdPackImport.rasterLoader;
            if (icon == null) {
               ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.Polyline", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
               int fillType = VectorDefaults.defaultFillType;
               SolidFill fill = new SolidFill(ColorConstants.black);
               PathBuilder path = new PathBuilder(2);
               path.moveTo(15.0F, 16.0F);
               path.relativeVerticalLineTo(1.26F);
               path.relativeLineTo(-6.0F, -3.0F);
               path.relativeVerticalLineTo(-3.17F);
               path.lineTo(11.7F, 8.0F);
               path.horizontalLineTo(16.0F);
               path.verticalLineTo(2.0F);
               path.relativeHorizontalLineTo(-6.0F);
               path.relativeVerticalLineTo(4.9F);
               path.lineTo(7.3F, 10.0F);
               path.horizontalLineTo(3.0F);
               path.relativeVerticalLineTo(6.0F);
               path.relativeHorizontalLineTo(5.0F);
               path.relativeLineTo(7.0F, 3.5F);
               path.verticalLineTo(22.0F);
               path.relativeHorizontalLineTo(6.0F);
               path.relativeVerticalLineTo(-6.0F);
               path.horizontalLineTo(15.0F);
               path.close();
               path.moveTo(12.0F, 4.0F);
               path.relativeHorizontalLineTo(2.0F);
               path.relativeVerticalLineTo(2.0F);
               path.relativeHorizontalLineTo(-2.0F);
               path.verticalLineTo(4.0F);
               path.close();
               path.moveTo(7.0F, 14.0F);
               path.horizontalLineTo(5.0F);
               path.relativeVerticalLineTo(-2.0F);
               path.relativeHorizontalLineTo(2.0F);
               path.verticalLineTo(14.0F);
               path.close();
               path.moveTo(19.0F, 20.0F);
               path.relativeHorizontalLineTo(-2.0F);
               path.relativeVerticalLineTo(-2.0F);
               path.relativeHorizontalLineTo(2.0F);
               path.verticalLineTo(20.0F);
               path.close();
               ImageVectorBuilder.addPath(builder, path.nodes, fill);
               icon = builder.build();
               QdPackImport.rasterLoader = icon;
            }

            IconComposable.draw(icon, null, c_2.l(modifier, 16), ColorUtils.fromArgb(4293284096L), composer, 3504, 0);
         }

         return unit;
      }
      case 8: {
         Composer composer = (Composer) first;
         int changed = ((Number) second).intValue();
         if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            Store icon = SurveyRecordUtils.photoCache;
            if (icon == null) {
               ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.AttachFile", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
               int fillType = VectorDefaults.defaultFillType;
               SolidFill fill = new SolidFill(ColorConstants.black);
               PathBuilder path = new PathBuilder(2);
               path.moveTo(16.5F, 6.0F);
               path.relativeVerticalLineTo(11.5F);
               path.relativeCubicTo(0.0F, 2.21F, -1.79F, 4.0F, -4.0F, 4.0F);
               path.relativeSmoothCubicTo(-4.0F, -1.79F, -4.0F, -4.0F);
               path.verticalLineTo(5.0F);
               path.relativeCubicTo(0.0F, -1.38F, 1.12F, -2.5F, 2.5F, -2.5F);
               path.relativeSmoothCubicTo(2.5F, 1.12F, 2.5F, 2.5F);
               path.relativeVerticalLineTo(10.5F);
               path.relativeCubicTo(0.0F, 0.55F, -0.45F, 1.0F, -1.0F, 1.0F);
               path.relativeSmoothCubicTo(-1.0F, -0.45F, -1.0F, -1.0F);
               path.verticalLineTo(6.0F);
               path.horizontalLineTo(10.0F);
               path.relativeVerticalLineTo(9.5F);
               path.relativeCubicTo(0.0F, 1.38F, 1.12F, 2.5F, 2.5F, 2.5F);
               path.relativeSmoothCubicTo(2.5F, -1.12F, 2.5F, -2.5F);
               path.verticalLineTo(5.0F);
               path.relativeCubicTo(0.0F, -2.21F, -1.79F, -4.0F, -4.0F, -4.0F);
               path.smoothCubicTo(7.0F, 2.79F, 7.0F, 5.0F);
               path.relativeVerticalLineTo(12.5F);
               path.relativeCubicTo(0.0F, 3.04F, 2.46F, 5.5F, 5.5F, 5.5F);
               path.relativeSmoothCubicTo(5.5F, -2.46F, 5.5F, -5.5F);
               path.verticalLineTo(6.0F);
               path.relativeHorizontalLineTo(-1.5F);
               path.close();
               ImageVectorBuilder.addPath(builder, path.nodes, fill);
               icon = builder.build();
               SurveyRecordUtils.photoCache = icon;
            }

            IconComposable.draw(icon, null, c_2.l(modifier, 16), ColorUtils.fromArgb(4286259106L), composer, 3504, 0);
         }

         return unit;
      }
      case 9: {
         Composer composer = (Composer) first;
         int changed = ((Number) second).intValue();
         if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            ButtonComposable.text("搜索编号或权利人...", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((AppThemeHolder) composer.consume(AppThemeKey.local)).textStyle, composer, 6, 0, 65534);
         }

         return unit;
      }
      case 10: {
         Composer composer = (Composer) first;
         int changed = ((Number) second).intValue();
         if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            ButtonComposable.text("压缩前请确认", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
         }

         return unit;
      }
      case 11: {
         Composer composer = (Composer) first;
         int changed = ((Number) second).intValue();
         if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            ButtonComposable.text("压缩操作不可逆，压缩后原始照片将被覆盖。\n请确认是否继续？", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
         }

         return unit;
      }
      case 12: {
         Composer composer = (Composer) first;
         int changed = ((Number) second).intValue();
         if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            ButtonComposable.text("批量补水印前请确认", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
         }

         return unit;
      }
      case 13: {
         Composer composer = (Composer) first;
         int changed = ((Number) second).intValue();
         if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            ButtonComposable.text("仅处理有 GPS 坐标、尚未解析到地址且未添加水印的房屋照片和指界照片。\n地址解析成功后将直接覆盖原照片，请确认是否继续？", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
         }

         return unit;
      }
      case 14: {
         Composer composer = (Composer) first;
         int changed = ((Number) second).intValue();
         if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            ButtonComposable.text("管理员验证", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
         }

         return unit;
      }
      case 15: {
         Composer composer = (Composer) first;
         int changed = ((Number) second).intValue();
         if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            Store icon = ResultKt.searchIconCache;
            if (icon == null) {
               ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.Search", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
               int fillType = VectorDefaults.defaultFillType;
               SolidFill fill = new SolidFill(ColorConstants.black);
               PathBuilder path = new PathBuilder(2);
               path.moveTo(15.5F, 14.0F);
               path.relativeHorizontalLineTo(-0.79F);
               path.relativeLineTo(-0.28F, -0.27F);
               path.cubicTo(15.41F, 12.59F, 16.0F, 11.11F, 16.0F, 9.5F);
               path.cubicTo(16.0F, 5.91F, 13.09F, 3.0F, 9.5F, 3.0F);
               path.smoothCubicTo(3.0F, 5.91F, 3.0F, 9.5F);
               path.smoothCubicTo(5.91F, 16.0F, 9.5F, 16.0F);
               path.relativeCubicTo(1.61F, 0.0F, 3.09F, -0.59F, 4.23F, -1.57F);
               path.relativeLineTo(0.27F, 0.28F);
               path.relativeVerticalLineTo(0.79F);
               path.relativeLineTo(5.0F, 4.99F);
               path.lineTo(20.49F, 19.0F);
               path.relativeLineTo(-4.99F, -5.0F);
               path.close();
               path.moveTo(9.5F, 14.0F);
               path.cubicTo(7.01F, 14.0F, 5.0F, 11.99F, 5.0F, 9.5F);
               path.smoothCubicTo(7.01F, 5.0F, 9.5F, 5.0F);
               path.smoothCubicTo(14.0F, 7.01F, 14.0F, 9.5F);
               path.smoothCubicTo(11.99F, 14.0F, 9.5F, 14.0F);
               path.close();
               ImageVectorBuilder.addPath(builder, path.nodes, fill);
               icon = builder.build();
               ResultKt.searchIconCache = icon;
            }

            IconComposable.draw(icon, null, null, ThemeColors.iconTint, composer, 48, 4);
         }

         return unit;
      }
      case 16: {
         Composer composer = (Composer) first;
         int changed = ((Number) second).intValue();
         if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            ButtonComposable.text("管理员口令", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
         }

         return unit;
      }
      case 17: {
         Composer composer = (Composer) first;
         int changed = ((Number) second).intValue();
         if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            ButtonComposable.text("删除确认", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
         }

         return unit;
      }
      case 18: {
         Composer composer = (Composer) first;
         int changed = ((Number) second).intValue();
         if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            ButtonComposable.text("审核人未填写", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
         }

         return unit;
      }
      case 19: {
         Composer composer = (Composer) first;
         int changed = ((Number) second).intValue();
         if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            ButtonComposable.text("导出表格中审核人将为空，是否继续导出？", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
         }

         return unit;
      }
      case 20: {
         Composer composer = (Composer) first;
         int changed = ((Number) second).intValue();
         if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            ButtonComposable.text("导出附件确认", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
         }

         return unit;
      }
      case 21:
         return this.compareRecords(first, second);
      case 22:
         return this.compareFirstColumn(first, second);
      case 23:
         return this.compareSecondColumn(first, second);
      case 24:
         return this.compareKeys(first, second);
      case 25:
         return this.saveStateEntries(first, second);
      case 26:
         return this.saveStateEntriesCopy(first, second);
      default: {
         // Values are lists joined with the 0x02 separator; key and value are split by 0x01.
         SaverScope saverScope = (SaverScope) first;
         Map state = (Map) second;
         Intrinsics.e(saverScope, "$this$listSaver");
         Intrinsics.e(state, "state");
         Iterable entries = (Iterable) state.entrySet();
         ArrayList list = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(entries, 10));
         for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
            String joined = CollectionUtils.joinToString((Iterable) entry.getValue(), "\u0002", null, null, ConversionLambdas.elementToString, 30);
            Object key = entry.getKey();
            list.add(key + "\u0001" + joined);
         }

         return list;
      }
      }
   }
}
