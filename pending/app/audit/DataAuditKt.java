package app.audit;

import B.z_2;

import dxf.FormGroup;
import app.dxf.DxfScreenLambda;

import D1.o_2;

import H1.q_2;
import H1.t_2;
import H1.w_2;

import L.U0_2;
import L.l_2;
import L.p_2;
import L.s0_2;

import T.f_2;

import U.i_2;
import U.k_2;
import U.m_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import b2.e_2;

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
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Set;

import filters.CollectionPredicate;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

import survey.SurveyUtils;

import app.storage.StorageUtilsKt;

import app.storage.g_2;

import q0.r_2;

import app.audit.a_2;
import app.audit.b_2;
import app.audit.c_2;

import u.A_2;
import u.E;
import u.F;
import u.P_2;
import u.Q_2;
import u.S_2;
import u.n_2;

import w.j_2;

import w0.b0_2;

import survey.FileOrder;
import app.survey.PhotoUtils;
import app.survey.StringKeys;

import app.survey.db.UnifiedDatabase;

import app.license2.LicenseEnvelope;

public abstract class DataAuditKt {
    public static final void provideSaveableStateHolder(T.a_2 content, p_2 composer, int changed) {
        composer.X(674185128);
        // If the caller left bits 6 clear, bit 4 or bit 2 is chosen from composer.i(content). The
        // body is skipped only when the low two bits then equal 2 and composer.C() is true. For
        // example, changed = 0 with i returning false gives 2.
        if ((((changed & 6) == 0 ? (composer.i(content) ? 4 : 2) | changed : changed) & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            Object[] inputs = new Object[1];
            U0_2 localRegistry = k_2.a;
            i_2 registry = (i_2) composer.l(localRegistry);
            inputs[0] = registry;
            Q_2 holderCompanion = Q_2.b;
            P_2 restoreLambda = new P_2(registry, 1);
            z_2 autoSaver = m_2.a;
            z_2 saver = new z_2(holderCompanion, 6, restoreLambda);
            boolean registryChanged = composer.i(registry);
            Object cached = composer.L();
            // A new g_2 is built only when the registry differs or the slot equals l_2.a.
            // Otherwise the cached instance is reused across calls.
            if (registryChanged || cached == l_2.a) {
                cached = new g_2(1, registry);
                composer.f0(cached);
            }
            S_2 holder = (S_2) W1.b_2.J(inputs, saver, (T1.a_2) cached, composer, 0, 4);
            L.d.a(localRegistry.a(holder), f_2.b(1863926504, new DxfScreenLambda(holder, 13, content), composer), composer, 56);
        }
        s0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new F1.b_2(content, changed, 2);
        }
    }

    /**
     * Feeds one pointer change into the separate x and y trackers. A down change clears both
     * sample buffers and the last-event time first, so an earlier gesture never mixes in.
     * Historical samples go in before the current position, which keeps each tracker in time
     * order.
     */
    public static final void addPointerInputChange(c_2 tracker, r_2 change) {
        boolean isDown = q0.p_2.a(change);
        b_2 yTracker = tracker.b;
        b_2 xTracker = tracker.a;
        if (isDown) {
            a_2[] xSamples = xTracker.d_2;
            H1.m_2.e0(xSamples, 0, xSamples.length);
            xTracker.e = 0;
            a_2[] ySamples = yTracker.d_2;
            H1.m_2.e0(ySamples, 0, ySamples.length);
            yTracker.e = 0;
            tracker.c = 0L;
        }
        boolean isUp = q0.p_2.c(change);
        long uptime = change.b;
        // An up change adds no position. Only the event time recorded below changes.
        if (!isUp) {
            List historical = change.k;
            if (historical == null) {
                historical = w_2.a;
            }
            int size = historical.size();
            for (int index = 0; index < size; ++index) {
                q0.d sample = (q0.d) historical.get(index);
                long sampleTime = sample.a;
                long samplePosition = sample.c;
                xTracker.a(d0.b_2.f(samplePosition), sampleTime);
                yTracker.a(d0.b_2.g(samplePosition), sampleTime);
            }
            long position = change.l;
            xTracker.a(d0.b_2.f(position), uptime);
            yTracker.a(d0.b_2.g(position), uptime);
        }
        // A lift arriving more than 40 after the previous event, in the units of change.b, clears
        // both trackers. This keeps motion from before the pause out of the result.
        if (q0.p_2.c(change) && uptime - tracker.c > 40L) {
            a_2[] xSamples = xTracker.d_2;
            H1.m_2.e0(xSamples, 0, xSamples.length);
            xTracker.e = 0;
            a_2[] ySamples = yTracker.d_2;
            H1.m_2.e0(ySamples, 0, ySamples.length);
            yTracker.e = 0;
            tracker.c = 0L;
        }
        // This is set even after a reset, so the next 40 gap is measured from this change.
        tracker.c = uptime;
    }

