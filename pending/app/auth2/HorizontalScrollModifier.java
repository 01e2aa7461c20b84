/*
 * Measures a single child, keeps its height and caps its reported width at the incoming limit,
 * then hands placement to an H.e_2 built from the scope, this modifier, the child and that width.
 * The four fields are never read while measuring. They reach the placement through `this` and
 * decide equality, hashing and the text form.
 */
package app.auth2;

import java.util.Map;

public final class HorizontalScrollModifier implements u0.r_2 {
    public final z.h0_2 scrollerPosition;
    public final int cursorOffset;
    public final L0.G_2 transformedText;
    public final T1.a_2 textLayoutResultProvider;

    public HorizontalScrollModifier(z.h0_2 scrollerPosition, int cursorOffset, L0.G_2 transformedText, T1.a_2 textLayoutResultProvider) {
        this.scrollerPosition = scrollerPosition;
        this.cursorOffset = cursorOffset;
        this.transformedText = transformedText;
        this.textLayoutResultProvider = textLayoutResultProvider;
    }

    /**
     * If the child's T value at the constraints' h component is already below the i limit, the
     * constraints pass through unchanged. Otherwise the child is measured against an R0.a_2.b copy
     * that carries Integer.MAX_VALUE.
     */
    @Override
    public final u0.G_2 c(u0.H_2 scope, u0.E measurable, long constraints) {
        long childConstraints = measurable.T(R0.a_2.h(constraints)) < R0.a_2.i(constraints) ? constraints : R0.a_2.b(constraints, 0, Integer.MAX_VALUE, 0, 0, 13);
        u0.N_2 placeable = measurable.c(childConstraints);
        // A child measured 500 wide under a limit of 300 reports 300; one 200 wide keeps 200.
        int width = Math.min(placeable.a_3, R0.a_2.i(constraints));
        int height = placeable.b;
        H.e_2 placement = new H.e_2(scope, this, placeable, width, 5);
        Map map = H1.x_2.a;
        return scope.N(width, height, map, placement);
    }

    /**
     * Checks the same four fields that hashCode uses, so the two stay consistent.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HorizontalScrollModifier)) {
            return false;
        }
        HorizontalScrollModifier other = (HorizontalScrollModifier)obj;
        if (!U1.i_2.a(this.scrollerPosition, other.scrollerPosition)) {
            return false;
        }
        if (this.cursorOffset != other.cursorOffset) {
            return false;
        }
        if (!U1.i_2.a(this.transformedText, other.transformedText)) {
            return false;
        }
        return U1.i_2.a(this.textLayoutResultProvider, other.textLayoutResultProvider);
    }

    /**
     * Folds the fields in declaration order with factor 31. A field added to equals must be added
     * here as well.
     */
    @Override
    public final int hashCode() {
        return this.textLayoutResultProvider.hashCode() + ((this.transformedText.hashCode() + m.i_2.b(this.cursorOffset, this.scrollerPosition.hashCode() * 31, 31)) * 31);
    }

    @Override
    public final String toString() {
        return "HorizontalScrollLayoutModifier(scrollerPosition=" + this.scrollerPosition + ", cursorOffset=" + this.cursorOffset + ", transformedText=" + this.transformedText + ", textLayoutResultProvider=" + this.textLayoutResultProvider + ")";
    }
}
