/*
 * Represents an immutable text entity anchored at a single point, carrying its layer, handle,
 * content, height, alignments and optional color. bounds is the anchor point alone, so the text
 * extent plays no part in it. translateX returns a new instance with only x changed. equals,
 * hashCode and toString cover all nine fields.
 */
package app.dxf;

import kotlin.jvm.internal.Intrinsics;

public final class TextElement extends MapEntity {
    public final String layer;
    public final String handle;
    /**
     * x and y are the anchor. bounds and translateX use only these coordinates.
     */
    public final double x;
    public final double y;
    public final String content;
    public final double height;
    public final int hAlign;
    public final int vAlign;
    /**
     * A null color means the entity has none of its own.
     */
    public final Integer color;

    public TextElement(String layer, String handle, double x, double y, String content, double height, int hAlign, int vAlign,
                      Integer color) {
        Intrinsics.checkNotNullParameter(layer, "layer");
        Intrinsics.checkNotNullParameter(handle, "handle");
        Intrinsics.checkNotNullParameter(content, "content");
        this.layer = layer;
        this.handle = handle;
        this.x = x;
        this.y = y;
        this.content = content;
        this.height = height;
        this.hAlign = hAlign;
        this.vAlign = vAlign;
        this.color = color;
    }

    @Override
    public final BoundingBox bounds() {
        return new BoundingBox(this.x, this.y, this.x, this.y);
    }

    @Override
    public final Integer getColor() {
        return this.color;
    }

    @Override
    public final String getLayer() {
        return this.layer;
    }

    @Override
    public final MapEntity translateX(double dx) {
        String layer = this.layer;
        Intrinsics.checkNotNullParameter(layer, "layer");
        String handle = this.handle;
        Intrinsics.checkNotNullParameter(handle, "handle");
        String content = this.content;
        Intrinsics.checkNotNullParameter(content, "content");
        double newX = this.x + dx;
        int vAlign = this.vAlign;
        Integer color = this.color;
        return new TextElement(layer, handle, newX, this.y, content, this.height, this.hAlign, vAlign, color);
    }

    /**
     * Double.compare makes NaN coordinates equal and separates 0.0 from -0.0, consistent with
     * Double.hashCode.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextElement)) {
            return false;
        }
        TextElement that = (TextElement)other;
        if (!Intrinsics.areEqual(this.layer, that.layer)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.handle, that.handle)) {
            return false;
        }
        if (Double.compare(this.x, that.x) != 0) {
            return false;
        }
        if (Double.compare(this.y, that.y) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, that.content)) {
            return false;
        }
        if (Double.compare(this.height, that.height) != 0) {
            return false;
        }
        if (this.hAlign != that.hAlign) {
            return false;
        }
        if (this.vAlign != that.vAlign) {
            return false;
        }
        if (!Intrinsics.areEqual(this.color, that.color)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A 31-multiplier chain over the fields in declaration order. A null color adds 0.
        int hash = (this.layer.hashCode() * 31 + this.handle.hashCode()) * 31;
        hash = (hash + Double.hashCode(this.x)) * 31;
        hash = ((hash + Double.hashCode(this.y)) * 31 + this.content.hashCode()) * 31;
        hash = (hash + Double.hashCode(this.height)) * 31;
        hash = (hash + Integer.hashCode(this.hAlign)) * 31;
        hash = (hash + Integer.hashCode(this.vAlign)) * 31;
        Integer color = this.color;
        return hash + (color == null ? 0 : color.hashCode());
    }

    public String toString() {
        return "Text(layer=" + this.layer + ", handle=" + this.handle + ", x=" + this.x + ", y=" + this.y + ", content=" + this.content + ", height=" + this.height + ", hAlign=" + this.hAlign + ", vAlign=" + this.vAlign + ", color=" + this.color + ")";
    }

    // Bit 0x20 of mask selects the default height; alignments default to 0.
    public TextElement(String layer, String handle, double x, double y, String content, double height, Integer color, int mask) {
        // For example, mask 0x20 with height 4.0 stores 2.5, and mask 0 stores 4.0. Other mask
        // bits are ignored.
        this(layer, handle, x, y, content, (mask & 0x20) != 0 ? 2.5 : height, 0, 0, color);
    }
}
