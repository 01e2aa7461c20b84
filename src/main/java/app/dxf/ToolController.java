/*
 * A one-argument function whose body is chosen by kind, which the constructor sets. Kind 0 records
 * a measured size and, when that size differs, resizes the surface's back bitmap and schedules a
 * render. Kind 1 switches the edit tool and mirrors it as an annotation tool. Kind 4 stores a new
 * list and resets a counter to zero. Any other kind builds a photo key from the integer argument
 * and two config ids. Every case returns Unit except the last, which returns the key.
 */
package app.dxf;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import app.survey.FormGroupConfig;
import app.survey.PhotoConfig;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import survey.SurveyUtils;
import app.compat.UiUnit;

/* One-argument function shared by several call sites; kind selects which body runs. */
public final class ToolController extends Lambda implements Function1 {
    public final int kind;
    public final Object second;
    public final Object first;

    /**
     * Kind 4 constructor; the list state goes into second and the count state into first.
     */
    public ToolController(MutableState mutableState, MutableIntState countState) {
        super(1);
        this.kind = 4;
        this.second = mutableState;
        this.first = countState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // Kind 0: the map surface's Modifier.onSizeChanged (first = the CadSurfaceView, second = the
                // MutableState<IntSize> of the measured size). The packed size holds the width in the high 32
                // bits and the height in the low 32 bits. For example, 0x00000280000001E0 unpacks to width 640
                // and height 480.
                long j = UiUnit.packedValue(obj);
                ((MutableState) this.second).setValue(obj);
                CadSurfaceView renderSurface = (CadSurfaceView) this.first;
                int width = (int) (j >> 32);
                int height = (int) (j & 4294967295L);
                // Negative dimensions are clamped to zero before the comparison, so a packed width
                // of -1 counts as 0.
                if (width < 0) {
                    width = 0;
                }
                if (height < 0) {
                    height = 0;
                }
                // The back bitmap is reallocated and a render scheduled only when a dimension
                // changed; an equal size only updates the state.
                if (renderSurface.overrideWidth != width || renderSurface.overrideHeight != height) {
                    renderSurface.overrideWidth = width;
                    renderSurface.overrideHeight = height;
                    renderSurface.ensureBackBitmap(width, height);
                    CadSurfaceView.scheduleRenderDefault(renderSurface, 2);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                DrawTool drawTool = (DrawTool) obj;
                Intrinsics.checkNotNullParameter(drawTool, "newMode");
                EditController editController = (EditController) this.first;
                editController.toolState.setValue(drawTool);
                // Picking any tool other than NONE drops the current selection; NONE keeps it.
                if (drawTool != DrawTool.NONE) {
                    editController.clearSelection();
                }
                int ordinal = drawTool.ordinal();
                ((MutableState) this.second).setValue(ordinal != 1 ? ordinal != 2 ? ordinal != 3 ? ordinal != 4 ? AnnotationTool.NONE : AnnotationTool.COLLECT : AnnotationTool.TEXT : AnnotationTool.LINE : AnnotationTool.FREEHAND);
                return Unit.INSTANCE;
            }
            case 4: {
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "it");
                ((MutableState) this.second).setValue(list);
                ((MutableIntState) this.first).setIntValue(0);
                return Unit.INSTANCE;
            }
            // Kind 6. Kind 0 is the map surface's onSizeChanged; the library kinds are in
            // ToolController.library.java.
            default:
                // The argument must be a Number; its int value is passed first, then the group id
                // and the photo id.
                return SurveyUtils.buildPhotoKey(((Number) obj).intValue(), ((FormGroupConfig) this.first).id, ((PhotoConfig) this.second).id);
        }
    }

    /**
     * This is the only constructor that can set kinds other than 4. Its argument order is first,
     * kind, second.
     */
    public ToolController(Object first, int kind, Object second) {
        super(1);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
