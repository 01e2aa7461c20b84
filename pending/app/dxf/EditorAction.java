package app.dxf;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// 按编号在 CadSurfaceView 上执行的无参回调。
public final class EditorAction extends Lambda implements Function0 {
    public final int previousIndex;
    public final CadSurfaceView previousParam1;

    public EditorAction(CadSurfaceView previousParam1, int index) {
        super(0);
        this.previousIndex = index;
        this.previousParam1 = previousParam1;
    }

    /**
     * Index 0 applies render mode 2. Index 1 clears overlays, then invalidates. Any other index
     * ticks a frame.
     */
    @Override
    public final Object invoke() {
        switch (this.previousIndex) {
            case 0:
                CadSurfaceView.applyRenderMode(this.previousParam1, 2);
                return Unit.INSTANCE;
            case 1:
                CadSurfaceView cadSurfaceView = this.previousParam1;
                cadSurfaceView.clearOverlays();
                cadSurfaceView.invalidateAll();
                return Unit.INSTANCE;
            case 2:
                CadSurfaceView.tickFrame(this.previousParam1);
                return Unit.INSTANCE;
            default:
                CadSurfaceView.tickFrame(this.previousParam1);
                return Unit.INSTANCE;
        }
    }
}
