/*
 * Decides whether one line segment, given in project coordinates, goes into a capped list for
 * drawing, and at what line width. addVisibleSegment checks the list against limit first, then
 * shifts both ends by the origin of context, drops ends that are not finite, tests the segment's
 * bounding box against viewport and finally drops pieces too short on screen at scale. Besides
 * segments, the shared truncated flag is the only state it writes; the Boolean result tells the
 * caller whether to keep feeding segments.
 */
package app.dxf.entities

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.database.sqlite.SQLiteBlobTooBigException
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.autoSaver
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.util.lerp
import app.dxf.BoundingBox
import app.dxf.ChunkDescriptor
import app.dxf.DxfState
import app.dxf.PackageInfo
import app.dxf.ProjectCoordinateContext
import app.dxf.QdpackUtils
import app.dxf.SegmentStyle
import app.dxf.SqliteHeader
import app.dxf.VectorSegment
import app.dxf.WindowCursorFactory
import app.geometry.DistanceMetric
import com.telbero.jingling.MainActivity
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.sqrt
import org.json.JSONException
import org.json.JSONObject

// App part of QdPackImport.kt that nothing can compile yet (kept unchanged, out of the build):
// - addVisibleSegment: needs app.dxf.SegmentStyle (emphasized / subdued), a class that exists nowhere in the tree
//   and that nothing constructs; nothing in the tree calls addVisibleSegment either (names.tsv: a MapRenderer
//   line-segment helper). Writing SegmentStyle would mean inventing it from this one reader.

abstract class QdPackImport {
    companion object {
        /**
         * Adds the segment, shifted into the project origin, when it is finite and touches [viewport].
         * Returns false only when [limit] has been reached.
         */
        @JvmStatic
        fun addVisibleSegment(
            segments: ArrayList<VectorSegment>,
            limit: Int,
            truncated: Ref.BooleanRef,
            context: ProjectCoordinateContext,
            viewport: BoundingBox,
            scale: Float,
            x1: Double,
            y1: Double,
            x2: Double,
            y2: Double,
            color: Int,
            style: SegmentStyle
        ): Boolean {
            // Checked before anything else, so the call that fills the last free slot still
            // returns true and only the next call returns false. Skipped segments never count
            // toward limit, and with limit 0 the first call already sets truncated.
            if (segments.size >= limit) {
                truncated.element = true
                return false
            }
            // Both ends are shifted before any test, so viewport must be in the same
            // origin-relative units.
            val originX = context.originX
            val startX = x1 - originX
            val originY = context.originY
            val startY = y1 - originY
            val endX = x2 - originX
            val endY = y2 - originY
            // NaN or infinite ends are dropped without touching truncated and still return true,
            // so the caller goes on.
            if (!startX.isFinite() || !startY.isFinite() || !endX.isFinite() || !endY.isFinite()) {
                return true
            }
            val minX = minOf(startX, endX)
            val minY = minOf(startY, endY)
            val maxX = maxOf(startX, endX)
            val maxY = maxOf(startY, endY)
            // Inclusive overlap of bounding boxes: a segment that only touches an edge is kept,
            // and so is a diagonal whose box crosses a viewport corner even if the line passes
            // outside.
            if (maxX >= viewport.minX && minX <= viewport.maxX && maxY >= viewport.minY && minY <= viewport.maxY) {
                val dx = endX - startX
                val dy = endY - startY
                // Example: ends (0,0) and (0.3,0.4) at scale 0.5 give 0.5 × 0.5 = 0.25 on screen.
                val screenLength = sqrt(dy * dy + dx * dx) * scale
                val emphasized = style.emphasized
                // The 0.25 example above is kept only when emphasized; a dropped short segment
                // still returns true.
                if (screenLength < (if (emphasized) 0.1 else 0.35)) {
                    return true
                }
                // emphasized wins over subdued when both are set.
                val width = if (emphasized) 1.55f else if (style.subdued) 0.85f else 1.15f
                segments.add(VectorSegment(startX, startY, endX, endY, color, width))
            }
            return true
        }

    }
}
