/*
 * Draws a survey point marker as a crosshair, a ring, an optional inner disc, a center dot and a
 * text label, and handles hitting, moving, resizing and JSON export. The label comes from
 * getLabel, which hides all text while collectStatus is "EMPTY" and otherwise picks text from the
 * record fields. Drawing, hit testing and screen bounds each convert posX and posY with
 * TransformableShape.toScreen and derive the radius from textSize and zoom. Moving a point calls
 * reset, which rebuilds defaultBounds from the current label. The label text size is set on the
 * shared labelPaint, so drawing and bounds both change that paint.
 */
package app.dxf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.survey.BasemapStorage;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import org.json.JSONObject;

public final class NamedItem extends TransformableShape {
    public static final int DEFAULT_KIND;
    public final ShapeKind type;
    public double posX;
    public double posY;
    /**
     * Shown only when the chosen base code and ownerName are both blank. It is written to JSON
     * under "label".
     */
    public String label2;
    public String recordId;
    public String pointUuid;
    
    /**
     * Base marker size. resizeBy keeps it within [8, 80], and BasemapStorage.computeScaleFactor
     * turns it into the on-screen radius.
     */
    public float textSize;
    
    public String code;
    public String ownerName;
    public String parcelCodeShort;
    public String preNumber;
    public String importSource;
    /**
     * While this is exactly "EMPTY", the label is empty and no inner disc is drawn.
     */
    public String collectStatus;

    static {
        DEFAULT_KIND = 0;
    }
    
    public NamedItem() {
        this.type = ShapeKind.POINT;
        this.label2 = "";
        this.pointUuid = "";
        this.textSize = 36.0f;
        this.code = "";
        this.ownerName = "";
        this.parcelCodeShort = "";
        this.preNumber = "";
        this.importSource = "";
        this.collectStatus = "EMPTY";
    }
    
    @Override
    public ShapeKind getTool() {
        return this.type;
    }
    
    /**
     * setLabel does not change what this returns while collectStatus is "EMPTY".
     */
    public String getLabel() {
        if (Intrinsics.areEqual(collectStatus, "EMPTY")) return "";
        return getDisplayText();
    }
    
    public void setLabel(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        label2 = value;
    }
    
    /**
     * For "signature_db" imports the first non-blank of parcelCodeShort, preNumber and code is
     * used; other imports use preNumber, then code. For example, preNumber "P7" with ownerName
     * "Owner" gives "P7 Owner". If every field is blank, label2 is returned.
     */
    public String getDisplayText() {
        String base = "";
        if (Intrinsics.areEqual(importSource, "signature_db")) {
            base = parcelCodeShort;
            if (StringsKt.isBlank(base)) {
                base = preNumber;
                if (StringsKt.isBlank(base)) base = code;
            }
        } else {
            base = preNumber;
            if (StringsKt.isBlank(base)) base = code;
        }
        if (!StringsKt.isBlank(base) && !StringsKt.isBlank(ownerName)) {
            return base + " " + ownerName;
        } else if (StringsKt.isBlank(base)) {
            if (!StringsKt.isBlank(ownerName)) return ownerName;
            return label2;
        }
        return base;
    }
    
