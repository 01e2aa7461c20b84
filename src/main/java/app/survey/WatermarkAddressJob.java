/*
 * Stamps address watermarks onto house and boundary photos whose rows are marked as waiting for an
 * address, running as a coroutine body that returns a BatchWatermarkResult. Holding the PhotoUtils
 * class lock, it reads the pending photo_attachment rows. For each photo it resolves an address
 * from the location cache or, failing that, by reverse geocoding. It then passes time, address and
 * coordinates to PhotoUtils.drawInfoOverlay on a decoded copy, writes the result beside the
 * original under a new name, and hands both files to PhotoUtils.replaceWithWatermarked. Each photo
 * lands in the succeeded, no-address or failed tally, except one with a null coordinate, which
 * lands in none.
 */
package app.survey;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.survey.db.UnifiedDatabase;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import app.location.AddressLookupKt;
import net.zetetic.database.sqlcipher.SQLiteDatabase;
import survey.SurveyUtils;
import kotlin.text.StringsKt;

public final class WatermarkAddressJob extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The arity is passed straight through; create always supplies 2, matching the
     * scope-and-continuation pair that invoke receives.
     */
    public WatermarkAddressJob(int i, Continuation continuation) {
        super(i, continuation);
    }

    /**
     * Builds a fresh job for the continuation and runs it immediately; the scope argument plays no
     * part in the body.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WatermarkAddressJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WatermarkAddressJob(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BatchWatermarkResult batchResult;
        ResultKt.throwOnFailure(obj);
        // The class monitor is held for the whole batch, address lookups and file writes included,
        // so any other code synchronizing on PhotoUtils.class waits until the batch ends.
        synchronized (PhotoUtils.class) {
            ArrayList photos = new ArrayList();
            SQLiteDatabase database = UnifiedDatabase.database;
            if (database == null) {
                throw new IllegalStateException("UnifiedDatabase 未初始化，请先调用 init()");
            }
            // Loads only rows whose remark equals the pending marker and that have both
            // coordinates. Ordering by photo_type then photo_no handles boundary photos before
            // house photos.
            Cursor rawQuery = database.rawQuery("SELECT * FROM photo_attachment\n                WHERE remark=?\n                  AND latitude IS NOT NULL\n                  AND longitude IS NOT NULL\n                  AND photo_type IN ('house', 'boundary')\n                ORDER BY photo_type, photo_no", new String[]{"watermark:address_pending"});
            try {
                Cursor cursor = rawQuery;
                while (cursor.moveToNext()) {
                    photos.add(UnifiedDatabase.readPhoto(cursor));
                }
            } catch (Throwable th) {
                // Closes the cursor on error and lets the original throwable escape, so a read
                // failure aborts the whole batch instead of counting as a failed photo.
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(rawQuery, th);
                }
            }
            CloseableKt.closeFinally(rawQuery, null);
            if (photos.isEmpty()) {
                // With no pending rows, the result is all zeros and no file is touched.
                batchResult = new BatchWatermarkResult(0, 0, 0, 0);
            } else {
                Iterator it = photos.iterator();
                int succeeded = 0;
                int noAddress = 0;
                int failed = 0;
                while (it.hasNext()) {
                    PhotoAttachment photoAttachment = (PhotoAttachment) it.next();
                    try {
                        String str = photoAttachment.filePath;
                        File file = new File(str);
                        // A row pointing at a missing file counts as failed and is not retried in
                        // this batch.
                        if (!file.exists()) {
                            failed++;
                            continue;
                        }
                        Double latitude = photoAttachment.latitude;
                        // A null latitude or longitude skips the photo without touching any tally,
                        // so the three counts can sum to less than the row count.
                        if (latitude != null) {
                            double lat = latitude.doubleValue();
                            Double longitude = photoAttachment.longitude;
                            if (longitude != null) {
                                double lon = longitude.doubleValue();
                                LocationCache locationCache = LocationCache.INSTANCE;
                                long now = System.currentTimeMillis();
                                ArrayList recentRecords = LocationCache.recentRecords;
                                String address;
                                // The shared recent-records list is copied under its own lock, so
                                // the nearest-address search works on a stable snapshot while
                                // other threads keep adding records.
                                synchronized (recentRecords) {
                                    address = NearestAddressKt.nearestAddress(CollectionsKt.toList(recentRecords), lat, lon, now);
                                }
                                if (address == null || StringsKt.isBlank(address)) {
                                    // reverseGeocodeFirst is called only when the cache gives no
                                    // usable match. A non-blank answer is recorded in
                                    // LocationCache so that later lookups can find it.
                                    address = AddressLookupKt.reverseGeocodeFirst(lat, lon);
                                    if (address != null && !StringsKt.isBlank(address)) {
                                        LocationCache.INSTANCE.recordLocation(lat, lon, address, System.currentTimeMillis());
                                    }
                                }
                                if (address != null && !StringsKt.isBlank(address)) {
                                    // Locale.US fixes the decimal point regardless of the device
                                    // locale; for example, 31.2304 and 121.4737 become 31.230400,
                                    // 121.473700.
                                    String coordinates = String.format(Locale.US, "%.6f, %.6f", Arrays.copyOf(new Object[]{latitude, longitude}, 2));
                                    Context context = SurveyUtils.appContext;
                                    // A missing application context throws here, and the outer
                                    // catch turns that into a failed photo instead of aborting the
                                    // batch.
                                    if (context == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("appContext");
                                        throw null;
                                    }
                                    Uri uriFromFile = Uri.fromFile(file);
                                    Intrinsics.checkNotNullExpressionValue(uriFromFile, "fromFile(...)");
                                    // Decoding goes through PhotoUtils.decodeSampledBitmap with
                                    // 1280; a null result counts as failed.
                                    Bitmap bitmap = PhotoUtils.decodeSampledBitmap(context, uriFromFile, 1280);
                                    if (bitmap == null) {
                                        failed++;
                                        continue;
                                    }
                                    Locale locale = Locale.CHINA;
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
                                    // captureTime is read as epoch milliseconds. A non-numeric
                                    // value falls back to the current time, so the stamp then
                                    // shows processing time instead of capture time.
                                    Long longOrNull = StringsKt.toLongOrNull(photoAttachment.captureTime);
                                    String strFormat = simpleDateFormat.format(new Date(longOrNull != null ? longOrNull.longValue() : System.currentTimeMillis()));
                                    Intrinsics.checkNotNull(strFormat);
                                    Bitmap watermarked = PhotoUtils.drawInfoOverlay(bitmap, strFormat, address, coordinates);
                                    // The overlay call may return the same bitmap, so the input is
                                    // recycled only when a different one comes back; the bitmap
                                    // about to be saved is never freed early.
                                    if (watermarked != bitmap) {
                                        bitmap.recycle();
                                    }
                                    String extension = FilesKt.getExtension(file);
                                    Locale locale2 = Locale.ROOT;
                                    Intrinsics.checkNotNullExpressionValue(locale2, "ROOT");
                                    String lowerCase = extension.toLowerCase(locale2);
                                    Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                                    Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                                    // The output keeps the source format. Extensions other than
                                    // jpg, jpeg, png and webp count as failed instead of being
                                    // rewritten in another format.
                                    switch (lowerCase) {
                                        case "jpg":
                                        case "jpeg":
                                            break;
                                        case "png":
                                            format = Bitmap.CompressFormat.PNG;
                                            break;
                                        case "webp":
                                            if (Build.VERSION.SDK_INT >= 30) {
                                                format = Bitmap.CompressFormat.WEBP_LOSSY;
                                                break;
                                            } else {
                                                format = Bitmap.CompressFormat.WEBP;
                                                break;
                                            }
                                        default:
                                            watermarked.recycle();
                                            failed++;
                                            continue;
                                    }
                                    File parentFile = file.getParentFile();
                                    String name = file.getName();
                                    Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                                    int lastIndex = StringsKt.getLastIndex(name);
                                    // Strips only the last extension, searching back from the
                                    // final character; a name without a dot is used whole.
                                    // Example: IMG_1.jpg with photoUuid ab12 becomes
                                    // IMG_1_ab12_wm.jpg in the same folder.
                                    int lastIndexOf = name.lastIndexOf(".", lastIndex);
                                    if (lastIndexOf != -1) {
                                        name = name.substring(0, lastIndexOf);
                                        Intrinsics.checkNotNullExpressionValue(name, "substring(...)");
                                    }
                                    String fileName = name + "_" + photoAttachment.photoUuid + "_wm." + lowerCase;
                                    File watermarkedFile = new File(parentFile, fileName);
                                    Object written;
                                    try {
                                        FileOutputStream fileOutputStream = new FileOutputStream(watermarkedFile);
                                        try {
                                            // The compress return value is ignored; success is
                                            // judged below by the file existing with a non-zero
                                            // length.
                                            watermarked.compress(format, 90, fileOutputStream);
                                        } catch (Throwable th) {
                                            CloseableKt.closeFinally(fileOutputStream, th);
                                            throw th;
                                        }
                                        CloseableKt.closeFinally(fileOutputStream, null);
                                        written = Boolean.valueOf(watermarkedFile.exists() && watermarkedFile.length() > 0);
                                    } catch (Throwable th) {
                                        written = ResultKt.createFailure(th);
                                    }
                                    // Any exception while writing becomes null and then false, so
                                    // it takes the same path as an empty output file.
                                    if (written instanceof Result.Failure) {
                                        written = null;
                                    }
                                    Boolean bool = (Boolean) written;
                                    boolean zBooleanValue = bool != null ? bool.booleanValue() : false;
                                    // The watermarked bitmap is freed once writing is done,
                                    // whatever the outcome.
                                    watermarked.recycle();
                                    if (zBooleanValue) {
                                        // replaceWithWatermarked decides the final outcome; the
                                        // new file is deleted here only when the write itself
                                        // produced no usable output.
                                        if (PhotoUtils.replaceWithWatermarked(file, watermarkedFile, photoAttachment.photoUuid)) {
                                            succeeded++;
                                        } else {
                                            failed++;
                                        }
                                    } else {
                                        watermarkedFile.delete();
                                        failed++;
                                    }
                                } else {
                                    noAddress++;
                                }
                            }
                        }
                    } catch (Throwable th2) {
                        // Any throwable from one photo counts as failed, and the loop moves on to
                        // the next photo.
                        Object failure = ResultKt.createFailure(th2);
                        if ((failure instanceof Result.Failure ? ((Result.Failure) failure).exception : null) != null) {
                            failed++;
                        }
                    }
                }
                // The total is the number of rows read, followed by the succeeded, no-address and
                // failed tallies.
                batchResult = new BatchWatermarkResult(photos.size(), succeeded, noAddress, failed);
            }
        }
        return batchResult;
    }
}