    /**
     * Returns pinned item indices that lie outside the beyond-bounds range and inside [0, item
     * count), in pinnedItems order, followed by every index of the range in ascending order.
     * Pinned items inside the range are not added twice. Example: intervals 3..5 and 4..9 with 8
     * items give range 3..7, and a pinned item at 1 yields [1, 3, 4, 5, 6, 7].
     */
    public static final List calculatePinnedIndices(A_2 itemProvider, F pinnedItems, p.b_2 beyondBoundsInfo) {
        if (!beyondBoundsInfo.a.l() && pinnedItems.a.isEmpty()) {
            return w_2.a;
        }
        ArrayList indices = new ArrayList<>();
        N.d intervals = beyondBoundsInfo.a;
        Z1.b_2 range;
        if (intervals.l()) {
            Object emptyRange = Z1.d.e;
            if (intervals.k()) {
                throw new NoSuchElementException("MutableVector is empty.");
            }
            Object[] startContent = intervals.a;
            // The range runs from the smallest start to the largest end over all intervals, so
            // gaps between intervals that do not overlap are included.
            int minIndex = ((n_2) startContent[0]).a;
            int startCount = intervals.c;
            if (startCount > 0) {
                int index = 0;
                do {
                    int start = ((n_2) startContent[index]).a;
                    if (start < minIndex) {
                        minIndex = start;
                    }
                } while (++index < startCount);
            }
            if (minIndex < 0) {
                throw new IllegalArgumentException("negative minIndex");
            }
            if (intervals.k()) {
                throw new NoSuchElementException("MutableVector is empty.");
            }
            Object[] endContent = intervals.a;
            int maxIndex = ((n_2) endContent[0]).b;
            int endCount = intervals.c;
            if (endCount > 0) {
                int index = 0;
                do {
                    int end = ((n_2) endContent[index]).b;
                    if (end > maxIndex) {
                        maxIndex = end;
                    }
                } while (++index < endCount);
            }
            // The end is clamped to the last valid item, but a negative start is rejected above.
            // With 0 items lastIndex is -1, so the range loop adds nothing.
            int lastIndex = Math.min(maxIndex, itemProvider.a() - 1);
            range = new Z1.d(minIndex, lastIndex, 1);
        } else {
            range = Z1.d.e;
        }
        int size = pinnedItems.a.size();
        for (int index = 0; index < size; ++index) {
            E pinnedItem = (E) pinnedItems.get(index);
            int itemIndex = StorageUtilsKt.findIndexByKey(itemProvider, pinnedItem.a, pinnedItem.c.g());
            int rangeFirst = range.a;
            // Only indices outside the range and within [0, item count) are kept. Any other
            // itemIndex is dropped.
            if ((itemIndex > range.b || rangeFirst > itemIndex) && itemIndex >= 0 && itemIndex < itemProvider.a()) {
                indices.add(Integer.valueOf(itemIndex));
            }
        }
        int first = range.a;
        int last = range.b;
        if (first <= last) {
            while (true) {
                indices.add(Integer.valueOf(first));
                if (first == last) {
                    break;
                }
                ++first;
            }
        }
        return indices;
    }