    @Override
    public void drawContent(Canvas canvas, float zoom, float sx, float sy) {
        Pair scr = TransformableShape.toScreen(posX, posY, zoom, sx, sy);
        float scrX = ((Number)scr.getFirst()).floatValue();
        float scrY = ((Number)scr.getSecond()).floatValue();
        
        float zoomedSize = BasemapStorage.computeScaleFactor(textSize, zoom);
        // A selected marker gets a ring 4 px larger, and the crosshair and label offset grow with
        // it.
        if (selected) zoomedSize += 4.0f;
        
        float halfIcon = zoomedSize;
        Paint accent = thinStrokePaint;
        accent.setColor(-14326805);
        // The alpha set here stays on the shared thinStrokePaint after this call.
        accent.setAlpha(128);
        canvas.drawLine(scrX - halfIcon, scrY, scrX + halfIcon, scrY, accent);
        canvas.drawLine(scrX, scrY - halfIcon, scrX, scrY + halfIcon, accent);
        
        Paint ring = getStrokePaint();
        ring.setStrokeWidth(selected ? 4.0f : 3.0f);
        ring.setColor(-14326805);
        canvas.drawCircle(scrX, scrY, zoomedSize, ring);
        
        Paint fill = fillPaint;
        // The fill paint is created on first use and kept in fillPaint for later draws.
        if (fill == null) {
            fill = new Paint();
            fill.setStyle(Paint.Style.FILL);
            fill.setAntiAlias(true);
            fillPaint = fill;
        }
        if (!Intrinsics.areEqual(collectStatus, "EMPTY")) {
            // Translucent inner disc marks a collected point
            int statusColor = 1495622635;
            fill.setColor(statusColor);
            canvas.drawCircle(scrX, scrY, zoomedSize - 4.0f, fill);
        }
        // The center dot is drawn after the disc so it stays visible on top.
        fill.setColor(-14326805);
        canvas.drawCircle(scrX, scrY, 4.0f, fill);
        
        String label = getLabel();
        if (!StringsKt.isBlank(label)) {
            Paint paint = TransformableShape.labelPaint;
            // Zoom is clamped to [0.25, 4], its square root is multiplied by 22, and the result is
            // clamped to [18, 44]. Zoom 1 gives 22, zoom 4 gives 44, and zoom 0.25 gives 11, which
            // is raised to 18. getScreenBounds repeats this formula.
            float levels = RangesKt.coerceIn(zoom, 0.25f, 4.0f);
            float textTarget = (float) Math.sqrt(levels) * 22.0f;
            paint.setTextSize(RangesKt.coerceIn(textTarget, 18.0f, 44.0f));
            paint.setColor(-14326805);
            canvas.drawText(label, scrX + halfIcon + 8.0f, scrY + 8.0f, paint);
        }
        // Called last so the selection handles are drawn over the marker.
        draw(canvas, zoom, sx, sy);
    }
    
    @Override
    public void draw(Canvas canvas, float zoom, float sx, float sy) {
        // Handles appear only for a selected point: a circle of radius 24 and four arrows of
        // length 55.
        if (!selected) return;
        Pair scr = TransformableShape.toScreen(posX, posY, zoom, sx, sy);
        float cx = ((Number)scr.getFirst()).floatValue();
        float cy = ((Number)scr.getSecond()).floatValue();
        float r = 24.0f;
        canvas.drawCircle(cx, cy, r, TransformableShape.centerFillPaint);
        canvas.drawCircle(cx, cy, r, TransformableShape.handleStrokePaint);
        float off = 55.0f;
        Paint paint = TransformableShape.axisPaint;
        TransformableShape.drawArrow(canvas, cx, cy, cx, cy - off, paint);
        TransformableShape.drawArrow(canvas, cx, cy, cx + off, cy, paint);
        TransformableShape.drawArrow(canvas, cx, cy, cx, cy + off, paint);
        TransformableShape.drawArrow(canvas, cx, cy, cx - off, cy, paint);
    }
    
    @Override
    public boolean onPointerDown(float sx, float sy, float minDist, float zoom, float panX, float panY) {
        Pair scr = TransformableShape.toScreen(posX, posY, zoom, panX, panY);
        float cx = ((Number)scr.getFirst()).floatValue();
        float cy = ((Number)scr.getSecond()).floatValue();
        float radius = BasemapStorage.computeScaleFactor(textSize, zoom);
        double dist = Math.sqrt((sx - cx) * (sx - cx) + (sy - cy) * (sy - cy));
        // The touch radius is the larger of minDist and the marker radius. For example, minDist 20
        // and radius 36 accept touches closer than 36.
        return dist < Math.max(minDist, radius);
    }
    
