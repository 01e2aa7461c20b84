/*
 * Keeps the eighteen constructor values in final fields and, on each call to i, forwards them
 * unchanged to y1.z1_2.A. The call also passes the first argument cast to L.p_2 and the two flag
 * words after L.d.a0. No field changes after construction, so repeated calls pass the same
 * captured values and differ only in the L.p_2 argument.
 */
package app.dxf;

public final class PanelContentLambda extends U1.j_2 implements T1.e_2 {
    public final Tool stateHolder;

    public final ToolController settings;

    public final T1.a_2 onDismiss;

    public final T1.a_2 onConfirm;

    public final X.q_2 modifier;

    public final double startX;

    public final double startY;

    public final double radius;

    public final boolean enabled;

    public final TransformableShape mode;

    public final T1.c_2 onValueChange;

    public final T1.c_2 onSelect;

    public final T1.a_2 onClick;

    public final T1.c_2 onLongPress;

    public final T1.a_2 onDrag;

    public final T1.a_2 onRelease;

    public final int flags;

    public final int changedFlags;

    public PanelContentLambda(Tool stateHolder, ToolController settings, T1.a_2 onDismiss, T1.a_2 onConfirm, X.q_2 modifier, double startX, double startY, double radius, boolean enabled, TransformableShape mode, T1.c_2 onValueChange, T1.c_2 onSelect, T1.a_2 onClick, T1.c_2 onLongPress, T1.a_2 onDrag, T1.a_2 onRelease, int flags, int changedFlags) {
        // Passes 2 to the superclass constructor, the same count as the parameters of i.
        super(2);
        this.stateHolder = stateHolder;
        this.settings = settings;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.modifier = modifier;
        this.startX = startX;
        this.startY = startY;
        this.radius = radius;
        this.enabled = enabled;
        this.mode = mode;
        this.onValueChange = onValueChange;
        this.onSelect = onSelect;
        this.onClick = onClick;
        this.onLongPress = onLongPress;
        this.onDrag = onDrag;
        this.onRelease = onRelease;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object i(Object first, Object second) {
        // The first argument must be an L.p_2. The second is cast to Number and its int value is
        // discarded, so any other type throws ClassCastException before the forward call.
        L.p_2 composer = (L.p_2) first;
        ((Number) second).intValue();
        // Bit 0 is set in flags before L.d.a0 is applied; changedFlags goes through L.d.a0 as
        // stored.
        int updatedFlags = L.d.a0(this.flags | 1);
        int updatedChangedFlags = L.d.a0(this.changedFlags);
        ToolController settings = this.settings;
        T1.a_2 onClick = this.onClick;
        T1.c_2 onLongPress = this.onLongPress;
        y1.z1_2.A(this.stateHolder, settings, this.onDismiss, this.onConfirm, this.modifier, this.startX, this.startY, this.radius, this.enabled, this.mode, this.onValueChange, this.onSelect, onClick, onLongPress, this.onDrag, this.onRelease, composer, updatedFlags, updatedChangedFlags);
        // Returns G1.n_2.a whatever A produced.
        return G1.n_2.a;
    }
}
