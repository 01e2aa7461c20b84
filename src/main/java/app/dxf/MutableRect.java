/*
 * Holds rectangle edges as four mutable floats; the constructor takes left, top, right, bottom and
 * does not check their order.
 */
package app.dxf;

public final class MutableRect {
    public float bottom;
    public float left;
    public float right;
    public float top;

    public MutableRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
