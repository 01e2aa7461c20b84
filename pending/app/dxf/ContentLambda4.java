/*
 * Captures enabled, checked, elevation and flags at construction. When invoked with two arguments,
 * it forwards the three display values, the cast first argument and a value built from flags to
 * ContentViewKt.renderContent.
 */
package app.dxf;

public final class ContentLambda4 extends U1.Lambda implements T1.Function2 {
    public final boolean enabled;
    public final boolean checked;
    public final float elevation;
    public final int flags;

    public ContentLambda4(boolean enabled, boolean checked, float elevation, int flags) {
        super(2);
        this.enabled = enabled;
        this.checked = checked;
        this.elevation = elevation;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        L.p_2 $composer = (L.p_2) obj;
        ((Number) obj2).intValue();
        int $changed = L.d.a0(this.flags | 1);
        a.ContentViewKt.renderContent(
            this.enabled,
            this.checked,
            this.elevation,
            $composer,
            $changed
        );
        return G1.Unit.INSTANCE;
    }
}
