/*
 * Runs one of three deferred actions, chosen by stateId, when invoked. The generic fields cell,
 * target, index and source take a different meaning for each constructor. Action 0 flips the
 * visibility of every layer named like target in the document held by cell and publishes the new
 * document. Then, if source holds a project id, it writes each layer's visibility and colour to
 * map_layer_state in one transaction. Action 1 hands a fetched raster tile payload to the tile
 * cache's decode queue, or only clears the key from the cache's inFlight set. Any other stateId
 * stores a form group id and an index in two UI states.
 */
package app.dxf;

import android.content.ContentValues;

import java.util.ArrayList;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import app.survey.FormGroupConfig;
import app.survey.db.UnifiedDatabase;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.text.StringsKt;

public final class LayerStateTask extends Lambda implements Function0 {
    public final int stateId;
    public final Object cell;
    public final Object target;
    public final int index;
    public final Object source;

    /**
     * Sets stateId 0. cell holds the document, target is the layer to toggle, source holds the
     * project id, and index is the count passed to copy.
     */
    public LayerStateTask(MutableState mutableState, DxfLayer dxfLayer, int i, MutableState mutableState2) {
        super(0);
        this.stateId = 0;
        this.cell = mutableState;
        this.target = dxfLayer;
        this.index = i;
        this.source = mutableState2;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        int i = this.index;
        Object obj = this.source;
        Object cell = this.cell;
        switch (this.stateId) {
            case 0: {
                MutableState mutableState = (MutableState) cell;
                DxfDocument dxfDocument = (DxfDocument) mutableState.getValue();
                Intrinsics.checkNotNull(dxfDocument);
                DxfDocument dxfDocument2 = (DxfDocument) mutableState.getValue();
                Intrinsics.checkNotNull(dxfDocument2);
                Iterable iterable = dxfDocument2.layers;
                // Layers are matched by name alone, so every layer sharing target's name is
                // flipped. The others are added unchanged, in their original order.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Object obj2 : iterable) {
                    DxfLayer dxfLayer2 = (DxfLayer) obj2;
                    if (Intrinsics.areEqual(dxfLayer2.name, ((DxfLayer) target).name)) {
                        // Mask 115 leaves bit 8 clear, so index replaces the layer's entityCount
                        // while visibility is inverted.
                        dxfLayer2 = DxfLayer.copy(dxfLayer2, !dxfLayer2.visible, i, 115);
                    }
                    arrayList.add(dxfLayer2);
                }
                // The state gets a new document rather than a mutated one, so Compose observers
                // see the change. Persistence below runs only after this.
                mutableState.setValue(DxfDocument.copy(dxfDocument, arrayList, null, 0L, null, null, null, null, null, 1022));
                // A null project id skips persistence, and the visibility change then lives only
                // in memory.
                String str = (String) ((MutableState) obj).getValue();
                if (str != null) {
                    // The document is read back after setValue, so the saved rows reflect the
                    // toggled list.
                    DxfDocument dxfDocument3 = (DxfDocument) mutableState.getValue();
                    Intrinsics.checkNotNull(dxfDocument3);
                    Iterable layers = dxfDocument3.layers;
                    String projectId = sanitizeProjectId(str);
                    SQLiteDatabase database = UnifiedDatabase.database;
                    // The in-memory toggle has already been applied by the time this throws.
                    if (database == null) {
                        throw new IllegalStateException("UnifiedDatabase \u672a\u521d\u59cb\u5316\uff0c\u8bf7\u5148\u8c03\u7528 init()");
                    }
                    if (projectId == null || StringsKt.isBlank(projectId)) {
                        projectId = "default";
                    }
                    // All rows commit together. setTransactionSuccessful is reached only if every
                    // insert returns without throwing, and endTransaction in finally rolls back
                    // otherwise, so a failure leaves no partial layer set.
                    database.beginTransaction();
                    try {
                        for (Object obj3 : layers) {
                            DxfLayer layer = (DxfLayer) obj3;
                            ContentValues values = new ContentValues();
                            values.put("project_id", projectId);
                            values.put("layer_name", layer.name);
                            // Visibility is stored as 1 or 0. line_width is always written as
                            // null, and updated_at takes the current wall-clock milliseconds.
                            values.put("visible", Integer.valueOf(layer.visible ? 1 : 0));
                            values.put("color", UnifiedDatabase.parseColor(layer.color));
                            values.putNull("line_width");
                            values.put("updated_at", Long.valueOf(System.currentTimeMillis()));
                            // 5: replace an existing row
                            database.insertWithOnConflict("map_layer_state", null, values, 5);
                        }
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                }
                return unit;
            }
            case 1: {
                // A null element takes the first branch below.
                RasterTilePayload rasterTilePayload = (RasterTilePayload) ((ObjectRef) cell).element;
                TileCache tileCache = (TileCache) obj;
                RasterTileKey rasterTileKey = (RasterTileKey) target;
                // With no payload, the key is passed to rememberKey and dropped from inFlight, and
                // nothing is queued.
                if (rasterTilePayload == null) {
                    tileCache.rememberKey(rasterTileKey);
                    tileCache.inFlight.remove(rasterTileKey);
                } else if (tileCache.closed) {
                    tileCache.inFlight.remove(rasterTileKey);
                } else {
                    int i2 = i;
                    // The key stays in inFlight while queued. The two TaskRemover instances, kinds
                    // 1 and 2, are passed as the completion and error actions, and both remove it.
                    TileDecodeJob decodeJob = new TileDecodeJob(tileCache, rasterTilePayload, rasterTileKey, null);
                    TaskRemover onComplete = new TaskRemover(tileCache, rasterTileKey, 1);
                    TaskRemover onError = new TaskRemover(tileCache, rasterTileKey, 2);
                    tileCache.secondaryFetcher.enqueue(rasterTileKey, i2, decodeJob, onComplete, onError);
                }
                return unit;
            }
            default: {
                // stateId 2 (the form group selection); any other value passed to the third
                // constructor lands here too.
                String str2 = ((FormGroupConfig) obj).id;
                ((MutableState) cell).setValue(str2);
                ((MutableIntState) target).setIntValue(i);
                return unit;
            }
        }
    }

    /**
     * The project id the layer rows are stored under: the id without surrounding blanks. A blank
     * result is mapped to "default" by the caller.
     */
    private static String sanitizeProjectId(String projectId) {
        // Trim removes leading and trailing whitespace. For example, "  p1 " becomes "p1", and "
        // " becomes an empty string.
        return StringsKt.trim((CharSequence) projectId).toString();
    }

    /**
     * Sets stateId 1. cell is the holder filled by the fetch step, source is the cache, target is
     * the tile key, and index is the value handed to enqueue.
     */
    public LayerStateTask(ObjectRef objectRef, TileCache tileCache, RasterTileKey rasterTileKey, int i) {
        super(0);
        this.stateId = 1;
        this.cell = objectRef;
        this.source = tileCache;
        this.target = rasterTileKey;
        this.index = i;
    }

    /**
     * The caller chooses stateId. Here 2 sets the form group.
     */
    public LayerStateTask(Object obj, int i, MutableState mutableState, MutableIntState countState, int i2) {
        super(0);
        this.stateId = i2;
        this.source = obj;
        this.index = i;
        this.cell = mutableState;
        this.target = countState;
    }
}
