package app.survey;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.AttachFileKt;
import androidx.compose.material.icons.outlined.CompressKt;
import androidx.compose.material.icons.outlined.FileUploadKt;
import androidx.compose.material.icons.outlined.MapKt;
import androidx.compose.material.icons.outlined.PolylineKt;
import androidx.compose.material.icons.outlined.SearchKt;
import androidx.compose.material.icons.outlined.StorageKt;
import androidx.compose.material.icons.outlined.TableChartKt;
import androidx.compose.material.icons.outlined.WaterDropKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.compat.FoundationLayout;
import app.compat.Material3;
import app.theme.ThemeColors;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shared two-argument lambdas picked by index: the MANAGEMENT tab's toolbar icons, search hint and dialog texts
 * (AppComposableLambdas and ScreenLambdas wrap them), the forced-update dialog title, the record comparators and the
 * listSaver save lambdas of the collect form's maps.
 */
public final class DialogAndIconLambdas extends Lambda implements Function2 {
   public static final DialogAndIconLambdas forceUpdateDialog = new DialogAndIconLambdas(2, 0);
   public static final DialogAndIconLambdas fileUploadIcon = new DialogAndIconLambdas(2, 1);
   public static final DialogAndIconLambdas compressIcon = new DialogAndIconLambdas(2, 2);
   public static final DialogAndIconLambdas waterDropIcon = new DialogAndIconLambdas(2, 3);
   public static final DialogAndIconLambdas mapIcon = new DialogAndIconLambdas(2, 4);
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
      Intrinsics.checkNotNullParameter(saverScope, "$this$listSaver");
      Intrinsics.checkNotNullParameter(state, "state");
      Iterable entries = (Iterable) state.entrySet();
      ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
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
      Intrinsics.checkNotNullParameter(saverScope, "$this$listSaver");
      Intrinsics.checkNotNullParameter(state, "state");
      Iterable entries = (Iterable) state.entrySet();
      ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
      for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
         Object key = entry.getKey();
         Object value = entry.getValue();
         list.add(key + "\u0001" + value);
      }

      return list;
   }

   /** A 16 dp toolbar icon in the given colour. */
   private static void toolbarIcon(ImageVector icon, long color, Composer composer) {
      Material3.Icon(icon, null, FoundationLayout.size(Modifier.Companion, 16), ColorKt.Color(color), composer, 3504, 0);
   }

   /** A plain dialog text (title, message or label). */
   private static void label(String text, Composer composer) {
      Material3.Text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
   }

   @Override
   public final Object invoke(Object first, Object second) {
      Unit unit = Unit.INSTANCE;
      if (this.index >= 21) {
         switch (this.index) {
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
            Intrinsics.checkNotNullParameter(saverScope, "$this$listSaver");
            Intrinsics.checkNotNullParameter(state, "state");
            Iterable entries = (Iterable) state.entrySet();
            ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
            for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
               String joined = CollectionsKt.joinToString((Iterable) entry.getValue(), "\u0002", "", "", -1, "...", null);
               Object key = entry.getKey();
               list.add(key + "\u0001" + joined);
            }

            return list;
         }
         }
      }
      Composer composer = (Composer) first;
      int changed = ((Number) second).intValue();
      // Nothing changed and the composer may skip this group.
      if ((changed & 11) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
         return unit;
      }
      switch (this.index) {
      case 0:
         label("发现强制更新版本", composer);
         break;
      case 1:
         toolbarIcon(FileUploadKt.getFileUpload(Icons.Outlined.INSTANCE), 4279858898L, composer);
         break;
      case 2:
         toolbarIcon(CompressKt.getCompress(Icons.Outlined.INSTANCE), 4279858898L, composer);
         break;
      case 3:
         toolbarIcon(WaterDropKt.getWaterDrop(Icons.Outlined.INSTANCE), 4279858898L, composer);
         break;
      case 4:
         toolbarIcon(MapKt.getMap(Icons.Outlined.INSTANCE), 4281896508L, composer);
         break;
      case 5:
         toolbarIcon(StorageKt.getStorage(Icons.Outlined.INSTANCE), 4293284096L, composer);
         break;
      case 6:
         toolbarIcon(TableChartKt.getTableChart(Icons.Outlined.INSTANCE), 4281896508L, composer);
         break;
      case 7:
         toolbarIcon(PolylineKt.getPolyline(Icons.Outlined.INSTANCE), 4293284096L, composer);
         break;
      case 8:
         toolbarIcon(AttachFileKt.getAttachFile(Icons.Outlined.INSTANCE), 4286259106L, composer);
         break;
      case 9:
         Material3.Text("搜索编号或权利人...", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium(), composer, 6, 0, 65534);
         break;
      case 10:
         label("压缩前请确认", composer);
         break;
      case 11:
         label("压缩操作不可逆，压缩后原始照片将被覆盖。\n请确认是否继续？", composer);
         break;
      case 12:
         label("批量补水印前请确认", composer);
         break;
      case 13:
         label("仅处理有 GPS 坐标、尚未解析到地址且未添加水印的房屋照片和指界照片。\n地址解析成功后将直接覆盖原照片，请确认是否继续？", composer);
         break;
      case 14:
         label("管理员验证", composer);
         break;
      case 15:
         Material3.Icon(SearchKt.getSearch(Icons.Outlined.INSTANCE), null, null, ThemeColors.iconTint, composer, 48, 4);
         break;
      case 16:
         label("管理员口令", composer);
         break;
      case 17:
         label("删除确认", composer);
         break;
      case 18:
         label("审核人未填写", composer);
         break;
      case 19:
         label("导出表格中审核人将为空，是否继续导出？", composer);
         break;
      default:
         label("导出附件确认", composer);
         break;
      }
      return unit;
   }
}
