/*
 * Imports one basemap file picked by the user from a content Uri and returns the import result,
 * running as a coroutine body. When the display name ends in .qdpack, it first cleans
 * basemap_packages. Entries starting with .importing_ or .staging_ are deleted, and .previous_
 * directories are restored or dropped. It then checks free space against the reported size and has
 * QdPackImport.importQd3 fill a staged file. Next it reads the file's summary, moves it into a
 * package directory with an install_state.json, activates it and prunes old packages. Otherwise a
 * .qdmap is required, copied to a temp file and passed to QdMapUtils.importQdMapPackage. Every
 * failure leaves through sneakyThrow.
 */
package app.survey;

import app.dxf.MetaReader;
import app.dxf.PackageInfo;
import app.dxf.PackageSummary;
import app.dxf.QdMapImportResult;
import app.dxf.QdMapMeta;
import app.dxf.entities.QdPackImport;
import app.storage.StorageUtilsKt;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

public final class BasemapImporter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Uri uri;
    public final Context context;

    /**
     * Arity 2 matches the (scope, completion) pair that invoke receives.
     */
    public BasemapImporter(Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Every run goes through a fresh instance built by create, so nothing held in fields carries
        // over between runs.
        return ((BasemapImporter) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * The value argument is not used; the new instance captures the same context and uri with the
     * new completion.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new BasemapImporter(this.context, this.uri, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            Object candidate;
            // Rethrows if the coroutine is resumed with a failed result, before any file work
            // starts.
            ResultKt.throwOnFailure(result);
            List<Uri> uris = CollectionsKt.listOf(this.uri);
            Context context = this.context;
            if (uris.size() != 1) {
                throw new IllegalArgumentException("请只选择一个 .qdpack 或 .qdmap 底图文件");
            }
            // Picks the first Uri whose display name, lower-cased with Locale.ROOT, ends in
            // .qdpack, so "Map.QDPACK" matches. When none does, candidate ends as null and control
            // falls through to the .qdmap search below.
            Iterator<Uri> it = uris.iterator();
            while (true) {
                if (!it.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = it.next();
                String lowerCase = QdMapUtils.queryDisplayName(context, (Uri) candidate).toLowerCase(Locale.ROOT);
                if (StringsKt.endsWith(lowerCase, ".qdpack", false)) {
                    break;
                }
            }
            Uri uri = (Uri) candidate;
            if (uri != null) {
                // elapsedRealtime is monotonic, so the elapsedMs and totalMs logs are unaffected
                // by wall-clock changes.
                long importStart = SystemClock.elapsedRealtime();
                String displayName = QdMapUtils.queryDisplayName(context, uri);
                // A blank display name becomes basemap_<current millis>.qdpack; this name is used
                // in the logs, the summary read, install_state.json and the result.
                if (StringsKt.isBlank(displayName)) {
                    displayName = "basemap_" + System.currentTimeMillis() + ".qdpack";
                }
                Log.i("QdMapImport", "开始导入 QDPACK: " + displayName);
                long cleanupStart = SystemClock.elapsedRealtime();
                File rootDir = StorageUtilsKt.getAppRootDir();
                File packagesDir = new File(rootDir, "basemap_packages");
                if (!packagesDir.exists()) {
                    packagesDir.mkdirs();
                }
                // listFiles gives null when the directory cannot be listed, and that is treated as
                // an empty directory.
                File[] entries = packagesDir.listFiles();
                if (entries == null) {
                    entries = new File[0];
                }
                int removedCount = 0;
                for (File entry : entries) {
                    String name = entry.getName();
                    boolean removed;
                    if (StringsKt.startsWith(name, ".importing_", false) || StringsKt.startsWith(name, ".staging_", false)) {
                        // leftovers of an interrupted import are deleted
                        removed = entry.isDirectory() ? FilesKt.deleteRecursively(entry) : entry.delete();
                    } else if (entry.isDirectory() && StringsKt.startsWith(name, ".previous_", false)) {
                        // a kept previous version is moved back when its package is missing, else dropped
                        String rest = StringsKt.removePrefix(name, ".previous_");
                        // The id is everything before the last underscore: ".previous_abc_123"
                        // gives rest "abc_123" and packageId "abc". A rest with no underscore
                        // gives "", which fails the pattern below.
                        int separator = StringsKt.lastIndexOf(rest, '_', StringsKt.getLastIndex(rest), false);
                        String packageId = separator != -1 ? rest.substring(0, separator) : "";
                        Pattern idPattern = Pattern.compile("[A-Za-z0-9._-]{1,96}");
                        // An id that is not 1 to 96 letters, digits, dots, underscores or hyphens
                        // becomes null, so no path is built from it.
                        if (!idPattern.matcher(packageId).matches()) {
                            packageId = null;
                        }
                        File target = null;
                        if (packageId != null) {
                            Pattern idPattern2 = Pattern.compile("[A-Za-z0-9._-]{1,96}");
                            if (!idPattern2.matcher(packageId).matches()) {
                                throw new IllegalArgumentException("非法底图包标识");
                            }
                            File rootDir2 = StorageUtilsKt.getAppRootDir();
                            File packagesDir2 = new File(rootDir2, "basemap_packages");
                            if (!packagesDir2.exists()) {
                                packagesDir2.mkdirs();
                            }
                            target = new File(packagesDir2, packageId);
                        }
                        // With a null target the entry is neither deleted nor moved and is not
                        // counted. When a package with that id already exists, the kept copy is
                        // deleted; otherwise it is renamed back into place.
                        if (target == null || target.exists()) {
                            removed = target != null && FilesKt.deleteRecursively(entry);
                        } else {
                            removed = entry.renameTo(target);
                        }
                    } else {
                        removed = false;
                    }
                    // Counts both deletions and restorations, and only those that reported
                    // success.
                    if (removed) {
                        removedCount++;
                    }
                }
                if (removedCount > 0) {
                    Log.i("QdMapImport", "已清理 " + removedCount + " 个中断导入残片");
                }
                Log.i("QdMapImport", "中断残片检查完成 elapsedMs=" + (SystemClock.elapsedRealtime() - cleanupStart));
                Long querySize = null;
                // Asks the provider for the _size column. The size stays null when there is no
                // row, no such column or a null value, and the cursor is closed on both the normal
                // and the throwing path.
                Cursor cursor = context.getContentResolver().query(uri, new String[]{"_size"}, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex("_size");
                            if (columnIndex >= 0 && !cursor.isNull(columnIndex)) {
                                querySize = cursor.getLong(columnIndex);
                            }
                        }
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(cursor, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(cursor, null);
                }
                long size;
                if (querySize != null) {
                    size = querySize;
                } else {
                    // falls back to the descriptor length; any failure means an unknown size
                    Object lengthResult;
                    try {
                        AssetFileDescriptor descriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r");
                        if (descriptor == null) {
                            lengthResult = null;
                        } else {
                            try {
                                lengthResult = descriptor.getLength();
                            } catch (Throwable th) {
                                CloseableKt.closeFinally(descriptor, th);
                                throw th;
                            }
                            CloseableKt.closeFinally(descriptor, null);
                        }
                    } catch (Throwable th) {
                        lengthResult = ResultKt.createFailure(th);
                    }
                    // A captured failure becomes null, and a null length becomes -1, so an unknown
                    // size skips the space check. AssetFileDescriptor.getLength can itself return
                    // -1 for an unknown length.
                    Long length = (Long) (!(lengthResult instanceof Result.Failure) ? lengthResult : null);
                    size = length != null ? length : -1L;
                }
                // Only a positive size is checked. Free space must reach 1.15 times the size plus
                // 268435456 bytes. For a size of 100000000 that is 115000000 + 268435456 =
                // 383435456 bytes; less free space throws.
                if (size > 0) {
                    boolean enoughSpace = true;
                    if (size > 0) {
                        File rootDir3 = StorageUtilsKt.getAppRootDir();
                        File packagesDir3 = new File(rootDir3, "basemap_packages");
                        if (!packagesDir3.exists()) {
                            packagesDir3.mkdirs();
                        }
                        if (packagesDir3.getFreeSpace() < ((long) (size * 1.15d)) + 268435456L) {
                            enoughSpace = false;
                        }
                    }
                    if (!enoughSpace) {
                        throw new IllegalArgumentException("手机剩余空间不足，无法安装底图包");
                    }
                }
                File stagingDir = BasemapStorage.stagingDir();
                // The .importing_ prefix is the one the cleanup loop deletes from
                // basemap_packages. From here on, any throw deletes this file in the catch at the
                // end.
                File stagedPack = new File(stagingDir, ".importing_" + System.currentTimeMillis() + ".qdpack");
                try {
                    long copyStart = SystemClock.elapsedRealtime();
                    // The returned PackageInfo supplies the ids, content fields and chunk count
                    // used below, and readSummary then reads stagedPack itself.
                    PackageInfo packageInfo = QdPackImport.importQd3(context, uri, stagedPack);
                    String projectId = packageInfo.projectId;
                    String packageId = packageInfo.packageId;
                    Log.i("QdMapImport", "复制与完整校验阶段完成 elapsedMs=" + (SystemClock.elapsedRealtime() - copyStart));
                    long summaryStart = SystemClock.elapsedRealtime();
                    PackageSummary packageSummary = MetaReader.readSummary(stagedPack, displayName);
                    QdMapMeta qdMapMeta = packageSummary.meta;
                    // The project id in the summary metadata must equal the one from packageInfo;
                    // a mismatch throws before any package directory is created.
                    if (!Intrinsics.areEqual(qdMapMeta.projectId, projectId)) {
                        throw new IllegalArgumentException("QDPACK 项目元数据不一致");
                    }
                    Log.i("QdMapImport", "底图摘要读取完成 elapsedMs=" + (SystemClock.elapsedRealtime() - summaryStart));
                    long activateStart = SystemClock.elapsedRealtime();
                    File packageDir = BasemapStorage.createPackageDir(packageId);
                    try {
                        // When renameTo returns false, the staged file is copied instead,
                        // overwriting an existing main.qdpack, and the staged copy is removed by
                        // the later delete.
                        if (!stagedPack.renameTo(new File(packageDir, "main.qdpack"))) {
                            FilesKt.copyTo(stagedPack, new File(packageDir, "main.qdpack"), true, 8192);
                        }
                        File stateFile = new File(packageDir, "install_state.json");
                        JSONObject state = new JSONObject();
                        state.put("packageId", packageId);
                        state.put("projectId", projectId);
                        state.put("sourceFileName", displayName);
                        state.put("contentMode", packageInfo.contentMode);
                        state.put("transferSha256", packageInfo.transferSha256);
                        state.put("contentRoot", packageInfo.contentRoot);
                        // installedAt is wall-clock milliseconds, unlike the elapsedRealtime
                        // values used for the timing logs.
                        state.put("installedAt", System.currentTimeMillis());
                        String stateJson = state.toString();
                        // The state file is written before activatePackage, so a failure writing
                        // it lands in the catch below and activation never runs.
                        FilesKt.writeText(stateFile, stateJson, Charsets.UTF_8);
                        BasemapStorage.activatePackage(packageDir, packageId);
                        // a failed cleanup of old packages is only logged
                        Object cleanupResult;
                        try {
                            // Runs only after activation succeeded, with the new packageId.
                            QdMapUtils.cleanupOldPackages(packageId);
                            cleanupResult = Unit.INSTANCE;
                        } catch (Throwable th) {
                            cleanupResult = ResultKt.createFailure(th);
                        }
                        Throwable cleanupError = cleanupResult instanceof Result.Failure ? ((Result.Failure) cleanupResult).exception : null;
                        if (cleanupError != null) {
                            Log.w("QdMapImport", "旧底图包清理失败: " + cleanupError.getMessage());
                        }
                    } catch (Exception e) {
                        FilesKt.deleteRecursively(packageDir);
                        throw e;
                    }
                    Log.i("QdMapImport", "底图原子激活完成 elapsedMs=" + (SystemClock.elapsedRealtime() - activateStart));
                    Log.i("QdMapImport", "QDPACK 导入全部完成 totalMs=" + (SystemClock.elapsedRealtime() - importStart));
                    QdMapImportResult basemapImportResult = new QdMapImportResult(displayName, packageSummary.layerCount, packageSummary.entityCount, packageSummary.labelCount, packageSummary.zonePrefix, qdMapMeta.projectId, qdMapMeta.docHash, packageInfo.chunkCount);
                    // After a successful rename the staged file is already gone, so this delete
                    // removes nothing; after a copy it removes the staged original.
                    stagedPack.delete();
                    return basemapImportResult;
                } catch (Throwable th) {
                    stagedPack.delete();
                    throw th;
                }
            }
            // In the .qdmap branch, the first Uri whose lower-cased display name or last path
            // segment ends in .qdmap is taken.
            Object mapCandidate;
            Iterator<Uri> it2 = uris.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    mapCandidate = null;
                    break;
                }
                mapCandidate = it2.next();
                Uri candidateUri = (Uri) mapCandidate;
                String lowerCase2 = QdMapUtils.queryDisplayName(context, candidateUri).toLowerCase(Locale.ROOT);
                if (StringsKt.endsWith(lowerCase2, ".qdmap", false)) {
                    break;
                }
                String lastPathSegment = candidateUri.getLastPathSegment();
                if (lastPathSegment != null && StringsKt.endsWith(lastPathSegment.toLowerCase(Locale.ROOT), ".qdmap", false)) {
                    break;
                }
            }
            Uri mapUri = (Uri) mapCandidate;
            if (mapUri == null) {
                throw new IllegalArgumentException("请选择 .qdpack 或 .qdmap 底图数据包");
            }
            String mapName = QdMapUtils.queryDisplayName(context, mapUri);
            if (StringsKt.isBlank(mapName)) {
                mapName = "basemap_" + System.currentTimeMillis() + ".qdmap";
            }
            String lowerCase3 = mapName.toLowerCase(Locale.ROOT);
            // The display name itself must end in .qdmap. A Uri picked only by its path segment,
            // for example display name "map.bin" with path ".../map.qdmap", is rejected here. A
            // blank name was already replaced by one ending in .qdmap.
            if (!StringsKt.endsWith(lowerCase3, ".qdmap", false)) {
                throw new IllegalArgumentException("请选择 .qdmap 底图数据包");
            }
            File rootDir4 = StorageUtilsKt.getAppRootDir();
            File packagesDir4 = new File(rootDir4, "basemap_packages");
            if (!packagesDir4.exists()) {
                packagesDir4.mkdirs();
            }
            // Uses the .importing_ prefix inside basemap_packages, so a temp file left by an
            // interrupted run is deleted by the next .qdpack import's cleanup loop.
            File tempFile = new File(packagesDir4, ".importing_" + System.currentTimeMillis() + "_" + mapName + ".tmp");
            try {
                // A false copy result throws. The finally deletes the temp file whether
                // importQdMapPackage returns or throws.
                if (QdMapUtils.copyUriToFile(context, mapUri, tempFile)) {
                    return QdMapUtils.importQdMapPackage(tempFile, mapName);
                }
                throw new IllegalArgumentException("无法读取所选底图文件");
            } finally {
                tempFile.delete();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is unchecked, so no ClassCastException occurs and the original throwable
        // is what gets thrown. The declared RuntimeException return type lets callers write throw
        // sneakyThrow(th).
        throw (T) throwable;
    }
}
