package app.dxf.entities

import android.content.Context
import android.database.sqlite.SQLiteBlobTooBigException
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.util.Log
import app.dxf.BoundingBox
import app.dxf.ChunkDescriptor
import app.dxf.DxfDocument
import app.dxf.MapEntity
import app.dxf.PackageInfo
import app.dxf.ProjectCoordinateContext
import app.dxf.QdMapMeta
import app.dxf.QdpackUtils
import app.dxf.SqliteHeader
import app.dxf.WindowCursorFactory
import app.survey.PhotoUtils
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import org.json.JSONObject

abstract class QdPackImport {

    companion object {
        /**
         * Log tag shared by the timing messages and by the warnings hashChunks logs when it falls
         * back to a slower read path.
         */
        private const val PERF_TAG = "QdPackImportPerf"

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun onHit(oldState: DxfDocument, newMapHash: Long, isFirstHash: Boolean): DxfDocument {
            // Negative hashes are clamped to 0 before comparing, so every later step sees a value
            // of zero or more.
            val hash = newMapHash.coerceAtLeast(0L)
            // The same instance is returned unchanged on the first hash or when the prefix is
            // already current; nothing is copied.
            if (isFirstHash || hash == oldState.zonePrefix) {
                return oldState
            }
            // The X offset is the prefix difference scaled by 1E06, e.g. zonePrefix 38 and hash 40
            // give dx = 2,000,000.
            val dx = (hash - oldState.zonePrefix) * 1E06
            // Unchecked cast of the entity list; each entity is translated by the same dx.
            val shapes = (oldState.entities as List<MapEntity>).map { it.translateX(dx) }
            val bounds = oldState.bounds.shiftX(dx)
            val layerBounds = (oldState.layerBounds as Map<String, BoundingBox>).mapValues { it.value.shiftX(dx) }
            // The grid is rebuilt from the translated shapes rather than shifted, so lookups match
            // the new coordinates.
            val grid = PhotoUtils.buildSpatialGrid(shapes, 100.0)
            // A null qdMapMeta stays null in the result.
            val activeLayer = oldState.qdMapMeta?.let {
                // 0xC0 keeps the entity and label counts.
                QdMapMeta.copy(it, 0, 0, it.bounds.shiftX(dx), it.originX + dx, hash, 0xC0)
            }
            val context = oldState.coordinateContext
            // First copy adds dx to the context origin; the second copy below only replaces the
            // zone prefix.
            val shiftedContext = ProjectCoordinateContext.copy(context, context.originX + dx, context.zonePrefix, 0)
            // Because hash was clamped to zero or more, the null zone prefix passed below only
            // occurs when hash is exactly 0.
            return DxfDocument.copy(
                oldState,
                oldState.layers,
                ArrayList(shapes),
                hash,
                grid,
                bounds,
                LinkedHashMap(layerBounds),
                activeLayer,
                // Mask 2 keeps the shifted originX; only the zone prefix is replaced.
                ProjectCoordinateContext.copy(shiftedContext, 0.0, if (hash <= 0L) null else hash, 2),
                0
            )
        }


        @JvmStatic
        fun readChunkDescriptors(database: SQLiteDatabase): ArrayList<ChunkDescriptor> {
            val list = ArrayList<ChunkDescriptor>()
            // Sizes come from length() so no BLOB is loaded here; the ORDER BY fixes the order
            // that hashChunksBatch and the leaf-hash list rely on.
            database.rawQuery(
                "SELECT layer_id,zoom_level,chunk_id,length(directory_blob),length(payload_blob),content_hash FROM raster_chunk ORDER BY layer_id,zoom_level,chunk_id",
                null
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    val directorySize = cursor.getLong(3)
                    val payloadSize = cursor.getLong(4)
                    // A negative length is rejected before any descriptor is built.
                    if (directorySize < 0L || payloadSize < 0L) {
                        throw IllegalArgumentException("QDPACK chunk BLOB \u957f\u5ea6\u65e0\u6548")
                    }
                    val layerId = cursor.getLong(0)
                    val zoomLevel = cursor.getInt(1)
                    val chunkId = cursor.getLong(2)
                    // A row whose stored content hash is null fails the whole import.
                    val contentHash = cursor.getBlob(5)
                        ?: throw IllegalArgumentException("QDPACK chunk hash \u7f3a\u5931")
                    list.add(ChunkDescriptor(layerId, zoomLevel, chunkId, directorySize, payloadSize, contentHash))
                }
            }
            return list
        }

