/*
 * Reads raster tiles from an SQLite file in one of two layouts. With no layer id, queryTile
 * fetches a tile blob straight from raster_tile. With a layer id, tiles are packed into
 * raster_chunk rows and found by Morton tile keys through a per-zoom chunk index, which
 * openDatabase loads from a hidden sidecar file or rebuilds from the database and writes back.
 * Chunk blobs are kept in a MultiSizeCache keyed by zoom and chunk id, and reads are spread over
 * two read-only connections, each with its own lock.
 */
package app.dxf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class RasterTileStore implements AutoCloseable {
    public final File file;
    /**
     * Null selects the flat raster_tile layout; otherwise the value filters raster_chunk rows and
     * names the sidecar file.
     */
    public final Integer layerId;
    /**
     * Two connection slots. Slot 0 is the primary connection opened by openDatabase, and it also
     * serves chunk reads whose chunk id maps to slot 0.
     */
    public final SQLiteDatabase[] databases;
    /**
     * locks[i] serializes queries on databases[i]; close takes each lock in turn, so a connection
     * is not closed mid-query.
     */
    public final Object[] locks;
    /**
     * Maps each zoom to a list of MortonChunkRef sorted by minTileId, which the binary search in
     * readChunkedTile depends on. An empty map means the index is not loaded, and the map is
     * replaced as a whole rather than edited.
     */
    public Object chunksByZoom;
    /**
     * Holds CachedChunk values keyed by zoom and chunk id.
     */
    public final MultiSizeCache tileCache;

    public RasterTileStore(File file, Integer num) {
        this.file = file;
        this.layerId = num;
        this.chunksByZoom = MapsKt.emptyMap();
        int i = MemoryBudget.totalBytes;
        Integer cacheBytes = MemoryBudget.textureBytes;
        // A non-positive texture budget falls back to 16777216 bytes, which is 16 MiB.
        if (cacheBytes <= 0) {
            cacheBytes = null;
        }
        this.tileCache = new MultiSizeCache(cacheBytes != null ? cacheBytes.intValue() : 16777216, 2);
        this.databases = new SQLiteDatabase[2];
        this.locks = new Object[2];
        for (int i3 = 0; i3 < 2; i3++) {
            this.locks[i3] = new Object();
        }
    }

    /**
     * Calls openDatabase before anything else, which in chunk mode also loads the chunk index;
     * errors from openDatabase itself are not caught here.
     */
    public final RasterTilePayload queryTile(int zoom, int col, int row) {
        SQLiteDatabase database = openDatabase();
        RasterTilePayload result = null;
        try {
            if (this.layerId != null) {
                return readChunkedTile(zoom, col, row);
            }
            // Queries the primary connection under lock 0, the same lock that chunk reads on slot
            // 0 take.
            synchronized (this.locks[0]) {
                Cursor cursor = database.rawQuery("SELECT tile_data FROM raster_tile WHERE zoom_level=? AND tile_col=? AND tile_row=? LIMIT 1",
                        new String[]{String.valueOf(zoom), String.valueOf(col), String.valueOf(row)});
                RasterTilePayload payload = null;
                try {
                    if (cursor.moveToFirst()) {
                        byte[] blob = cursor.getBlob(0);
                        Intrinsics.checkNotNullExpressionValue(blob, "getBlob(...)");
                        // Flat tiles carry codec 0.
                        payload = new RasterTilePayload(0, false, blob);
                    }
                } catch (Throwable th) {
                    CloseableKt.closeFinally(cursor, th);
                    throw th;
                }
                CloseableKt.closeFinally(cursor, null);
                result = payload;
            }
        } catch (Exception e) {
            Log.w("RasterTileProvider", "Query tile failed: " + e.getMessage());
        }
        return result;
    }

    @Override
    public final void close() {
        // Holds the instance monitor, the same one used by openDatabase and by the slot-opening
        // block in readChunkedTile, so connections cannot be reopened while they are being closed.
        synchronized (this) {
            int i = 0;
            for (Object lock : this.locks) {
                synchronized (lock) {
                    try {
                        SQLiteDatabase database = this.databases[i];
                        if (database != null) {
                            database.close();
                        }
                    } catch (Throwable th) {
                        // A failing close is ignored, and the slot is cleared anyway.
                        ResultKt.createFailure(th);
                    }
                    this.databases[i] = null;
                }
                i++;
            }
            // Clearing the index makes the next openDatabase load it again from the sidecar or the
            // database.
            this.chunksByZoom = MapsKt.emptyMap();
            this.tileCache.evictAll();
        }
    }

    /**
     * Looks up a tile in chunk mode. It computes the tile key, picks candidate chunks from the
     * zoom's index and loads each chunk through the cache or its slot's connection. It returns the
     * first tile found by binary search in a chunk directory, or null when no chunk holds it.
     */
    public final RasterTilePayload readChunkedTile(int zoom, int col, int row) {
        // Interleave column and row bits into a Morton code, zoom in the top bits.
        long morton = 0;
        // Column bits go to even positions and row bits to odd ones, using the low 24 bits of
        // each; col 3 and row 1 give 0b0111 = 7.
        for (int i = 0; i < 24; i++) {
            morton |= (long) ((col >> i) & 1) << (i * 2);
            morton |= (long) ((row >> i) & 1) << ((i * 2) + 1);
        }
        // Zoom occupies bit 48 and above, over the 48 Morton bits, so zoom 2 with Morton 7 gives
        // 2^49 + 7.
        long tileKey = morton | ((long) zoom << 48);
        List list = (List) ((Map) this.chunksByZoom).get(Integer.valueOf(zoom));
        // A zoom absent from the index yields no candidates and a null result.
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        List candidates;
        if (!list.isEmpty()) {
            // Clearing the low 8 bits gives the search floor; for key 2^49 + 7 the floor is 2^49.
            long lowerBound = tileKey & (-256L);
            int low = 0;
            int high = list.size();
            // First chunk whose min tile id is not below the lower bound.
            while (low < high) {
                int mid = (low + high) >>> 1;
                if (((MortonChunkRef) list.get(mid)).minTileId < lowerBound) {
                    low = mid + 1;
                    continue;
                }
                high = mid;
            }
            ArrayList matches = new ArrayList(4);
            // Scans forward while chunks start at or below the key, keeping those whose maxTileId
            // reaches it, up to 256 candidates; because the list is sorted by minTileId, the first
            // chunk that starts past the key ends the scan.
            for (; low < list.size() && matches.size() < 256; low++) {
                MortonChunkRef chunkRef = (MortonChunkRef) list.get(low);
                if (chunkRef.minTileId > tileKey) {
                    break;
                }
                if (tileKey <= chunkRef.maxTileId) {
                    matches.add(chunkRef);
                }
            }
            candidates = matches;
        } else {
            candidates = CollectionsKt.emptyList();
        }
        if (candidates.isEmpty()) {
            return null;
        }
        Iterator it = candidates.iterator();
        while (it.hasNext()) {
            long chunkId = ((MortonChunkRef) it.next()).chunkId;
            // XOR with the zoom shifted into the upper half keeps equal chunk ids at different
            // zooms apart in the cache, as long as the ids are below 2^32.
            long cacheKey = ((long) zoom << 32) ^ chunkId;
            CachedChunk cachedChunk = (CachedChunk) this.tileCache.get(cacheKey);
            // Folds the high half into the low half, clears the sign bit and takes the remainder
            // by 2, so the slot is 0 or 1; chunk id 5 gives slot 1.
            int slot = (int) ((((chunkId ^ (chunkId >>> 32)) & Long.MAX_VALUE) % 2));
            SQLiteDatabase database = null;
            if (cachedChunk == null) {
                // Under the instance monitor, openDatabase ensures that the primary connection and
                // the index exist. The slot's own connection is then opened read-only (flag 1 is
                // OPEN_READONLY) if it is missing or closed.
                synchronized (this) {
                    openDatabase();
                    SQLiteDatabase slotDatabase = this.databases[slot];
                    if (slotDatabase == null || !slotDatabase.isOpen()) {
                        this.databases[slot] = SQLiteDatabase.openDatabase(this.file.getAbsolutePath(), null, 1);
                    }
                    database = this.databases[slot];
                    Intrinsics.checkNotNull(database);
                }
            }
            if (cachedChunk == null) {
                synchronized (this.locks[slot]) {
                    // Checks the cache again under the slot lock, so two threads that miss the
                    // same chunk, which always share a slot, read it from the database only once.
                    cachedChunk = (CachedChunk) this.tileCache.get(cacheKey);
                    if (cachedChunk == null) {
                        Intrinsics.checkNotNull(database);
                        cachedChunk = readChunk(database, zoom, chunkId);
                        if (cachedChunk != null) {
                            this.tileCache.put(cacheKey, cachedChunk);
                        } else {
                            cachedChunk = null;
                        }
                    }
                }
                // A chunk row that is missing or has a null blob is skipped in favour of the next
                // candidate.
                if (cachedChunk == null) {
                    continue;
                }
            }
            byte[] directory = cachedChunk.directory;
            MortonDirectoryEntry entry = null;
            // A directory whose length is not a multiple of 20 is not searched, which leaves the
            // entry null so the next candidate is tried.
            if (directory.length % 20 == 0) {
                // 20-byte records sorted by tile key: key (8), offset (4), length (4), codec (1).
                ByteBuffer buffer = ByteBuffer.wrap(directory).order(ByteOrder.BIG_ENDIAN);
                int low = 0;
                int high = directory.length / 20 - 1;
                while (low <= high) {
                    int mid = (low + high) >>> 1;
                    int position = mid * 20;
                    long key = buffer.getLong(position);
                    if (key < tileKey) {
                        low = mid + 1;
                    } else if (key > tileKey) {
                        high = mid - 1;
                    } else {
                        // The codec byte is masked to the range 0 to 255; the remaining three
                        // bytes of each record are not read.
                        entry = new MortonDirectoryEntry(buffer.getInt(position + 8), buffer.getInt(position + 12), directory[position + 16] & 0xff);
                        break;
                    }
                }
            }
            // An entry with a negative offset, a zero length or a range past the end of the
            // payload is skipped, and the next candidate is tried.
            if (entry != null && entry.offset >= 0 && entry.length > 0) {
                int end = entry.length + entry.offset;
                byte[] payload = cachedChunk.payload;
                if (end <= payload.length) {
                    ArraysKt.copyOfRangeToIndexCheck(end, payload.length);
                    // The tile is copied out, so the cached payload array is not handed to
                    // callers.
                    byte[] tileBytes = Arrays.copyOfRange(payload, entry.offset, end);
                    Intrinsics.checkNotNullExpressionValue(tileBytes, "copyOfRange(...)");
                    return new RasterTilePayload(entry.codec, false, tileBytes);
                }
            }
        }
        return null;
    }

    /**
     * Builds the chunk index from this layer's raster_chunk rows and saves it to the sidecar file.
     */
    public final void writeIndex(SQLiteDatabase database) {
        // Returns early when readIndex has already filled the index from a valid sidecar, so the
        // query and the file write run only when there is no such sidecar.
        if (!((Map) this.chunksByZoom).isEmpty()) {
            return;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // Ordering by zoom and then min_tile_id gives each zoom's list the order that the lookup's
        // binary search needs.
        Cursor cursor = database.rawQuery("SELECT zoom_level,chunk_id,min_tile_id,max_tile_id FROM raster_chunk WHERE layer_id=? ORDER BY zoom_level,min_tile_id",
                new String[]{String.valueOf(this.layerId)});
        try {
            while (cursor.moveToNext()) {
                int zoom = cursor.getInt(0);
                MortonChunkRef chunkRef = new MortonChunkRef(cursor.getLong(1), cursor.getLong(2), zoom, cursor.getLong(3));
                Object zoomKey = Integer.valueOf(zoom);
                Object chunks = linkedHashMap.get(zoomKey);
                if (chunks == null) {
                    chunks = new ArrayList();
                    linkedHashMap.put(zoomKey, chunks);
                }
                ((List) chunks).add(chunkRef);
            }
        } catch (Throwable th) {
            CloseableKt.closeFinally(cursor, th);
            throw th;
        }
        CloseableKt.closeFinally(cursor, null);
        // The index is published before the sidecar write, so a failed write leaves lookups
        // working.
        this.chunksByZoom = linkedHashMap;
        File file = this.file;
        File indexFile = indexFile();
        // Writing to a .tmp file and then renaming it keeps a partly written file from ever
        // carrying the sidecar name.
        File tempFile = new File(indexFile.getParentFile(), indexFile.getName() + ".tmp");
        Object result;
        try {
            DataOutputStream stream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(tempFile)));
            try {
                // Header: magic, layer id, database size and modification time, entry count.
                stream.writeInt(1363364145);
                stream.writeInt(this.layerId != null ? this.layerId.intValue() : 0);
                // The length and modification time tie the sidecar to this exact database file;
                // readIndex rejects the sidecar when either differs.
                stream.writeLong(file.length());
                stream.writeLong(file.lastModified());
                int count = 0;
                for (Object chunks : linkedHashMap.values()) {
                    count += ((List) chunks).size();
                }
                stream.writeInt(count);
                // The TreeMap orders the zooms ascending while each zoom's chunks keep their query
                // order, so readIndex rebuilds lists sorted the same way.
                for (Object chunks : new TreeMap(linkedHashMap).values()) {
                    for (Object item : (List) chunks) {
                        MortonChunkRef chunkRef = (MortonChunkRef) item;
                        stream.writeInt(chunkRef.zoom);
                        stream.writeLong(chunkRef.chunkId);
                        stream.writeLong(chunkRef.minTileId);
                        stream.writeLong(chunkRef.maxTileId);
                    }
                }
            } catch (Throwable th) {
                CloseableKt.closeFinally(stream, th);
                throw th;
            }
            CloseableKt.closeFinally(stream, null);
            // Any old sidecar is removed before the rename.
            if (indexFile.exists()) {
                indexFile.delete();
            }
            if (!tempFile.renameTo(indexFile)) {
                throw new IllegalStateException("chunk sidecar rename failed");
            }
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // On any failure the temp file is deleted and the error is dropped; the in-memory index
        // stays in place.
        if ((result instanceof Result.Failure ? ((Result.Failure) result).exception : null) != null) {
            try {
                tempFile.delete();
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
    }

    public final CachedChunk readChunk(SQLiteDatabase database, int zoom, long chunkId) {
        Cursor cursor = database.rawQuery("SELECT directory_blob,payload_blob FROM raster_chunk WHERE layer_id=? AND zoom_level=? AND chunk_id=? LIMIT 1",
                new String[]{String.valueOf(this.layerId), String.valueOf(zoom), String.valueOf(chunkId)});
        CachedChunk cachedChunk = null;
        try {
            if (cursor.moveToFirst()) {
                byte[] blob = cursor.getBlob(0);
                if (blob != null) {
                    byte[] blob2 = cursor.getBlob(1);
                    if (blob2 != null) {
                        cachedChunk = new CachedChunk(blob, blob2);
                    }
                }
            }
        } catch (Throwable th) {
            CloseableKt.closeFinally(cursor, th);
            throw th;
        }
        CloseableKt.closeFinally(cursor, null);
        return cachedChunk;
    }

    /**
     * Names a hidden file next to the database; for tiles.db and layer 3 it is
     * .tiles.db.3.chunkidx-v1, and a null layer uses 0.
     */
    public final File indexFile() {
        Integer layerId = this.layerId;
        return new File(this.file.getParentFile(),
                "." + this.file.getName() + "." + (layerId != null ? layerId.intValue() : 0) + ".chunkidx-v1");
    }

    /**
     * Loads the chunk index from the sidecar when the sidecar matches this database and layer.
     */
    public final void readIndex() {
        File file = this.file;
        File indexFile = indexFile();
        if (!indexFile.isFile()) {
            return;
        }
        Object result;
        try {
            DataInputStream dataInputStream = new DataInputStream(new BufferedInputStream(new FileInputStream(indexFile)));
            boolean valid = false;
            try {
                // The file is accepted only if the magic, a non-null layer id, the database length
                // and the modification time all match and the count lies from 1 to 1000000.
                // Otherwise the index stays empty, and openDatabase rebuilds it through
                // writeIndex.
                if (dataInputStream.readInt() == 1363364145) {
                    int storedLayerId = dataInputStream.readInt();
                    Integer layerId = this.layerId;
                    if (layerId != null && storedLayerId == layerId.intValue()
                            && dataInputStream.readLong() == file.length()
                            && dataInputStream.readLong() == file.lastModified()) {
                        int count = dataInputStream.readInt();
                        if (1 <= count && count < 1000001) {
                            LinkedHashMap linkedHashMap = new LinkedHashMap();
                            for (int i = 0; i < count; i++) {
                                int zoom = dataInputStream.readInt();
                                long chunkId = dataInputStream.readLong();
                                long minTileId = dataInputStream.readLong();
                                long maxTileId = dataInputStream.readLong();
                                MortonChunkRef chunkRef = new MortonChunkRef(chunkId, minTileId, zoom, maxTileId);
                                Object zoomKey = Integer.valueOf(zoom);
                                Object chunks = linkedHashMap.get(zoomKey);
                                if (chunks == null) {
                                    chunks = new ArrayList();
                                    linkedHashMap.put(zoomKey, chunks);
                                }
                                ((List) chunks).add(chunkRef);
                            }
                            this.chunksByZoom = linkedHashMap;
                            valid = true;
                        }
                    }
                }
            } catch (Throwable th) {
                CloseableKt.closeFinally(dataInputStream, th);
                throw th;
            }
            CloseableKt.closeFinally(dataInputStream, null);
            // A mismatch leaves the file in place, and writeIndex replaces it later.
            if (!valid) {
                return;
            }
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // A read error, such as an EOFException from a truncated file, deletes the sidecar. The
        // map is assigned only after every entry has been read, so it stays empty.
        if ((result instanceof Result.Failure ? ((Result.Failure) result).exception : null) != null) {
            try {
                indexFile.delete();
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
    }

    /**
     * When the primary connection is missing or closed, this tries the sidecar first, opens the
     * file read-only and then lets writeIndex rebuild the index if the sidecar gave none. Index
     * loading runs only on these reopenings.
     */
    public final synchronized SQLiteDatabase openDatabase() {
        SQLiteDatabase database = this.databases[0];
        if (database == null || !database.isOpen()) {
            if (this.layerId != null && ((Map) this.chunksByZoom).isEmpty()) {
                readIndex();
            }
            this.databases[0] = SQLiteDatabase.openDatabase(this.file.getAbsolutePath(), null, 1);
            if (this.layerId != null) {
                SQLiteDatabase opened = this.databases[0];
                Intrinsics.checkNotNull(opened);
                writeIndex(opened);
            }
        }
        SQLiteDatabase primary = this.databases[0];
        Intrinsics.checkNotNull(primary);
        return primary;
    }
}
