/*
 * Shrinks and re-encodes every photo file attached to a list of survey records, running as a
 * coroutine body that returns a Pair of success and failure counts. It gathers paths from
 * UnifiedDatabase for each record and narrows them to distinct, existing image files. Each file is
 * decoded with subsampling, scaled so its shorter side equals the target, written to a temporary
 * file and swapped in. After a swap, the digest from SurveyUtils.sha256Of is stored back into
 * photo_attachment. Files dropped by the filters count toward neither total.
 */
package app.survey;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.survey.db.UnifiedDatabase;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.math.MathKt;
import net.zetetic.database.sqlcipher.SQLiteDatabase;
import survey.SurveyUtils;
import kotlin.text.StringsKt;

/**
 * A coroutine lambda of arity two; records and maxSide are kept so that create can build a fresh
 * instance for each run.
 */
public final class PhotoCompressTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List records;
    public final int maxSide;

    public PhotoCompressTask(List list, int i, Continuation continuation) {
        super(2, continuation);
        this.records = list;
        this.maxSide = i;
    }

    /**
     * Builds a fresh task bound to the continuation and runs it at once; the scope argument plays
     * no part in the body.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PhotoCompressTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PhotoCompressTask(this.records, this.maxSide, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int sampleSize;
        // The body has no suspension point, so it is entered once with a success value;
        // throwOnFailure rethrows if it is resumed with a failure.
        ResultKt.throwOnFailure(obj);
        List records = this.records;
        Intrinsics.checkNotNullParameter(records, "records");
        ArrayList paths = new ArrayList();
        Iterator it = records.iterator();
        while (it.hasNext()) {
            SurveyRecord session = (SurveyRecord) it.next();
            // Paths from all records are concatenated, so a file shared by two records appears
            // twice until the distinct step.
            ArrayList photos = UnifiedDatabase.listPhotos(session.projectId, session.recordId);
            ArrayList photoPaths = new ArrayList(CollectionsKt.collectionSizeOrDefault(photos, 10));
            Iterator it2 = photos.iterator();
            while (it2.hasNext()) {
                photoPaths.add(((PhotoAttachment) it2.next()).filePath);
            }
            CollectionsKt.addAll(paths, photoPaths);
        }
        ArrayList nonBlankPaths = new ArrayList();
        for (Object path : paths) {
            String str = (String) path;
            // Null paths are dropped here because new File(null) throws NullPointerException;
            // blank ones would otherwise resolve to the process working directory.
            if (!(str == null || StringsKt.isBlank(str))) {
                nonBlankPaths.add(path);
            }
        }
        ArrayList absolutePaths = new ArrayList(CollectionsKt.collectionSizeOrDefault(nonBlankPaths, 10));
        Iterator it3 = nonBlankPaths.iterator();
        while (it3.hasNext()) {
            absolutePaths.add(new File((String) it3.next()).getAbsolutePath());
        }
        // Deduplication works on absolute paths, so two spellings that resolve to the same file
        // collapse into one entry and each file is rewritten only once.
        Iterable distinct = CollectionsKt.distinct(absolutePaths);
        ArrayList candidates = new ArrayList(CollectionsKt.collectionSizeOrDefault(distinct, 10));
        Iterator it4 = distinct.iterator();
        while (it4.hasNext()) {
            candidates.add(new File((String) it4.next()));
        }
        ArrayList regularFiles = new ArrayList();
        for (Object candidate : candidates) {
            // Missing files and directories are removed here without being counted as failures.
            if (((File) candidate).isFile()) {
                regularFiles.add(candidate);
            }
        }
        ArrayList imageFiles = new ArrayList();
        Iterator it5 = regularFiles.iterator();
        while (it5.hasNext()) {
            Object next = it5.next();
            // The extension match ignores case and uses Locale.ROOT, so IMG.JPG passes regardless
            // of the device locale.
            Set set = SetsKt.setOf(new String[]{"jpg", "jpeg", "png", "webp"});
            String extension = FilesKt.getExtension((File) next);
            Locale locale = Locale.ROOT;
            Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
            String lowerCase = extension.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            if (set.contains(lowerCase)) {
                imageFiles.add(next);
            }
        }
        Iterator it6 = imageFiles.iterator();
        int successCount = 0;
        int failureCount = 0;
        while (it6.hasNext()) {
            File file = (File) it6.next();
            Intrinsics.checkNotNullParameter(file, "file");
            String absolutePath = file.getAbsolutePath();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, without allocating pixels. A file that
            // cannot be decoded leaves non-positive sizes and is counted as a failure.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(absolutePath, options);
            boolean replaced = false;
            if (options.outWidth > 0 && options.outHeight > 0) {
                int targetSide = this.maxSide;
                // The target never drops below 256 pixels; for example, a maxSide of 100 becomes
                // 256.
                if (targetSide < 256) {
                    targetSide = 256;
                }
                // Subsampling is requested only when the shorter side exceeds the target. Smaller
                // images are decoded at full size but are still re-encoded and replaced below.
                if (Math.min(options.outWidth, options.outHeight) > targetSide) {
                    sampleSize = PhotoUtils.computeSampleSize(options.outWidth, options.outHeight, targetSide);
                } else {
                    sampleSize = 1;
                }
                BitmapFactory.Options options2 = new BitmapFactory.Options();
                options2.inSampleSize = sampleSize;
                Bitmap decodeFile = BitmapFactory.decodeFile(absolutePath, options2);
                if (decodeFile != null) {
                    int min = Math.min(decodeFile.getWidth(), decodeFile.getHeight());
                    // inSampleSize is a whole-number factor, so the decoded bitmap can still
                    // exceed the target; exact scaling then fixes the shorter side at the target.
                    // Example: a decoded 2000x1500 bitmap with target 1024 gives scale ≈ 0.6827,
                    // so the result is 1365x1024.
                    if (min > targetSide) {
                        float scale = (float) targetSide / min;
                        int scaledWidth = MathKt.roundToInt(decodeFile.getWidth() * scale);
                        // Clamping to 1 keeps createScaledBitmap from getting a zero dimension for
                        // extremely thin images.
                        if (scaledWidth < 1) {
                            scaledWidth = 1;
                        }
                        int scaledHeight = MathKt.roundToInt(decodeFile.getHeight() * scale);
                        if (scaledHeight < 1) {
                            scaledHeight = 1;
                        }
                        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(decodeFile, scaledWidth, scaledHeight, true);
                        Intrinsics.checkNotNullExpressionValue(createScaledBitmap, "createScaledBitmap(...)");
                        // The larger bitmap is freed as soon as the scaled copy exists, so only
                        // one full-size bitmap stays in memory.
                        decodeFile.recycle();
                        decodeFile = createScaledBitmap;
                    }
                    String extension = FilesKt.getExtension(file);
                    Locale locale = Locale.ROOT;
                    Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                    String lowerCase = extension.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                    Bitmap.CompressFormat compressFormat;
                    // The output format follows the file's extension so the bytes keep matching
                    // the name. WEBP_LOSSY is used from API 30, where the plain WEBP constant is
                    // deprecated.
                    if (lowerCase.equals("png")) {
                        compressFormat = Bitmap.CompressFormat.PNG;
                    } else if (lowerCase.equals("webp")) {
                        if (Build.VERSION.SDK_INT >= 30) {
                            compressFormat = Bitmap.CompressFormat.WEBP_LOSSY;
                        } else {
                            compressFormat = Bitmap.CompressFormat.WEBP;
                        }
                    } else {
                        compressFormat = Bitmap.CompressFormat.JPEG;
                    }
                    File parentFile = file.getParentFile();
                    // With no parent directory there is nowhere to place the temp file, so the
                    // image is left untouched and counted as a failure.
                    if (parentFile != null) {
                        // Written to a hidden temp file next to the original, which then replaces it.
                        File tempFile = new File(parentFile, "." + file.getName() + "." + System.currentTimeMillis() + ".tmp");
                        try {
                            if (!parentFile.exists()) {
                                parentFile.mkdirs();
                            }
                            FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                            boolean compress;
                            try {
                                // Quality 82 applies to JPEG and WebP; PNG is lossless, so the
                                // quality value has no effect there.
                                compress = decodeFile.compress(compressFormat, compressFormat == Bitmap.CompressFormat.PNG ? 100 : 82, fileOutputStream);
                            } catch (Throwable th) {
                                CloseableKt.closeFinally(fileOutputStream, th);
                                throw th;
                            }
                            CloseableKt.closeFinally(fileOutputStream, null);
                            // The original is replaced only when compress reports success; a
                            // failed encode leaves the original untouched.
                            if (compress) {
                                replaced = PhotoUtils.replaceWithTemp(file, tempFile);
                            } else {
                                tempFile.delete();
                            }
                        } catch (Exception unused) {
                            // Any error here is absorbed and leaves replaced false, so the file
                            // counts as a failure instead of aborting the batch.
                            tempFile.delete();
                        } finally {
                            // Runs on every path: the bitmap is freed, and any temp file left by a
                            // failed write or replace is removed.
                            decodeFile.recycle();
                            if (tempFile.exists()) {
                                tempFile.delete();
                            }
                        }
                    }
                }
            }
            if (replaced) {
                successCount++;
                try {
                    String absolutePath2 = file.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath2, "getAbsolutePath(...)");
                    // The digest is taken from the rewritten file and written to the md5 column of
                    // rows whose file_path equals this absolute path; a blank digest skips the
                    // update.
                    String digest = SurveyUtils.sha256Of(file);
                    Intrinsics.checkNotNullParameter(digest, "digest");
                    if (!StringsKt.isBlank(absolutePath2) && !StringsKt.isBlank(digest)) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("md5", digest);
                        SQLiteDatabase database = UnifiedDatabase.database;
                        // A missing database handle throws here and the catch below swallows it;
                        // the file still counts as a success because the counter was already
                        // incremented.
                        if (database == null) {
                            throw new IllegalStateException("UnifiedDatabase 未初始化，请先调用 init()");
                        }
                        database.update("photo_attachment", contentValues, "file_path=?", new String[]{absolutePath2});
                    }
                } catch (Throwable th) {
                    // Errors from the digest update are discarded and do not change the returned
                    // counts.
                    ResultKt.createFailure(th);
                }
            } else {
                failureCount++;
            }
        }
        // The first value is the number of files rewritten; the second is the number of image
        // files that could not be rewritten.
        return new Pair(Integer.valueOf(successCount), Integer.valueOf(failureCount));
    }
}
