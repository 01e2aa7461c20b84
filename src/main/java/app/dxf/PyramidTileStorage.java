package app.dxf;

import android.util.Log;

import app.survey.SurveyRecordUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlin.collections.MapsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class PyramidTileStorage {
    public static final LinkedHashMap sources;
    public static final LinkedHashMap cancelables;
    public static final MutableStateFlow sourceNames;
    static {
        CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));
        sources = new LinkedHashMap();
        cancelables = new LinkedHashMap();
        sourceNames = StateFlowKt.MutableStateFlow(MapsKt.emptyMap());
    }
    public static void removeSource(String sourceFileName) {
        Intrinsics.checkNotNullParameter(sourceFileName, "sourceFileName");
        LinkedHashMap tiles = sources;
        LinkedHashMap cancelables = PyramidTileStorage.cancelables;
        // Any pending job is cancelled before its entries are removed.
        Job job = (Job) cancelables.get(sourceFileName);
        if (job != null) {
            job.cancel((CancellationException) null);
        }
        tiles.remove(sourceFileName);
        cancelables.remove(sourceFileName);
        MutableStateFlow flow = sourceNames;
        Map names = (Map) flow.getValue();
        Intrinsics.checkNotNullParameter(names, "<this>");
        // The published map is replaced with an edited copy, never changed in place. An empty
        // result becomes emptyMap(), the same value set at startup.
        Map namesCopy = MapsKt.toMutableMap(names);
        namesCopy.remove(sourceFileName);
        int size = namesCopy.size();
        if (size != 0) {
            if (size == 1) {
                namesCopy = MapsKt.toSingletonMap(namesCopy);
            }
        } else {
            namesCopy = MapsKt.emptyMap();
        }
        flow.setValue(namesCopy);
        String tilesKey = SurveyRecordUtils.hashFileName(sourceFileName);
        // Tiles sit in a directory keyed by hashFileName (MD5) of the file name. A delete failure is only
        // logged, so the in-memory removal still stands.
        try {
            File tilesDir = SurveyRecordUtils.tileRoot(tilesKey);
            if (tilesDir.exists()) {
                FilesKt.deleteRecursively(tilesDir);
            }
        } catch (Exception e) {
            Log.w("PyramidTileStorage", "删除瓦片失败: " + e.getMessage());
        }
    }
}
