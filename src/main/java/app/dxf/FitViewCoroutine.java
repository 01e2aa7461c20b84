/*
 * Suspend lambda that fits the CAD editor to the current view size once per request. It acts only
 * when hasView holds a value, isPending is true and the packed size has a positive width and
 * height. In that case it calls zoomToExtent, copies the editor's resulting scale and pan into the
 * three float states, and clears isPending. Otherwise it returns without changes and leaves the
 * request pending for a later run.
 */
package app.dxf;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import app.compat.UiUnit;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// 视图尺寸就绪且有待处理的适配时，让编辑器适配视图并同步缩放与平移状态。
public final class FitViewCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CadSurfaceView editor;
    public final MutableState isPending;
    public final MutableFloatState panX;
    public final MutableFloatState panY;
    public final MutableState hasView;
    public final MutableState viewSize;
    public final MutableFloatState scale;

    public FitViewCoroutine(CadSurfaceView editor, MutableState hasView, MutableState isPending, MutableState viewSize, MutableFloatState scale, MutableFloatState panX, MutableFloatState panY, Continuation continuation) {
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
        MutableFloatState panX = this.panX;
        MutableFloatState panY = this.panY;
        return new FitViewCoroutine(this.editor, this.hasView, this.isPending, this.viewSize, this.scale, panX, panY, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutableState mutableState;
        ResultKt.throwOnFailure(obj);
        // isPending must hold a non-null Boolean, because its value is cast and unboxed without a
        // check; a null hasView skips the fit entirely.
        if (this.hasView.getValue() != null && ((Boolean) this.isPending.getValue()).booleanValue()) {
            // 尺寸打包在 long 中：高 32 位为宽，低 32 位为高
            int width = (int) (UiUnit.packedValue(this.viewSize.getValue()) >> 32);
            // Example: a 1080 by 1920 view packs as (1080 << 32) | 1920, so the shift gives 1080
            // and the mask, which keeps the low 32 bits, gives 1920.
            int height = (int) (UiUnit.packedValue(this.viewSize.getValue()) & 4294967295L);
            // Before layout the size can be zero; returning without clearing isPending keeps the
            // request alive, so a later run with a measured size performs the fit.
            if (width > 0 && height > 0) {
                float viewWidth = width;
                float viewHeight = height;
                this.editor.zoomToExtent(viewWidth, viewHeight);
                // Values are read back after zoomToExtent so the UI state holds the refitted scale
                // and pan.
                this.scale.setFloatValue(this.editor.getScale());
                this.panX.setFloatValue(this.editor.getPanX());
                this.panY.setFloatValue(this.editor.getPanY());
                mutableState = this.isPending;
                // Cleared only after a successful fit, so later runs do nothing until isPending is
                // set true again.
                mutableState.setValue(Boolean.FALSE);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a copy for the new continuation and runs its body synchronously; Unit is returned
        // regardless, since the body never suspends.
        FitViewCoroutine intervent = (FitViewCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit INSTANCE = Unit.INSTANCE;
        intervent.invokeSuspend(INSTANCE);
        return INSTANCE;
    }
}