        /** Feeds a chunk column into [digest] in slices of at most 512 KiB. */
        @JvmStatic
        fun digestBlobInSlices(
            database: SQLiteDatabase,
            chunk: ChunkDescriptor,
            column: String,
            length: Long,
            digest: MessageDigest
        ) {
            // The column name is pasted into the SQL text, so only these two names are accepted.
            require(column == "directory_blob" || column == "payload_blob")
            var offset = 0L
            while (offset < length) {
                // Slices are at most 512 KiB, e.g. length 1,200,000 reads 524,288, then 524,288,
                // then 151,424; a length of 0 reads nothing and leaves the digest untouched.
                val sliceLength = minOf(524288L, length - offset)
                val chunkArgs = arrayOf(chunk.layerId.toString(), chunk.zoomLevel.toString(), chunk.chunkId.toString())
                // SQL substr is 1-based, hence 1 + offset; the argument order follows the
                // placeholders: start, length, then the three key columns.
                val args = arrayOf((1L + offset).toString(), sliceLength.toString(), *chunkArgs)
                val blob = database.rawQuery(
                    "SELECT substr($column,?,?) FROM raster_chunk WHERE layer_id=? AND zoom_level=? AND chunk_id=? LIMIT 1",
                    args
                ).use { cursor ->
                    if (!cursor.moveToFirst()) {
                        throw IllegalArgumentException("QDPACK chunk \u5206\u7247\u6570\u636e\u7f3a\u5931")
                    }
                    // A null result becomes an empty array, which always fails the size check
                    // below because each slice is at least one byte.
                    cursor.getBlob(0) ?: ByteArray(0)
                }
                // A short slice throws instead of looping, so a truncated BLOB cannot be hashed as
                // if complete.
                if (blob.size.toLong() != sliceLength) {
                    throw IllegalArgumentException("QDPACK chunk \u5206\u7247\u957f\u5ea6\u4e0d\u4e00\u81f4")
                }
                digest.update(blob)
                offset += blob.size.toLong()
            }
        }

        @JvmStatic
        fun validateCoreMeta(meta: LinkedHashMap<String, String>) {
            // Every one of these keys must be present and non-blank, and format and format_version
            // must match exactly.
            val requiredKeys = listOf(
                "format", "format_version", "package_id", "project_id", "content_mode",
                "content_root", "core_meta_hash", "min_zoom", "max_zoom", "tile_size"
            )
            if (!requiredKeys.all { key -> !meta[key].isNullOrBlank() } ||
                meta["format"] != "qdpack" || meta["format_version"] != "3.2"
            ) {
                throw IllegalArgumentException("QDPACK 3.2 \u6838\u5fc3\u5143\u6570\u636e\u65e0\u6548")
            }
            if (meta["content_mode"] !in setOf("vector", "dom", "full")) {
                throw IllegalArgumentException("QDPACK content_mode \u65e0\u6548")
            }
            // A missing or non-numeric zoom becomes -1 and is rejected; valid zooms are 0..24 with
            // min ≤ max, e.g. 3 and 18 pass but 12 and 8 fail.
            val minZoom = meta["min_zoom"]?.toIntOrNull() ?: -1
            val maxZoom = meta["max_zoom"]?.toIntOrNull() ?: -1
            if (minZoom < 0 || minZoom >= 25 || minZoom > maxZoom || maxZoom >= 25) {
                throw IllegalArgumentException("QDPACK zoom \u8303\u56f4\u65e0\u6548")
            }
            // This is an exact string match, so "0256" or " 256" is rejected.
            if (meta["tile_size"] != "256") {
                throw IllegalArgumentException("\u79fb\u52a8\u7aef\u4ec5\u652f\u6301 256\u00d7256 QDPACK \u74e6\u7247")
            }
        }

