/*
 * Audits the survey database and its files on disk, then writes a JSON integrity report to the
 * export directory. generateIntegrityReport runs read-only queries against the already opened
 * UnifiedDatabase and checks photo files, draft JSON files and the attachment directory, putting
 * each kind of problem in its own JSON array. The photo pass builds a set of referenced absolute
 * paths that the later attachment scan reads, so those two steps must stay in that order.
 * computeSha256 gives digests for unreferenced attachment files, and absolutePathDifference is a
 * separate set helper.
 */
package app.audit;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

import survey.SurveyUtils;

import app.storage.StorageUtilsKt;

import app.survey.PhotoUtils;

import app.survey.db.UnifiedDatabase;

/**
 * Has only static members and no state of its own; every call reads the shared UnifiedDatabase
 * handle or the file system directly.
 */
public abstract class DataAuditKt {
    /**
     * Hashes the whole file in chunks, so memory use stays bounded however large the file is; a
     * missing or unreadable file throws to the caller instead of giving an empty digest.
     */
    public static final String computeSha256(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        FileInputStream fileStream = new FileInputStream(file);
        // The 8192-byte stream buffer is smaller than the 131072-byte read buffer below, so large
        // reads mostly pass straight through to the file stream.
        InputStream inputStream = new BufferedInputStream(fileStream, 0x2000);
        try {
            byte[] buffer = new byte[0x20000];
            while (true) {
                int read = inputStream.read(buffer);
                // read returns -1 at end of file; a zero-length file ends on the first pass and
                // yields the digest of empty input.
                if (read <= 0) {
                    break;
                }
                messageDigest.update(buffer, 0, read);
            }
        } catch (Throwable throwable) {
            // Rethrowing inside try/finally closes the stream while keeping the original
            // throwable, and a close failure is attached to it rather than replacing it.
            try {
                throw throwable;
            } finally {
                CloseableKt.closeFinally(inputStream, throwable);
            }
        }
        // This close only runs on the normal path, because the catch branch always rethrows.
        CloseableKt.closeFinally(inputStream, null);
        // digest() also resets the MessageDigest, but the instance is local to this call, so that
        // has no effect.
        byte[] digest = messageDigest.digest();
        // The digest is always 32 bytes, written as 64 lower-case hex digits.
        return ArraysKt.joinToString(digest, "", "", "", -1, "...", (Function1<Byte, CharSequence>) b -> String.format("%02x", b));
    }

