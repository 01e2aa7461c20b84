// Library branch of the R8-merged class app.dxf.MutableRect (moved out unchanged): the no-arg
// constructor (variant 1), intersect, isEmpty and the variant-1 toString are
// androidx.compose.ui.geometry.MutableRect; nothing in the app constructs or calls them. The app's
// own part (the 4-float constructor and the fields) stays in MutableRect.java.

    /* Selects the toString format: 1 prints the bounds, 0 uses the default. */
    public final int variant;

    public MutableRect() {
        this.variant = 1;
    }

    /**
     * Shrinks this rectangle in place to its overlap with the given bounds. Disjoint inputs leave
     * an inverted rectangle, which isEmpty reports.
     */
    public void intersect(float left, float top, float right, float bottom) {
        this.left = Math.max(left, this.left);
        this.top = Math.max(top, this.top);
        this.right = Math.min(right, this.right);
        this.bottom = Math.min(bottom, this.bottom);
    }

    public boolean isEmpty() {
        // Zero width or height counts as empty, as do inverted edges.
        return this.left >= this.right || this.top >= this.bottom;
    }

    @Override
    public java.lang.String toString() {
        switch (this.variant) {
            case 1:
                return "MutableRect(" + D1.o_2.F(this.left) + ", " + D1.o_2.F(this.top) + ", " + D1.o_2.F(this.right) + ", " + D1.o_2.F(this.bottom) + ")";
            default:
                return super.toString();
        }
    }

    /**
     * variant 0 makes toString fall back to Object's default.
     */
        this.variant = 0;