        @JvmStatic
        fun readPragmaLong(database: SQLiteDatabase, pragma: String): Long {
            return database.rawQuery("PRAGMA $pragma", null).use { cursor ->
                if (!cursor.moveToFirst()) {
                    throw IllegalArgumentException("\u65e0\u6cd5\u8bfb\u53d6 QDPACK $pragma")
                }
                cursor.getLong(0)
            }
        }

        /** Hashes each chunk, batching when possible and falling back to single or sliced reads. */
        @JvmStatic
        @Throws(NoSuchAlgorithmException::class)
        fun hashChunks(database: SQLiteDatabase, chunks: List<ChunkDescriptor>): ArrayList<ByteArray> {
            // The batched read is tried only on API 28 or higher and only for more than one chunk,
            // because hashChunksBatch starts from the first chunk.
            if (Build.VERSION.SDK_INT >= 28 && chunks.size > 1) {
                try {
                    return hashChunksBatch(database, chunks)
                } catch (e: SQLiteBlobTooBigException) {
                    Log.w(
                        PERF_TAG,
                        "\u6279\u91cf BLOB \u8d85\u51fa\u5f53\u524d ROM CursorWindow\uff0c\u5207\u6362\u5355\u5757\u8bfb\u53d6",
                        e
                    )
                } catch (e: RuntimeException) {
                    // Only a CursorWindowAllocationException, matched by class name, falls through
                    // to per-chunk reads; any other runtime error, including hashChunksBatch's own
                    // validation failures, is rethrown.
                    if (e.javaClass.name != "android.database.CursorWindowAllocationException") {
                        throw e
                    }
                    Log.w(
                        PERF_TAG,
                        "\u6279\u91cf CursorWindow \u5206\u914d\u5931\u8d25\uff0c\u5207\u6362\u5355\u5757\u8bfb\u53d6",
                        e
                    )
                }
            }
            // One hash is produced per chunk in input order, which keeps the result aligned with
            // the batch indexes in importQd3.
            val hashes = ArrayList<ByteArray>(chunks.size)
            for (chunk in chunks) {
                var hash: ByteArray? = null
                val directorySize = chunk.directoryBytes
                if (directorySize >= 0L) {
                    val payloadSize = chunk.payloadBytes
                    // A whole row is read at once only when directory plus payload is at most
                    // 1,500,000 bytes, written as a subtraction to avoid Long overflow. For
                    // example, 200,000 + 1,400,000 = 1,600,000 exceeds the limit and goes to
                    // sliced reads.
                    if (payloadSize >= 0L && directorySize <= 1500000L - payloadSize) {
                        try {
                            hash = database.rawQuery(
                                "SELECT directory_blob,payload_blob FROM raster_chunk WHERE layer_id=? AND zoom_level=? AND chunk_id=? LIMIT 1",
                                arrayOf(chunk.layerId.toString(), chunk.zoomLevel.toString(), chunk.chunkId.toString())
                            ).use { cursor ->
                                if (!cursor.moveToFirst()) {
                                    throw IllegalArgumentException("QDPACK chunk \u6570\u636e\u7f3a\u5931")
                                }
                                val directory = cursor.getBlob(0) ?: ByteArray(0)
                                val payload = cursor.getBlob(1) ?: ByteArray(0)
                                // The loaded BLOBs must match the sizes recorded by
                                // readChunkDescriptors.
                                if (directory.size.toLong() != chunk.directoryBytes || payload.size.toLong() != payloadSize) {
                                    throw IllegalArgumentException("QDPACK chunk BLOB \u957f\u5ea6\u4e0d\u4e00\u81f4")
                                }
                                QdpackUtils.digestParts(directory, payload)
                            }
                        } catch (e: SQLiteBlobTooBigException) {
                            Log.w(
                                PERF_TAG,
                                "\u5355\u5757 BLOB \u8d85\u51fa\u5f53\u524d ROM CursorWindow\uff0c\u5207\u6362\u5206\u7247\u8bfb\u53d6",
                                e
                            )
                        }
                    }
                }
                // Reached when the row is over the size limit or the whole-row read overflowed.
                // The directory bytes and then the payload bytes are fed into one SHA-256 digest.
                if (hash == null) {
                    val digest = MessageDigest.getInstance("SHA-256")
                    digestBlobInSlices(database, chunk, "directory_blob", chunk.directoryBytes, digest)
                    digestBlobInSlices(database, chunk, "payload_blob", chunk.payloadBytes, digest)
                    hash = digest.digest()
                }
                hashes.add(hash)
            }
            return hashes
        }

