package app.dxf;

import L.c0_2;
import L.g0_2;
import R0.j_2;
import a.a_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// 视图尺寸就绪且有待处理的适配时，让编辑器适配视图并同步缩放与平移状态。
public final class FitViewCoroutine extends SuspendLambda implements Function2 {
    public final CadSurfaceView editor;
    public final c0_2 isPending;
    public final g0_2 panX;
    public final g0_2 panY;
    public final c0_2 hasView;
    public final c0_2 viewSize;
    public final g0_2 scale;

    public FitViewCoroutine(CadSurfaceView editor, c0_2 hasView, c0_2 isPending, c0_2 viewSize, g0_2 scale, g0_2 panX, g0_2 panY, Continuation continuation) {
        super(2, continuation);
        this.editor = editor;
        this.hasView = hasView;
        this.isPending = isPending;
        this.viewSize = viewSize;
        this.scale = scale;
        this.panX = panX;
        this.panY = panY;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        g0_2 panX = this.panX;
        g0_2 panY = this.panY;
        return new FitViewCoroutine(this.editor, this.hasView, this.isPending, this.viewSize, this.scale, panX, panY, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c0_2 mutableState;
        a_2.throwOnFailure(obj);
        // Nothing happens without a view or a pending fit. isPending then stays set for a later
        // run.
        if (this.hasView.getValue() != null && ((Boolean) this.isPending.getValue()).booleanValue()) {
            // 尺寸打包在 long 中：高 32 位为宽，低 32 位为高
            int width = (int) (((j_2) this.viewSize.getValue()).a >> 32);
            // For example, 0x00000780_00000438 gives width 1920 and height 1080.
            int height = (int) (((j_2) this.viewSize.getValue()).a & 4294967295L);
            // A zero or negative size leaves isPending true, so the fit is retried once layout
            // gives a real size.
            if (width > 0 && height > 0) {
                float viewWidth = width;
                float viewHeight = height;
                this.editor.resizeBitmap(viewWidth, viewHeight);
                // Values are read back after resizeBitmap so the UI state holds the refitted scale
                // and pan.
                a_2.updateScale(this.scale, this.editor.getScale());
                a_2.updatePanX(this.panX, this.editor.getPanX());
                a_2.updatePanY(this.panY, this.editor.getPanY());
                mutableState = this.isPending;
                // The flag is cleared last, only after a completed fit.
                mutableState.setValue(Boolean.FALSE);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body runs synchronously, and the result is always Unit.
        FitViewCoroutine intervent = (FitViewCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit INSTANCE = Unit.INSTANCE;
        intervent.invokeSuspend(INSTANCE);
        return INSTANCE;
    }
}
