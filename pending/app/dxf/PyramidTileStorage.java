package app.dxf;

import android.util.Log;

import app.survey.SurveyRecordUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class PyramidTileStorage {
    public static final LinkedHashMap sources;
    public static final LinkedHashMap cancelables;
    public static final g2.E sourceNames;
    static {
        d2.y_2.a(y1.z1_2.I0(d2.y_2.b(), d2.G_2.a));
        sources = new LinkedHashMap();
        cancelables = new LinkedHashMap();
        sourceNames = g2.u_2.b(H1.x_2.a);
    }
    public static void removeSource(String sourceFileName) {
        U1.i_2.e(sourceFileName, "sourceFileName");
        LinkedHashMap tiles = sources;
        if (tiles.get(sourceFileName) != null) throw new ClassCastException();
        LinkedHashMap cancelables = PyramidTileStorage.cancelables;
        // Any pending job is cancelled before its entries are removed.
        d2.Z_2 job = (d2.Z_2) cancelables.get(sourceFileName);
        if (job != null) {
            job.a(null);
        }
        tiles.remove(sourceFileName);
        cancelables.remove(sourceFileName);
        g2.E flow = sourceNames;
        Map names = (Map) flow.getValue();
        U1.i_2.e(names, "<this>");
        // The published map is replaced with an edited copy, never changed in place. An empty
        // result becomes H1.x_2.a, the same value set at startup.
        Map namesCopy = H1.A_2.q0(names);
        namesCopy.remove(sourceFileName);
        int size = namesCopy.size();
        if (size != 0) {
            if (size == 1) {
                namesCopy = H1.A_2.r0(namesCopy);
            }
        } else {
            namesCopy = H1.x_2.a;
        }
        flow.h(null, namesCopy);
        String tilesKey = SurveyRecordUtils.md5Hex(sourceFileName);
        // Tiles sit in a directory keyed by md5Hex of the file name. A delete failure is only
        // logged, so the in-memory removal still stands.
        try {
            File tilesDir = SurveyRecordUtils.getTilesDir(tilesKey);
            if (tilesDir.exists()) {
                R1.l_2.Y(tilesDir);
            }
        } catch (Exception e) {
            Log.w("PyramidTileStorage", "删除瓦片失败: " + e.getMessage());
        }
    }
}