        /** Reads a run of consecutive chunks with one query starting at the first one. */
        @JvmStatic
        @Throws(NoSuchAlgorithmException::class)
        fun hashChunksBatch(database: SQLiteDatabase, chunks: List<ChunkDescriptor>): ArrayList<ByteArray> {
            // first() throws on an empty list; hashChunks only calls this with more than one
            // chunk.
            val first = chunks.first()
            val layerId = first.layerId.toString()
            val zoomLevel = first.zoomLevel.toString()
            // Arguments follow the placeholder order of a key-range condition that selects rows at
            // or after the first chunk in sort order. For example, first (2,5,10) matches layer >
            // 2, or layer 2 with zoom > 5, or layer 2, zoom 5 with chunk ≥ 10.
            val args = arrayOf(
                layerId,
                layerId,
                zoomLevel,
                layerId,
                zoomLevel,
                first.chunkId.toString()
            )
            // LIMIT equals the batch size, so at most that many rows are returned, all in the same
            // ORDER BY as the descriptors.
            return database.rawQueryWithFactory(
                WindowCursorFactory(),
                "SELECT layer_id,zoom_level,chunk_id,directory_blob,payload_blob FROM raster_chunk WHERE layer_id>? OR (layer_id=? AND zoom_level>?) OR (layer_id=? AND zoom_level=? AND chunk_id>=?) ORDER BY layer_id,zoom_level,chunk_id LIMIT " + chunks.size,
                args,
                "raster_chunk"
            ).use { cursor ->
                val result = ArrayList<ByteArray>(chunks.size)
                // Each returned row must carry exactly the key of the matching descriptor, so a
                // missing or extra row in the table shows up as an order mismatch.
                for (chunk in chunks) {
                    if (!cursor.moveToNext()) {
                        throw IllegalArgumentException("QDPACK chunk \u6279\u91cf\u6570\u636e\u7f3a\u5931")
                    }
                    if (cursor.getLong(0) != chunk.layerId || cursor.getInt(1) != chunk.zoomLevel || cursor.getLong(2) != chunk.chunkId) {
                        throw IllegalArgumentException("QDPACK chunk \u6279\u91cf\u987a\u5e8f\u4e0d\u4e00\u81f4")
                    }
                    // Null BLOBs become empty arrays and are then caught by the size check when a
                    // size greater than zero was recorded.
                    val directory = cursor.getBlob(3) ?: ByteArray(0)
                    val payload = cursor.getBlob(4) ?: ByteArray(0)
                    if (directory.size.toLong() != chunk.directoryBytes || payload.size.toLong() != chunk.payloadBytes) {
                        throw IllegalArgumentException("QDPACK chunk BLOB \u957f\u5ea6\u4e0d\u4e00\u81f4")
                    }
                    result.add(QdpackUtils.digestParts(directory, payload))
                }
                if (cursor.moveToNext()) {
                    throw IllegalArgumentException("QDPACK chunk \u6279\u91cf\u6570\u91cf\u4e0d\u4e00\u81f4")
                }
                result
            }
        }