    /**
     * The length comes from left, so right must be at least as long or the loop throws
     * ArrayIndexOutOfBoundsException. Example: {1, 2}·{3, 4} = 11, and empty arrays give 0.
     */
    public static final float dot(float[] left, float[] right) {
        int length = left.length;
        float sum = 0.0f;
        for (int index = 0; index < length; ++index) {
            sum += left[index] * right[index];
        }
        return sum;
    }

    /**
     * Hashes the file in 128 KiB reads, so memory stays bounded for large files. Open and read
     * failures propagate as IOException.
     */
    public static final String computeSha256(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        FileInputStream fileStream = new FileInputStream(file);
        InputStream inputStream = new BufferedInputStream(fileStream, 0x2000);
        try {
            byte[] buffer = new byte[0x20000];
            while (true) {
                int read = inputStream.read(buffer);
                // read returns -1 at end of stream and never 0 for a non-empty buffer, so the loop
                // ends only at end of stream.
                if (read <= 0) {
                    break;
                }
                messageDigest.update(buffer, 0, read);
            }
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                o_2.i(inputStream, throwable);
            }
        }
        o_2.i(inputStream, null);
        byte[] digest = messageDigest.digest();
        // The digest is always 32 bytes, and its text form depends on
        // StringKeys.DIGEST_BYTE_FORMAT.
        return H1.m_2.k0(digest, StringKeys.DIGEST_BYTE_FORMAT);
    }

    /**
     * Fits y ≈ c0 + c1·x + c2·x² by least squares and writes c0..c(degree) into coefficients,
     * lowest power first. The degree is 2, or sampleCount − 1 for one or two samples. xs and ys
     * need at least sampleCount entries, and coefficients needs min(3, sampleCount). Example: xs
     * {0, 1, 2} and ys {1, 3, 7} give {1, 1, 1}.
     */
    public static final void solveLeastSquaresPolynomial(float[] xs, float[] ys, int sampleCount, float[] coefficients) {
        if (sampleCount == 0) {
            // Zero samples are rejected before any array is sized.
            SurveyUtils.throwIllegalArgument("At least one point must be provided");
            throw null;
        }
        int degree = 2;
        if (2 >= sampleCount) {
            degree = sampleCount - 1;
        }
        int termCount = degree + 1;
        float[][] powers = new float[termCount][];
        for (int row = 0; row < termCount; ++row) {
            powers[row] = new float[sampleCount];
        }
        for (int sample = 0; sample < sampleCount; ++sample) {
            // Row term holds x to that power, so x = 3 gives 1, 3, 9.
            powers[0][sample] = 1.0f;
            for (int term = 1; term < termCount; ++term) {
                powers[term][sample] = powers[term - 1][sample] * xs[sample];
            }
        }
        float[][] orthonormal = new float[termCount][];
        for (int row = 0; row < termCount; ++row) {
            orthonormal[row] = new float[sampleCount];
        }
        float[][] upper = new float[termCount][];
        for (int row = 0; row < termCount; ++row) {
            upper[row] = new float[termCount];
        }
        // Gram-Schmidt decomposition of the power matrix
        for (int column = 0; column < termCount; ++column) {
            // This is modified Gram–Schmidt: each projection uses the partly reduced row, and the
            // row is then normalised. upper[k][t] is the component of powers[t] along orthonormal
            // row k, and it is zero below the diagonal.
            float[] basis = orthonormal[column];
            System.arraycopy(powers[column], 0, basis, 0, sampleCount);
            for (int previous = 0; previous < column; ++previous) {
                float[] previousBasis = orthonormal[previous];
                float projection = dot(basis, previousBasis);
                for (int sample = 0; sample < sampleCount; ++sample) {
                    basis[sample] -= previousBasis[sample] * projection;
                }
            }
            float norm = (float) Math.sqrt(dot(basis, basis));
            // The floor keeps the division finite when a row depends on earlier ones, for example
            // when all xs are equal. The higher coefficients are then unreliable.
            if (norm < 1.0E-06f) {
                norm = 1.0E-06f;
            }
            float inverseNorm = 1.0f / norm;
            for (int sample = 0; sample < sampleCount; ++sample) {
                basis[sample] *= inverseNorm;
            }
            float[] upperRow = upper[column];
            for (int term = 0; term < termCount; ++term) {
                upperRow[term] = term < column ? 0.0f : dot(basis, powers[term]);
            }
        }
        // Back substitution
        for (int row = degree; row >= 0; --row) {
            // Solves upper · c = orthonormal · ys from the highest term down, because each row
            // needs the coefficients above it already set. Only indices 0..degree of coefficients
            // are written.
            float value = dot(orthonormal[row], ys);
            float[] upperRow = upper[row];
            int next = row + 1;
            if (next <= degree) {
                int term = degree;
                while (true) {
                    value -= upperRow[term] * coefficients[term];
                    if (term == next) {
                        break;
                    }
                    --term;
                }
            }
            coefficients[row] = value / upperRow[row];
        }
    }

    /**
     * Returns the absolute forms of paths that are not among the absolute forms of excludedPaths,
     * so a relative and an absolute spelling of the same file match. getAbsolutePath does not
     * resolve ".." or symbolic links, so those spellings still differ.
     */
    public static final Set absolutePathDifference(ArrayList paths, Set excludedPaths) {
        Iterable excludedIterable = (Iterable) excludedPaths;
        ArrayList excludedAbsolute = new ArrayList<>(q_2.O0(excludedIterable, 10));
        for (String path : (Iterable<String>) excludedIterable) {
            excludedAbsolute.add(new File(path).getAbsolutePath());
        }
        Set excludedSet = H1.o_2.u1(excludedAbsolute);
        ArrayList candidates = new ArrayList<>(q_2.O0(paths, 10));
        for (String path : (ArrayList<String>) paths) {
            candidates.add(new File(path).getAbsolutePath());
        }
        ArrayList remaining = new ArrayList<>();
        for (Object candidate : candidates) {
            if (!excludedSet.contains((String) candidate)) {
                remaining.add(candidate);
            }
        }
        return H1.o_2.u1(remaining);
    }

    /**
     * Stores the envelope as JSON in the "qdjl_license_store" preferences, opened with mode 0
     * (Context.MODE_PRIVATE), and marks its source "online". apply() commits in the background and
     * reports no failure.
     */
    public static void saveLicenseEnvelope(Context context, LicenseEnvelope envelope) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("qdjl_license_store", 0);
            // A missing server_url is stored as an empty string, so the JSON always carries the
            // key.
            String serverUrl = sharedPreferences.getString("server_url", "");
            if (serverUrl == null) {
                serverUrl = "";
            }
            String envelopeJson = new JSONObject().put("algorithm", envelope.algorithm).put("payload", envelope.payload)
                    .put("signature", envelope.signature).put("source", "online").put("server_url", serverUrl).toString();
            sharedPreferences.edit().putString("license_envelope", envelopeJson).putString("license_source", "online")
                    .putLong("last_use_time", System.currentTimeMillis()).apply();
            // The license.json copy in the export directory is best-effort. Its failure does not
            // stop the check time from being saved.
            try {
                R1.l_2.e0(new File(StorageUtilsKt.getExportDir(), "license.json"), envelopeJson);
            } catch (Throwable throwable) {
                a.a_2.d0(throwable);
            }
            context.getSharedPreferences("qdjl_license_store", 0).edit()
                    .putLong("last_online_check_time", System.currentTimeMillis()).apply();
        } catch (Throwable throwable) {
            // Any other failure reaches the caller unchanged through rethrow. The throw keyword
            // only tells the compiler that this branch ends.
            throw rethrow(throwable);
        }
    }

    /**
     * Returns L1.a_2.COROUTINE_SUSPENDED only when the parent call suspends. In every other case,
     * including a detached node, it returns G1.n_2.a, and the parent's own result is dropped.
     */
    public static final Object runWhenFlagged(w0.l_2 node, d0.c_2 bounds, M1.c_2 continuation) {
        boolean attached = ((X.p_2) node).a_3.p_3;
        Object result = G1.n_2.a;
        if (attached) {
            b0_2 coordinator = w0.f_2.s(node);
            w.a_2 parent;
            if (!((X.p_2) node).a_3.p_3) {
                parent = null;
            } else {
                w.a_2 found = (w.a_2) w0.f_2.j(node, w.i_2.s);
                // When the node is attached and nothing is found for w.i_2.s, a j_2 wrapping the
                // node is used, so parent is non-null on this path.
                parent = found == null ? new j_2(node) : found;
            }
            if (parent != null) {
                Object outcome = parent.o(coordinator, new FormGroup(bounds, 13, coordinator), continuation);
                if (outcome == L1.a_2.COROUTINE_SUSPENDED) {
                    result = outcome;
                }
            }
        }
        return result;
    }

    /**
     * Audits the survey database, photo attachments and collect drafts, writes the JSON report to
     * the export directory and returns that file. Every throwable inside the try is caught below,
     * so callers see a failure only as a null return plus a log entry.
     */
    public static final File generateIntegrityReport(Context context) {
        Object result;
        try {
            SQLiteDatabase database = UnifiedDatabase.database;
            if (database == null) {
                throw new IllegalStateException("UnifiedDatabase 未初始化，请先调用 init()");
            }
            JSONArray duplicateKeys = new JSONArray();
            // Groups rows by (project_id, point_uuid). Rows with a null or empty point_uuid are
            // excluded and never count as duplicates. row_ids uses the default comma separator of
            // GROUP_CONCAT.
            Cursor duplicateCursor = database.rawQuery("SELECT project_id, point_uuid, COUNT(*) AS duplicate_count,\n            GROUP_CONCAT(id) AS row_ids\n            FROM graphic_object\n            WHERE point_uuid IS NOT NULL AND point_uuid<>''\n            GROUP BY project_id, point_uuid HAVING COUNT(*)>1\n            ORDER BY project_id, point_uuid", null);
            try {
                while (duplicateCursor.moveToNext()) {
                    JSONObject entry = new JSONObject();
                    Cursor row = duplicateCursor;
                    String projectId = row.getString(0);
                    // Null columns become empty strings so every entry carries each key. org.json
                    // removes a key when put is given null.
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
                    o_2.i(duplicateCursor, throwable);
                }
            }
            o_2.i(duplicateCursor, null);
            JSONArray mismatchedIds = new JSONArray();
            // Reports POINT rows where record_id and point_uuid are both set yet differ. A row
            // with either one null or empty is not listed.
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
                    o_2.i(mismatchCursor, throwable);
                }
            }
            o_2.i(mismatchCursor, null);
            JSONArray orphanIndexes = new JSONArray();
            // The LEFT JOIN with g.id IS NULL keeps photo rows whose (project_id, point_uuid) has
            // no graphic_object row. A NULL key on the photo side never satisfies =, so such rows
            // are always reported.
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
                    o_2.i(orphanCursor, throwable);
                }
            }
            o_2.i(orphanCursor, null);
            JSONArray sharedPaths = new JSONArray();
            // In SQLite a NULL project_id or point_uuid makes the concatenation NULL and
            // GROUP_CONCAT skips it, so owners can list fewer pairs than ref_count.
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
                    o_2.i(sharedCursor, throwable);
                }
            }
            o_2.i(sharedCursor, null);
            // referencedPaths is filled by the photo loop below and read by the
            // attachment-directory pass further down, so this loop must run first. Rows for
            // missing or corrupt photos add their paths too.
            Collection referencedPaths = new LinkedHashSet<>();
            JSONArray brokenPhotos = new JSONArray();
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
                    // The path is stored in absolute form so it can be compared with the absolute
                    // paths of attachment files.
                    if (!c2.r_2.O0(filePath)) {
                        referencedPaths.add(new File(filePath).getAbsolutePath());
                    }
                    File photoFile = new File(filePath);
                    String issue;
                    Object actualDigest;
                    if (!photoFile.isFile()) {
                        issue = "文件缺失";
                        actualDigest = "";
                    } else if (PhotoUtils.isDecodable(photoFile)) {
                        // Only decodable files whose stored digest passes the "sha256:" check are
                        // recomputed and compared. Any other stored value leaves the issue empty.
                        if (c2.r_2.S0(storedDigest, "sha256:")) {
                            try {
                                actualDigest = SurveyUtils.computePhotoDigest(photoFile);
                            } catch (Throwable throwable) {
                                actualDigest = a.a_2.d0(throwable);
                            }
                            // A failed digest computation becomes an empty string, and the next
                            // check reports that as a computation failure, not as a mismatch.
                            if (actualDigest instanceof G1.i_2) {
                                actualDigest = "";
                            }
                            if (c2.r_2.O0((CharSequence) actualDigest)) {
                                issue = "照片摘要计算失败";
                            } else if (c2.r_2.N0((String) actualDigest, storedDigest)) {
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
                    // Rows without an issue are skipped, so the array holds only problem photos.
                    // actualDigest is added only when it was computed.
                    if (c2.r_2.O0(issue)) {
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
                    if (!c2.r_2.O0((CharSequence) actualDigest)) {
                        entry.put("actualDigest", actualDigest);
                    }
                    brokenPhotos.put(entry);
                }
            } catch (Throwable throwable) {
                try {
                    throw throwable;
                } finally {
                    o_2.i(photoCursor, throwable);
                }
            }
            o_2.i(photoCursor, null);
            JSONArray invalidDrafts = new JSONArray();
            File[] draftFiles = new File(context.getFilesDir(), "collect_drafts").listFiles();
            if (draftFiles != null) {
                ArrayList jsonDrafts = new ArrayList<>();
                for (File draftFile : draftFiles) {
                    // Only regular files whose extension equals "json", ignoring case, are
                    // audited. Other entries are skipped without a report.
                    if (draftFile.isFile() && R1.l_2.Z(draftFile).equalsIgnoreCase("json")) {
                        jsonDrafts.add(draftFile);
                    }
                }
                Iterator draftIterator = H1.o_2.n1(jsonDrafts, new FileOrder(12)).iterator();
                while (draftIterator.hasNext()) {
                    File draftFile = (File) draftIterator.next();
                    Object parsed;
                    try {
                        parsed = new JSONObject(R1.l_2.b0(draftFile, c2.a_2.a));
                    } catch (Throwable throwable) {
                        parsed = a.a_2.d0(throwable);
                    }
                    // A draft that cannot be read or parsed becomes null and is reported as
                    // unparsable, so the audit carries on.
                    if (parsed instanceof G1.i_2) {
                        parsed = null;
                    }
                    JSONObject draft = (JSONObject) parsed;
                    String issue;
                    if (draft == null) {
                        issue = "草稿 JSON 无法解析";
                    } else {
                        // A missing schemaVersion defaults to 1, which the first check below
                        // treats as too old.
                        int schemaVersion = draft.optInt("schemaVersion", 1);
                        String projectId = draft.optString("projectId", "");
                        String pointRecordId = draft.optString("pointRecordId", "");
                        String editingRecordId = draft.optString("editingRecordId", "");
                        int savedCount = 0;
                        // The saved-row count is queried only when both ids are present, otherwise
                        // it stays 0. Only rows with a non-null form_json are counted.
                        if (!c2.r_2.O0(projectId) && !c2.r_2.O0(pointRecordId)) {
                            Cursor countCursor = database.rawQuery("SELECT COUNT(*) FROM graphic_object WHERE project_id=? AND point_uuid=? AND form_json IS NOT NULL", new String[]{projectId, pointRecordId});
                            try {
                                if (countCursor.moveToPosition(0)) {
                                    savedCount = countCursor.getInt(0);
                                }
                            } catch (Throwable throwable) {
                                try {
                                    throw throwable;
                                } finally {
                                    o_2.i(countCursor, throwable);
                                }
                            }
                            o_2.i(countCursor, null);
                        }
                        // The order matters: version first, then missing ids, then editing-id
                        // consistency. Only the first matching issue is recorded for each draft.
                        if (schemaVersion < 2) {
                            issue = "草稿版本过旧，缺少稳定业务键";
                        } else if (c2.r_2.O0(projectId) || c2.r_2.O0(pointRecordId)) {
                            issue = "草稿缺少项目或点位记录标识";
                        } else if (savedCount > 0 && !U1.i_2.a(editingRecordId, pointRecordId)) {
                            issue = "已保存记录草稿的编辑标识不匹配";
                        } else if (savedCount == 0 && !c2.r_2.O0(editingRecordId) && !editingRecordId.equals(pointRecordId)) {
                            issue = "新记录草稿的编辑标识指向其他记录";
                        } else {
                            issue = "";
                        }
                    }
                    if (!c2.r_2.O0(issue)) {
                        JSONObject entry = new JSONObject();
                        entry.put("fileName", draftFile.getName());
                        entry.put("issue", issue);
                        // Ids are echoed only for parsed drafts. An unparsable one reports just
                        // fileName and issue.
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
            File[] attachmentFiles = StorageUtilsKt.getAttachmentDir().listFiles();
            if (attachmentFiles != null) {
                b2.g_2 fileSequence = attachmentFiles.length == 0 ? b2.c_2.a : new H1.n_2(0, attachmentFiles);
                CollectionPredicate unreferenced = new CollectionPredicate(18, referencedPaths);
                e_2 filtered = new e_2(fileSequence, true, unreferenced);
                FileOrder order = new FileOrder(13);
                ArrayList sortedFiles = b2.i_2.L(filtered);
                t_2.Q0(sortedFiles, order);
                Iterator fileIterator = sortedFiles.iterator();
                while (fileIterator.hasNext()) {
                    File orphanFile = (File) fileIterator.next();
                    JSONObject entry = new JSONObject();
                    entry.put("filePath", orphanFile.getAbsolutePath());
                    // File.length gives 0 if the file has vanished since the listing.
                    entry.put("size", orphanFile.length());
                    entry.put("decodable", PhotoUtils.isDecodable(orphanFile));
                    Object digest;
                    try {
                        digest = computeSha256(orphanFile);
                    } catch (Throwable throwable) {
                        digest = a.a_2.d0(throwable);
                    }
                    // A file whose digest fails is still listed, with an empty sha256.
                    if (digest instanceof G1.i_2) {
                        digest = "";
                    }
                    entry.put("sha256", digest);
                    orphanFiles.put(entry);
                }
            }
            long generatedAt = System.currentTimeMillis();
            JSONObject report = new JSONObject();
            // This versions the report format and is unrelated to the draft schemaVersion checked
            // above.
            report.put("schemaVersion", 1);
            report.put("generatedAt", generatedAt);
            report.put("databasePath", new File(StorageUtilsKt.getDatabaseDir(), "SurveyData.db").getAbsolutePath());
            JSONObject summary = new JSONObject();
            // Each count equals the length of the array stored under the same key below.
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
            // The whole JSON, indented by 2, goes to a ".tmp" file beside the report before the
            // old report is touched.
            String reportJson = report.toString(2);
            R1.l_2.d0(tempFile, reportJson, c2.a_2.a);
            // File.renameTo is not guaranteed to replace an existing target, so the old report is
            // deleted first. Between the delete and the rename no report exists at reportFile.
            if (reportFile.exists() && !reportFile.delete()) {
                throw new IllegalStateException("旧完整性报告无法替换");
            }
            if (!tempFile.renameTo(reportFile)) {
                throw new IllegalStateException("完整性报告无法落盘");
            }
            // Uses the device's default time zone. yyyyMMdd_HHmmss gives a 15-character stamp, so
            // archives within one zone sort by name in time order.
            String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date(generatedAt));
            // The timestamped copy is optional. Its failure is swallowed and the main report is
            // still returned.
            try {
                File archiveDir = StorageUtilsKt.getExportDir();
                R1.l_2.X(reportFile, new File(archiveDir, "采集数据完整性报告_" + timestamp + ".json"), false);
            } catch (Throwable throwable) {
                a.a_2.d0(throwable);
            }
            result = reportFile;
        } catch (Throwable throwable) {
            result = a.a_2.d0(throwable);
        }
        Throwable failure = G1.j_2.a(result);
        if (failure != null) {
            Log.e("DataAudit", "采集数据完整性审计失败", failure);
        }
        return (File) (result instanceof G1.i_2 ? null : result);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the throwable leaves unchanged,
        // checked or not, and nothing is ever returned.
        throw (T) thrown;
    }
}