    @Override
    public DragMode hitTest(float sx, float sy, float zoom, float panX, float panY) {
        Pair scr = TransformableShape.toScreen(posX, posY, zoom, panX, panY);
        float cx = ((Number)scr.getFirst()).floatValue();
        float cy = ((Number)scr.getSecond()).floatValue();
        double dist = Math.sqrt((sx - cx) * (sx - cx) + (sy - cy) * (sy - cy));
        // The drag zone is a fixed 32 px regardless of zoom, and this method never returns any
        // mode other than CENTER_MOVE or NONE.
        if (dist < 32.0f) return DragMode.CENTER_MOVE;
        return DragMode.NONE;
    }
    
    @Override
    public void moveBy(double deltaX, double deltaY) {
        posX += deltaX;
        posY += deltaY;
        // Rebuilds defaultBounds at the new position.
        reset();
    }
    
    @Override
    public void resizeBy(double pivotX, double pivotY, float scaleX, float scaleY) {
        float delta = Math.max(scaleX, scaleY);
        // The size is scaled by the larger of the two factors and kept in [8, 80]. The pivot
        // arguments are not used.
        textSize = RangesKt.coerceIn(textSize * delta, 8.0f, 80.0f);
    }
    
    @Override
    public RectF getScreenBounds(float zoom, float panX, float panY) {
        Pair scr = TransformableShape.toScreen(posX, posY, zoom, panX, panY);
        float cx = ((Number)scr.getFirst()).floatValue();
        float cy = ((Number)scr.getSecond()).floatValue();
        float radius = BasemapStorage.computeScaleFactor(textSize, zoom);
        if (selected) radius += 4.0f;
        
        String label = getLabel();
        float width = 0.0f;
        Paint paint = TransformableShape.labelPaint;
        float levels = RangesKt.coerceIn(zoom, 0.25f, 4.0f);
        float textTarget = (float) Math.sqrt(levels) * 22.0f;
        // The text size is set on labelPaint even when the label is blank, so this call changes
        // the shared paint either way.
        paint.setTextSize(RangesKt.coerceIn(textTarget, 18.0f, 44.0f));
        if (!StringsKt.isBlank(label)) {
             width = paint.measureText(label) + 8.0f;
        }
        // The box extends to the right by the label width plus 8, matching where drawContent
        // places the text.
        return new RectF(cx - radius, cy - radius, cx + radius + width, cy + radius);
    }
    
    @Override
    public JSONObject toJson() {
        // The output holds label2 rather than the display text, and a null recordId is written as
        // "".
        try {
            JSONObject obj = new JSONObject();
            obj.put("posX", posX);
            obj.put("posY", posY);
            obj.put("label", label2);
            String rid = recordId; if (rid == null) rid = ""; obj.put("recordId", rid);
            obj.put("pointUuid", pointUuid);
            obj.put("color", highlightColor);
            obj.put("code", code);
            obj.put("ownerName", ownerName);
            obj.put("parcelCodeShort", parcelCodeShort);
            obj.put("preNumber", preNumber);
            obj.put("importSource", importSource);
            obj.put("collectStatus", collectStatus);
            return obj;
        } catch (Throwable thrown) {
            // JSONObject.put with a double throws JSONException for NaN or infinite positions, and
            // that exception is rethrown here unchanged.
            throw sneakyThrow(thrown);
        }
    }
    
    @Override
    public void reset() {
        String lbl = getLabel();
        float textWidth = 0.0f;
        if (!StringsKt.isBlank(lbl)) {
             float estimatedCharWidth = 12.0f; 
             // The width is estimated at 12 units per character. For example, a 9-character label
             // adds 108 to the right edge of the box around posX and posY.
             textWidth = lbl.length() * estimatedCharWidth;
        }
        defaultBounds = new RectF((float)posX - 5.0f, (float)posY - 5.0f, (float)posX + 5.0f + textWidth, (float)posY + 5.0f);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable propagates, and the
        // RuntimeException return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