        /** Copies the picked QDPACK into [file] and fully validates it. */
        @JvmStatic
        fun importQd3(context: Context, uri: Uri, file: File): PackageInfo {
            // Start time for both the copy timing and the total time logged at the end.
            val startTime = SystemClock.elapsedRealtime()
            val fileDigest = MessageDigest.getInstance("SHA-256")
            var copiedBytes = 0L
            // openInputStream returning null makes copied null, which is reported below; a
            // successful copy yields Unit.
            val copied = context.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(file).use { output ->
                    val buffer = ByteArray(1048576)
                    while (true) {
                        val read = input.read(buffer)
                        // read returns -1 at end of stream; 0 also ends the loop.
                        if (read <= 0) {
                            break
                        }
                        // The digest is updated with exactly the bytes written, so fileHash
                        // describes the local copy.
                        fileDigest.update(buffer, 0, read)
                        output.write(buffer, 0, read)
                        copiedBytes += read.toLong()
                    }
                    // The file descriptor is synced before the file is reopened for header and
                    // SQLite checks.
                    output.fd.sync()
                }
                Unit
            }
            if (copied == null) {
                throw IllegalArgumentException("\u65e0\u6cd5\u8bfb\u53d6 QDPACK \u6587\u4ef6")
            }
            val copyMs = SystemClock.elapsedRealtime() - startTime
            Log.i(
                PERF_TAG,
                "\u590d\u5236\u5e76\u843d\u76d8\u5b8c\u6210 bytes=$copiedBytes elapsedMs=$copyMs speedMiBps=" +
                    formatSpeed(copiedBytes, copyMs)
            )
            // Lower-case hex, two characters per byte, giving 64 characters for SHA-256.
            val fileHash = fileDigest.digest().joinToString("") { "%02x".format(it) }

            val validateStart = SystemClock.elapsedRealtime()
            // A file shorter than 100 bytes cannot hold a full SQLite header.
            if (!file.isFile || file.length() < 100L) {
                throw IllegalArgumentException("\u6240\u9009\u6587\u4ef6\u4e0d\u662f\u5b8c\u6574\u7684 QDPACK SQLite \u6587\u4ef6")
            }
            // The first 100 bytes are the SQLite database header
            val header = ByteArray(100)
            // Reads in a loop because one read call may return fewer bytes than requested.
            BufferedInputStream(FileInputStream(file), 8192).use { input ->
                var headerRead = 0
                while (headerRead < 100) {
                    val read = input.read(header, headerRead, 100 - headerRead)
                    if (read <= 0) {
                        break
                    }
                    headerRead += read
                }
                if (headerRead != 100) {
                    throw IllegalArgumentException("QDPACK \u6587\u4ef6\u5934\u8bfb\u53d6\u4e0d\u5b8c\u6574")
                }
            }
            val magic = SqliteHeader.MAGIC
            if (!header.copyOfRange(0, magic.size).contentEquals(magic)) {
                throw IllegalArgumentException("\u6240\u9009\u6587\u4ef6\u4e0d\u662f SQLite \u683c\u5f0f\u7684 QDPACK")
            }
            // SQLite stores header integers big-endian: user_version at offset 60 and
            // application_id at offset 68.
            val headerBuffer = ByteBuffer.wrap(header).order(ByteOrder.BIG_ENDIAN)
            val applicationId = headerBuffer.getInt(68)
            val userVersion = headerBuffer.getInt(60)
            // The application id must equal one fixed value. The message prints the id as unsigned
            // hex, so -1 shows as ffffffff rather than with a minus sign.
            if (applicationId != 1363431499) {
                throw IllegalArgumentException(
                    "\u4e0d\u662f\u5730\u56fe\u52a9\u624b QDPACK \u6587\u4ef6\uff08application_id=0x" +
                        (applicationId.toLong() and 0xffffffffL).toString(16) + "\uff09"
                )
            }
            // 301 gets its own message before the general check; only 302 is accepted.
            if (userVersion == 301) {
                throw IllegalArgumentException("\u8fd9\u662f\u5f00\u53d1\u6001 QDPACK 3.1\uff0c\u624b\u673a\u7aef\u4ec5\u652f\u6301\u6b63\u5f0f QDPACK 3.2")
            }
            if (userVersion != 302) {
                throw IllegalArgumentException(
                    "\u4e0d\u652f\u6301\u7684 QDPACK \u683c\u5f0f\u7248\u672c\uff1a$userVersion\uff08\u5f53\u524d\u652f\u6301 302/3.2\uff09"
                )
            }