    /**
     * Returns the absolute forms of paths that are absent from excludedPaths, comparing both sides
     * after conversion to absolute paths. Relative entries resolve against the process working
     * directory; for example, with paths ["a.jpg", "/x/b.jpg"] and excluded ["/x/b.jpg"], only the
     * absolute form of a.jpg remains. Duplicates collapse and the first-seen order is kept.
     */
    public static final Set absolutePathDifference(ArrayList paths, Set excludedPaths) {
        Iterable excludedIterable = (Iterable) excludedPaths;
        ArrayList excludedAbsolute = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(excludedIterable, 10));
        for (String path : (Iterable<String>) excludedIterable) {
            excludedAbsolute.add(new File(path).getAbsolutePath());
        }
        // Turning the excluded list into a set makes each contains check below a hash lookup
        // instead of a scan through the list.
        Set excludedSet = CollectionsKt.toSet(excludedAbsolute);
        ArrayList candidates = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(paths, 10));
        for (String path : (ArrayList<String>) paths) {
            candidates.add(new File(path).getAbsolutePath());
        }
        ArrayList remaining = new ArrayList<>();
        for (Object candidate : candidates) {
            if (!excludedSet.contains((String) candidate)) {
                remaining.add(candidate);
            }
        }
        return CollectionsKt.toSet(remaining);
    }

    /**
     * Returns the written report file, or null when any step throws. Each failure, including a
     * database that was never initialised, is caught below, logged and turned into a null result
     * instead of reaching the caller.
     */
    public static final File generateIntegrityReport(Context context) {
        Object result;
        try {
            // The database must already have been opened elsewhere; every query below uses this
            // one handle.
            SQLiteDatabase database = UnifiedDatabase.database;
            if (database == null) {
                throw new IllegalStateException("UnifiedDatabase 未初始化，请先调用 init()");
            }
            JSONArray duplicateKeys = new JSONArray();
            // Finds business keys that occur on more than one row. Rows with a NULL or empty
            // point_uuid are left out, and rowIds is the comma-joined list of their ids, for
            // example "4,9" for two rows.
            Cursor duplicateCursor = database.rawQuery("SELECT project_id, point_uuid, COUNT(*) AS duplicate_count,\n            GROUP_CONCAT(id) AS row_ids\n            FROM graphic_object\n            WHERE point_uuid IS NOT NULL AND point_uuid<>''\n            GROUP BY project_id, point_uuid HAVING COUNT(*)>1\n            ORDER BY project_id, point_uuid", null);
            try {
                while (duplicateCursor.moveToNext()) {
                    JSONObject entry = new JSONObject();
                    Cursor row = duplicateCursor;
                    String projectId = row.getString(0);
                    // Each NULL column becomes an empty string, so every report entry carries the
                    // same keys whatever the row held.
                    if (projectId == null) {
                        projectId = "";
                    }
                    entry.put("projectId", projectId);
                    String pointUuid = row.getString(1);
                    if (pointUuid == null) {
                        pointUuid = "";
                    }
                    entry.put("pointUuid", pointUuid);
                    entry.put("count", row.getInt(2));
                    String rowIds = row.getString(3);
                    if (rowIds == null) {
                        rowIds = "";
                    }
                    entry.put("rowIds", rowIds);
                    duplicateKeys.put(entry);
                }
            } catch (Throwable throwable) {
                try {
                    throw throwable;
                } finally {
                    CloseableKt.closeFinally(duplicateCursor, throwable);
                }
            }
            CloseableKt.closeFinally(duplicateCursor, null);
            JSONArray mismatchedIds = new JSONArray();
            // Lists POINT rows whose record_id and point_uuid are both non-empty but differ; a row
            // missing either value is not reported here.
            Cursor mismatchCursor = database.rawQuery("SELECT id, project_id, point_uuid, record_id FROM graphic_object\n            WHERE object_type='POINT' AND record_id IS NOT NULL AND record_id<>''\n              AND point_uuid IS NOT NULL AND point_uuid<>'' AND record_id<>point_uuid\n            ORDER BY project_id, id", null);
            try {
                while (mismatchCursor.moveToNext()) {
                    JSONObject entry = new JSONObject();
                    Cursor row = mismatchCursor;
                    entry.put("rowId", row.getLong(0));
                    String projectId = row.getString(1);
                    if (projectId == null) {
                        projectId = "";
                    }
                    entry.put("projectId", projectId);
                    String pointUuid = row.getString(2);
                    if (pointUuid == null) {
                        pointUuid = "";
                    }
                    entry.put("pointUuid", pointUuid);
                    String recordId = row.getString(3);
                    if (recordId == null) {
                        recordId = "";
                    }
                    entry.put("recordId", recordId);
                    mismatchedIds.put(entry);
                }
            } catch (Throwable throwable) {
                try {
                    throw throwable;
                } finally {
                    CloseableKt.closeFinally(mismatchCursor, throwable);
                }
            }
            CloseableKt.closeFinally(mismatchCursor, null);
            JSONArray orphanIndexes = new JSONArray();
            // Reports photo rows with no graphic_object sharing their project_id and point_uuid. A
            // photo whose point_uuid is NULL can never satisfy the join's equality, so it is
            // always listed as an orphan.
            Cursor orphanCursor = database.rawQuery("SELECT p.photo_uuid, p.project_id, p.point_uuid, p.file_path\n            FROM photo_attachment p LEFT JOIN graphic_object g\n              ON g.project_id=p.project_id AND g.point_uuid=p.point_uuid\n            WHERE g.id IS NULL ORDER BY p.project_id, p.point_uuid, p.photo_no", null);
            try {
                while (orphanCursor.moveToNext()) {
                    JSONObject entry = new JSONObject();
                    Cursor row = orphanCursor;
                    String photoUuid = row.getString(0);
                    if (photoUuid == null) {
                        photoUuid = "";
                    }
                    entry.put("photoUuid", photoUuid);
                    String projectId = row.getString(1);
                    if (projectId == null) {
                        projectId = "";
                    }
                    entry.put("projectId", projectId);
                    String pointUuid = row.getString(2);
                    if (pointUuid == null) {
                        pointUuid = "";
                    }
                    entry.put("pointUuid", pointUuid);
                    String filePath = row.getString(3);
                    if (filePath == null) {
                        filePath = "";
                    }
                    entry.put("filePath", filePath);
                    orphanIndexes.put(entry);
                }
            } catch (Throwable throwable) {
                try {
                    throw throwable;
                } finally {
                    CloseableKt.closeFinally(orphanCursor, throwable);
                }
            }
            CloseableKt.closeFinally(orphanCursor, null);
            JSONArray sharedPaths = new JSONArray();
            // Finds file paths used by more than one photo row. NULL and empty paths fail the
            // file_path<>'' test and are skipped. An owner pair with a NULL part becomes NULL and
            // is left out of owners by GROUP_CONCAT, while COUNT still counts it.
            Cursor sharedCursor = database.rawQuery("SELECT file_path, COUNT(*) AS ref_count,\n            GROUP_CONCAT(project_id || ':' || point_uuid) AS owners\n            FROM photo_attachment WHERE file_path<>''\n            GROUP BY file_path HAVING COUNT(*)>1 ORDER BY file_path", null);
            try {
                while (sharedCursor.moveToNext()) {
                    JSONObject entry = new JSONObject();
                    Cursor row = sharedCursor;
                    String filePath = row.getString(0);
                    if (filePath == null) {
                        filePath = "";
                    }
                    entry.put("filePath", filePath);
                    entry.put("referenceCount", row.getInt(1));
                    String owners = row.getString(2);
                    if (owners == null) {
                        owners = "";
                    }
                    entry.put("owners", owners);
                    sharedPaths.put(entry);
                }
            } catch (Throwable throwable) {
                try {
                    throw throwable;
                } finally {
                    CloseableKt.closeFinally(sharedCursor, throwable);
                }
            }
            CloseableKt.closeFinally(sharedCursor, null);
            // Filled during the photo pass and read later by the attachment scan, so that scan
            // only treats a file as orphaned after every stored path has been gathered.
            Collection referencedPaths = new LinkedHashSet<>();
            JSONArray brokenPhotos = new JSONArray();
            // Checks every photo row; only rows that produce an issue are added to brokenPhotos.
            Cursor photoCursor = database.rawQuery("SELECT photo_uuid, project_id, point_uuid, file_path, md5 FROM photo_attachment ORDER BY id", null);
            try {
                while (photoCursor.moveToNext()) {
                    Cursor row = photoCursor;
                    String filePath = row.getString(3);
                    if (filePath == null) {
                        filePath = "";
                    }
                    String storedDigest = row.getString(4);
                    if (storedDigest == null) {
                        storedDigest = "";
                    }
                    // Blank paths are not recorded as referenced, but they still reach the file
                    // check below, where an empty path is not a file and is reported as missing.
                    if (!StringsKt.isBlank(filePath)) {
                        referencedPaths.add(new File(filePath).getAbsolutePath());
                    }
                    File photoFile = new File(filePath);
                    String issue;
                    Object actualDigest;
                    if (!photoFile.isFile()) {
                        issue = "文件缺失";
                        actualDigest = "";
                    } else if (PhotoUtils.isValidImageFile(photoFile)) {
                        // Content is compared only when the stored digest has the "sha256:"
                        // prefix. Any other stored value, including an empty one, leaves a
                        // decodable file with no issue.
                        if (StringsKt.startsWith(storedDigest, "sha256:", false)) {
                            try {
                                actualDigest = SurveyUtils.sha256Of(photoFile);
                            } catch (Throwable throwable) {
                                actualDigest = ResultKt.createFailure(throwable);
                            }
                            // A failed hash and a blank hash result both lead to the
                            // digest-failure issue, because the failure is first replaced by an
                            // empty string.
                            if (actualDigest instanceof Result.Failure) {
                                actualDigest = "";
                            }
                            if (StringsKt.isBlank((CharSequence) actualDigest)) {
                                issue = "照片摘要计算失败";
                            } else if (StringsKt.equals((String) actualDigest, storedDigest, true)) {
                                issue = "";
                            } else {
                                issue = "照片内容与保存摘要不一致";
                            }
                        } else {
                            issue = "";
                            actualDigest = "";
                        }
                    } else {
                        issue = "照片损坏或无法完整解码";
                        actualDigest = "";
                    }
                    // An empty issue means the photo passed its checks and gets no entry.
                    if (StringsKt.isBlank(issue)) {
                        continue;
                    }
                    JSONObject entry = new JSONObject();
                    String photoUuid = row.getString(0);
                    if (photoUuid == null) {
                        photoUuid = "";
                    }
                    entry.put("photoUuid", photoUuid);
                    String projectId = row.getString(1);
                    if (projectId == null) {
                        projectId = "";
                    }
                    entry.put("projectId", projectId);
                    String pointUuid = row.getString(2);
                    if (pointUuid == null) {
                        pointUuid = "";
                    }
                    entry.put("pointUuid", pointUuid);
                    entry.put("filePath", filePath);
                    entry.put("issue", issue);
                    entry.put("storedDigest", storedDigest);
                    // actualDigest is set only in the digest-mismatch case; every other issue
                    // leaves it empty, so the key is left out.
                    if (!StringsKt.isBlank((CharSequence) actualDigest)) {
                        entry.put("actualDigest", actualDigest);
                    }
                    brokenPhotos.put(entry);
                }
            } catch (Throwable throwable) {
                try {
                    throw throwable;
                } finally {
                    CloseableKt.closeFinally(photoCursor, throwable);
                }
            }
            CloseableKt.closeFinally(photoCursor, null);
            JSONArray invalidDrafts = new JSONArray();
            // Drafts are read from the collect_drafts folder under the app's files directory. If
            // the folder is missing or cannot be listed, no draft checks run and invalidDrafts
            // stays empty.
            File[] draftFiles = new File(context.getFilesDir(), "collect_drafts").listFiles();
            if (draftFiles != null) {
                ArrayList jsonDrafts = new ArrayList<>();
                for (File draftFile : draftFiles) {
                    if (draftFile.isFile() && FilesKt.getExtension(draftFile).equalsIgnoreCase("json")) {
                        jsonDrafts.add(draftFile);
                    }
                }
                // Sorting by file name keeps the report order stable from one run to the next.
                Iterator draftIterator = CollectionsKt.sortedWith(jsonDrafts, (File a, File b) -> ComparisonsKt.compareValues(a.getName(), b.getName())).iterator();
                while (draftIterator.hasNext()) {
                    File draftFile = (File) draftIterator.next();
                    Object parsed;
                    try {
                        parsed = new JSONObject(FilesKt.readText(draftFile, Charsets.UTF_8));
                    } catch (Throwable throwable) {
                        parsed = ResultKt.createFailure(throwable);
                    }
                    // Unreadable files and invalid JSON both end up as a null draft, which gets
                    // the parse-failure issue.
                    if (parsed instanceof Result.Failure) {
                        parsed = null;
                    }
                    JSONObject draft = (JSONObject) parsed;
                    String issue;
                    if (draft == null) {
                        issue = "草稿 JSON 无法解析";
                    } else {
                        // A draft with no schemaVersion counts as version 1 and is flagged as too
                        // old by the first rule below.
                        int schemaVersion = draft.optInt("schemaVersion", 1);
                        String projectId = draft.optString("projectId", "");
                        String pointRecordId = draft.optString("pointRecordId", "");
                        String editingRecordId = draft.optString("editingRecordId", "");
                        int savedCount = 0;
                        // The saved-record count is only queried when both identifiers are
                        // present; otherwise it stays 0, and the missing-identifier rule reports
                        // the draft anyway.
                        if (!StringsKt.isBlank(projectId) && !StringsKt.isBlank(pointRecordId)) {
                            Cursor countCursor = database.rawQuery("SELECT COUNT(*) FROM graphic_object WHERE project_id=? AND point_uuid=? AND form_json IS NOT NULL", new String[]{projectId, pointRecordId});
                            try {
                                // COUNT(*) always returns one row, so position 0 exists whenever
                                // the query succeeds.
                                if (countCursor.moveToPosition(0)) {
                                    savedCount = countCursor.getInt(0);
                                }
                            } catch (Throwable throwable) {
                                try {
                                    throw throwable;
                                } finally {
                                    CloseableKt.closeFinally(countCursor, throwable);
                                }
                            }
                            CloseableKt.closeFinally(countCursor, null);
                        }
                        // The rules are checked in order and only the first match is reported.
                        // Example: version 2, projectId "P", pointRecordId "R", editingRecordId ""
                        // and one saved row fails the third rule, because "" is not "R". The same
                        // draft with no saved rows passes, because a blank editing id is allowed
                        // for a new record.
                        if (schemaVersion < 2) {
                            issue = "草稿版本过旧，缺少稳定业务键";
                        } else if (StringsKt.isBlank(projectId) || StringsKt.isBlank(pointRecordId)) {
                            issue = "草稿缺少项目或点位记录标识";
                        } else if (savedCount > 0 && !Intrinsics.areEqual(editingRecordId, pointRecordId)) {
                            issue = "已保存记录草稿的编辑标识不匹配";
                        } else if (savedCount == 0 && !StringsKt.isBlank(editingRecordId) && !editingRecordId.equals(pointRecordId)) {
                            issue = "新记录草稿的编辑标识指向其他记录";
                        } else {
                            issue = "";
                        }
                    }
                    if (!StringsKt.isBlank(issue)) {
                        JSONObject entry = new JSONObject();
                        entry.put("fileName", draftFile.getName());
                        entry.put("issue", issue);
                        // A draft that failed to parse gets only its file name and issue.
                        if (draft != null) {
                            entry.put("projectId", draft.optString("projectId", ""));
                            entry.put("pointRecordId", draft.optString("pointRecordId", ""));
                            entry.put("editingRecordId", draft.optString("editingRecordId", ""));
                        }
                        invalidDrafts.put(entry);
                    }
                }
            }
            JSONArray orphanFiles = new JSONArray();
            // If the attachment folder cannot be listed, the orphan-file scan is skipped and
            // orphanFiles stays empty.
            File[] attachmentFiles = StorageUtilsKt.getAttachmentsDir().listFiles();
            if (attachmentFiles != null) {
                Sequence fileSequence = attachmentFiles.length == 0 ? SequencesKt.emptySequence() : ArraysKt.asSequence(attachmentFiles);
                // Entries are matched against referencedPaths by absolute path only and are not
                // limited to regular files. A directory entry that is unreferenced is listed too,
                // and its hashing then throws, which leaves its sha256 empty.
                Function1<File, Boolean> unreferenced = file -> !referencedPaths.contains(file.getAbsolutePath());
                Sequence filtered = SequencesKt.filter(fileSequence, unreferenced);
                java.util.Comparator<File> order = (File a, File b) -> ComparisonsKt.compareValues(a.getAbsolutePath(), b.getAbsolutePath());
                ArrayList sortedFiles = (ArrayList) SequencesKt.toCollection(filtered, new ArrayList<>());
                // Sorting by absolute path makes the report order independent of the order in
                // which the file system lists entries.
                CollectionsKt.sortWith(sortedFiles, order);
                Iterator fileIterator = sortedFiles.iterator();
                while (fileIterator.hasNext()) {
                    File orphanFile = (File) fileIterator.next();
                    JSONObject entry = new JSONObject();
                    entry.put("filePath", orphanFile.getAbsolutePath());
                    entry.put("size", orphanFile.length());
                    entry.put("decodable", PhotoUtils.isValidImageFile(orphanFile));
                    Object digest;
                    try {
                        digest = computeSha256(orphanFile);
                    } catch (Throwable throwable) {
                        digest = ResultKt.createFailure(throwable);
                    }
                    // A hashing failure is written as an empty sha256 instead of stopping the
                    // whole report.
                    if (digest instanceof Result.Failure) {
                        digest = "";
                    }
                    entry.put("sha256", digest);
                    orphanFiles.put(entry);
                }
            }
            // This one timestamp is used both for generatedAt and for the archive copy's file
            // name, so the two always agree.
            long generatedAt = System.currentTimeMillis();
            JSONObject report = new JSONObject();
            report.put("schemaVersion", 1);
            report.put("generatedAt", generatedAt);
            // The database path is built from the database directory and a fixed file name, not
            // read from the open handle.
            report.put("databasePath", new File(StorageUtilsKt.getDatabaseDir(), "SurveyData.db").getAbsolutePath());
            // Each summary count is the length of the matching detail array written below it.
            JSONObject summary = new JSONObject();
            summary.put("duplicateBusinessKeys", duplicateKeys.length());
            summary.put("mismatchedRecordIds", mismatchedIds.length());
            summary.put("orphanPhotoIndexes", orphanIndexes.length());
            summary.put("sharedPhotoPaths", sharedPaths.length());
            summary.put("missingOrCorruptPhotos", brokenPhotos.length());
            summary.put("orphanAttachmentFiles", orphanFiles.length());
            summary.put("invalidDrafts", invalidDrafts.length());
            report.put("summary", summary);
            report.put("duplicateBusinessKeys", duplicateKeys);
            report.put("mismatchedRecordIds", mismatchedIds);
            report.put("orphanPhotoIndexes", orphanIndexes);
            report.put("sharedPhotoPaths", sharedPaths);
            report.put("missingOrCorruptPhotos", brokenPhotos);
            report.put("orphanAttachmentFiles", orphanFiles);
            report.put("invalidDrafts", invalidDrafts);
            File exportDir = StorageUtilsKt.getExportDir();
            File reportFile = new File(exportDir, "采集数据完整性报告.json");
            File parentDir = reportFile.getParentFile();
            // Written to a temporary file first, then renamed over the report
            File tempFile = new File(parentDir, reportFile.getName() + ".tmp");
            String reportJson = report.toString(2);
            FilesKt.writeText(tempFile, reportJson, Charsets.UTF_8);
            // The old report is deleted before the rename, because renameTo may not overwrite an
            // existing target. If the delete or the rename fails, the method throws, and the
            // temporary file is left in place.
            if (reportFile.exists() && !reportFile.delete()) {
                throw new IllegalStateException("旧完整性报告无法替换");
            }
            if (!tempFile.renameTo(reportFile)) {
                throw new IllegalStateException("完整性报告无法落盘");
            }
            // The archive name has one-second resolution, for example 20240101_093005, so a second
            // run within the same second finds the archive file already there.
            String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date(generatedAt));
            try {
                File archiveDir = StorageUtilsKt.getExportDir();
                // Overwrite is false, so an existing archive with the same name makes the copy
                // throw. That failure, like any other copy error, is dropped, and the main report
                // is still returned.
                FilesKt.copyTo(reportFile, new File(archiveDir, "采集数据完整性报告_" + timestamp + ".json"), false, 8192);
            } catch (Throwable throwable) {
                ResultKt.createFailure(throwable);
            }
            result = reportFile;
        } catch (Throwable throwable) {
            result = ResultKt.createFailure(throwable);
        }
        // Any failure caught above is logged with its stack trace before the method returns null.
        Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (failure != null) {
            Log.e("DataAudit", "采集数据完整性审计失败", failure);
        }
        return (File) (result instanceof Result.Failure ? null : result);
    }
}
