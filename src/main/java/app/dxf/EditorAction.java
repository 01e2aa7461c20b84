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
     * Index 0 schedules both render passes at once (the raster renderer's readyListener). Index 1
     * requests a new vector snapshot, then invalidates (MapSqlProvider.loadListener: entities
     * loaded). Any other index reports a raster update (TileCache.callback: a tile arrived).
     */
    @Override
    public final Object invoke() {
        switch (this.previousIndex) {
            case 0:
                CadSurfaceView.scheduleRenderDefault(this.previousParam1, 2);
                return Unit.INSTANCE;
            case 1:
                CadSurfaceView cadSurfaceView = this.previousParam1;
                cadSurfaceView.requestVectorSnapshot();
                cadSurfaceView.invalidateAll();
                return Unit.INSTANCE;
            case 2:
                CadSurfaceView.notifyRasterUpdated(this.previousParam1);
                return Unit.INSTANCE;
            default:
                CadSurfaceView.notifyRasterUpdated(this.previousParam1);
                return Unit.INSTANCE;
        }
    }
}
