package app.dxf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * The tile matrix set of a raster pack. CadSurfaceView.loadRasterLayers takes it from the pack's
 * manifest.json (parseTileSource) and, without one, from the tile_matrix_* keys of the pack
 * database's package_meta table (readValue).
 */
public final class PackMetadata {

    /** The package_meta keys that describe the tile matrix set, in the order they are read. */
    public static final Set<String> keys = (LinkedHashSet<String>) SetsKt.linkedSetOf("tile_matrix_set_id",
            "tile_matrix_tile_size", "tile_matrix_origin_x", "tile_matrix_origin_y", "tile_matrix_row_direction",
            "tile_matrix_min_zoom", "tile_matrix_max_zoom", "tile_matrix_world_units_per_pixel_at_zoom0");

    private PackMetadata() {
    }

    /**
     * The value stored under key in package_meta, or "" when the key, its value or the table is
     * missing, so the caller's defaults apply (the same rule as MetaReader.readString for
     * project_meta).
     */
    public static String readValue(SQLiteDatabase database, String key) {
        try {
            Cursor cursor = database.rawQuery("SELECT value FROM package_meta WHERE key=? LIMIT 1", new String[]{key});
            try {
                String value = cursor.moveToFirst() ? cursor.getString(0) : null;
                return value != null ? value : "";
            } finally {
                cursor.close();
            }
        } catch (RuntimeException e) {
            return "";
        }
    }

    // Moved here from app.photo.MapUtils (pending, an R8-merged static class): the manifest.json
    // "tileMatrixSet" reader CadSurfaceView calls.
    /**
     * A null object gives null. Each missing key takes the default shown.
     */
    public static TileMatrixSetDef parseTileSource(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        String optString = jSONObject.optString("id", "qd-local-1");
        Intrinsics.checkNotNullExpressionValue(optString, "optString(...)");
        int i = jSONObject.optInt("tileSize", 256);
        double dOptDouble = jSONObject.optDouble("originX", 0.0d);
        double dOptDouble2 = jSONObject.optDouble("originY", 0.0d);
        String string2 = jSONObject.optString("rowDirection", "up");
        Intrinsics.checkNotNullExpressionValue(string2, "optString(...)");
        return new TileMatrixSetDef(optString, i, dOptDouble, dOptDouble2, string2, jSONObject.optInt("minZoom", 0), jSONObject.optInt("maxZoom", 8), jSONObject.optDouble("worldUnitsPerPixelAtZoom0", 8.0d));
    }
}
