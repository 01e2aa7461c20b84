/*
 * Each static method wraps one Android framework call, applied to a window layout, image decoder,
 * SQLite cursor or StaticLayout builder that the caller passes in. The one exception builds and
 * returns a new CursorWindow. Keeping these calls in one place keeps the newer-API usage out of
 * the callers.
 */
package app.dxf;

import android.database.CursorWindow;
import android.database.sqlite.SQLiteCursor;
import android.graphics.ImageDecoder;
import android.text.StaticLayout;
import android.view.WindowManager;

// 封装需要较新 Android API 的调用
public abstract class AndroidCompat {
    public static void setCutoutAlways(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = 3;
    }
    public static void setCutoutShortEdges(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = 1;
    }
    public static void setSoftwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(1);
    }
    public static void setForwardOnly(SQLiteCursor cursor) {
        cursor.setFillWindowForwardOnly(true);
    }
    /**
     * The window is named qdpack_chunk_batch and sized 16777216 bytes, which is 16 MiB. Each call
     * creates a new window.
     */
    public static CursorWindow createChunkCursorWindow() {
        return new CursorWindow("qdpack_chunk_batch", 16777216L);
    }
    public static void disableMutableRequired(ImageDecoder decoder) {
        decoder.setMutableRequired(false);
    }
    public static void setLineSpacingFromFallbacks(StaticLayout.Builder builder, boolean z) {
        builder.setUseLineSpacingFromFallbacks(z);
    }
}