            val database = SQLiteDatabase.openDatabase(file.absolutePath, null, SQLiteDatabase.OPEN_READONLY)
            val info: PackageInfo
            try {
                // The values SQLite reports must agree with the raw header just parsed, or the
                // import stops.
                val sqliteApplicationId = readPragmaLong(database, "application_id")
                val sqliteUserVersion = readPragmaLong(database, "user_version")
                if (sqliteApplicationId != applicationId.toLong() || sqliteUserVersion != userVersion.toLong()) {
                    throw IllegalArgumentException(
                        "\u624b\u673a SQLite \u8bfb\u53d6\u7684\u683c\u5f0f\u6807\u8bb0\u4e0e\u6587\u4ef6\u5934\u4e0d\u4e00\u81f4\uff1a\u6587\u4ef6\u5934=" +
                            userVersion + "\uff0cSQLite=" + sqliteUserVersion
                    )
                }
                val checkStart = SystemClock.elapsedRealtime()
                // quick_check must return exactly "ok" in its first row.
                database.rawQuery("PRAGMA quick_check", null).use { cursor ->
                    if (!cursor.moveToFirst() || cursor.getString(0) != "ok") {
                        throw IllegalArgumentException("QDPACK SQLite \u5b8c\u6574\u6027\u68c0\u67e5\u5931\u8d25")
                    }
                }
                Log.i(
                    PERF_TAG,
                    "SQLite quick_check \u5b8c\u6210 elapsedMs=" + (SystemClock.elapsedRealtime() - checkStart)
                )
                val meta = LinkedHashMap<String, String>()
                // If a key appears in more than one row, the later row overwrites the earlier
                // value.
                database.rawQuery("SELECT key,value FROM package_meta", null).use { cursor ->
                    while (cursor.moveToNext()) {
                        meta[cursor.getString(0)] = cursor.getString(1)
                    }
                }
                validateCoreMeta(meta)
                // Canonical JSON is built from QdpackUtils.coreMetaKeys in that order, with keys
                // and values JSON-quoted and missing values as "", e.g. {"format":"qdpack",...}.
                // Its digest must equal the decoded core_meta_hash.
                val coreMetaJson = QdpackUtils.coreMetaKeys.joinToString(",", "{", "}") { key ->
                    JSONObject.quote(key) + ":" + JSONObject.quote(meta[key] ?: "")
                }
                val coreMetaHash = QdpackUtils.digestParts(coreMetaJson.toByteArray(Charsets.UTF_8))
                if (!MessageDigest.isEqual(
                        coreMetaHash,
                        QdpackUtils.decodeHash(meta.getValue("core_meta_hash"), "core_meta_hash")
                    )
                ) {
                    throw IllegalArgumentException("QDPACK core_meta_hash \u6821\u9a8c\u5931\u8d25")
                }
                // Leaf hashes begin with the core metadata hash, followed by chunk hashes in
                // descriptor order; contentRoot receives them in this order.
                val leafHashes = arrayListOf(coreMetaHash)
                val chunks = readChunkDescriptors(database)
                val verifyStart = SystemClock.elapsedRealtime()
                var lastLog = verifyStart
                var verifiedBytes = 0L
                var batchStart = 0
                while (batchStart < chunks.size) {
                    // Up to 12 chunks or about 12 MiB per batch
                    var batchCount = 0
                    var batchBytes = 0L
                    do {
                        val index = batchStart + batchCount
                        // A batch never holds more than 12 chunks.
                        if (index >= chunks.size || batchCount >= 12) {
                            break
                        }
                        val candidate = chunks[index]
                        val chunkBytes = candidate.directoryBytes + candidate.payloadBytes
                        // The first chunk is always taken, even if it alone exceeds 12 MiB; later
                        // chunks join only while the total stays within 12,582,912 bytes. For
                        // example, 5, 5 and 3 MiB gives a batch of two.
                        if (batchCount > 0 && batchBytes > 12582912L - chunkBytes) {
                            break
                        }
                        batchBytes += chunkBytes
                        batchCount++
                    } while (batchBytes < 12582912L)
                    if (batchCount < 1) {
                        batchCount = 1
                    }
                    val batchEnd = batchStart + batchCount
                    val batch = chunks.subList(batchStart, batchEnd)
                    val batchHashes = hashChunks(database, batch)
                    batch.forEachIndexed { offset, chunk ->
                        val index = batchStart + offset
                        val hash = batchHashes[offset]
                        val expected = chunk.storedHash
                        // A stored hash must be exactly 32 bytes and equal the computed one.
                        if (expected.size != 32 || !MessageDigest.isEqual(expected, hash)) {
                            throw IllegalArgumentException("QDPACK raster_chunk \u5185\u5bb9\u6821\u9a8c\u5931\u8d25")
                        }
                        leafHashes.add(hash)
                        verifiedBytes += chunk.directoryBytes + chunk.payloadBytes
                        val now = SystemClock.elapsedRealtime()
                        // Progress is logged at most about every 5 seconds, plus always for the
                        // last chunk.
                        if (now - lastLog >= 5000L || index == chunks.lastIndex) {
                            Log.i(
                                PERF_TAG,
                                "chunk \u6821\u9a8c\u8fdb\u5ea6 " + (index + 1) + "/" + chunks.size +
                                    " bytes=" + verifiedBytes + " elapsedMs=" + (now - verifyStart)
                            )
                            lastLog = now
                        }
                    }
                    batchStart = batchEnd
                }
                val chunkCount = chunks.size
                val verifyMs = SystemClock.elapsedRealtime() - verifyStart
                Log.i(
                    PERF_TAG,
                    "chunk \u6821\u9a8c\u5b8c\u6210 count=$chunkCount bytes=$verifiedBytes elapsedMs=$verifyMs speedMiBps=" +
                        formatSpeed(verifiedBytes, verifyMs)
                )
                // The root computed over all leaf hashes must equal the decoded content_root.
                if (!MessageDigest.isEqual(
                        QdpackUtils.contentRoot(leafHashes),
                        QdpackUtils.decodeHash(meta.getValue("content_root"), "content_root")
                    )
                ) {
                    throw IllegalArgumentException("QDPACK content_root \u6821\u9a8c\u5931\u8d25")
                }
                // chunk_count is optional; an absent or non-numeric value skips this check.
                val declaredCount = meta["chunk_count"]?.toIntOrNull()
                if (declaredCount != null && declaredCount != chunkCount) {
                    throw IllegalArgumentException("QDPACK chunk_count \u4e0e\u5b9e\u9645\u5185\u5bb9\u4e0d\u4e00\u81f4")
                }
                // A vector-only package must contain no raster chunks.
                if (meta["content_mode"] == "vector" && chunkCount != 0) {
                    throw IllegalArgumentException("\u7eaf\u77e2\u91cf QDPACK \u4e0d\u5e94\u5305\u542b DOM chunk")
                }
                // The size is taken from the local copy; fileHash is the hex digest of the copied
                // bytes.
                info = PackageInfo(
                    meta.getValue("package_id"),
                    meta.getValue("project_id"),
                    meta.getValue("content_mode"),
                    meta.getValue("content_root"),
                    fileHash,
                    chunkCount,
                    file.length()
                )
                Log.i(
                    PERF_TAG,
                    "QDPACK validateV32 \u5b8c\u6210 elapsedMs=" + (SystemClock.elapsedRealtime() - validateStart)
                )
            } finally {
                // Closed even when a check throws, before the exception leaves importQd3.
                database.close()
            }
            Log.i(
                PERF_TAG,
                "\u590d\u5236\u4e0e\u5b8c\u6574\u6821\u9a8c\u5b8c\u6210 totalMs=" + (SystemClock.elapsedRealtime() - startTime)
            )
            return info
        }

        /** Throughput in MiB/s with one decimal. */
        @JvmStatic
        fun formatSpeed(bytes: Long, elapsedMs: Long): String {
            // Zero or negative elapsed time returns "0.0" instead of dividing by zero. Otherwise,
            // for example, 104,857,600 bytes in 2,000 ms gives "50.0".
            if (elapsedMs <= 0L) {
                return "0.0"
            }
            return "%.1f".format(Locale.US, bytes * 1000.0 / elapsedMs / 1048576.0)
        }


    }
}
