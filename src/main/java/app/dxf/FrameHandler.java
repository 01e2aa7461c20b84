/*
 * Callback that takes a TileBitmap frame and passes it to the editor's current raster view, or
 * releases it when no raster view is attached. Both index values take the same path. rasterView is
 * read on each call, so a view attached later receives the frames that follow.
 */
package app.dxf;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// 将帧交给 CadSurfaceView 的栅格视图；视图不存在时释放该帧。
public final class FrameHandler extends Lambda implements Function1 {
    public final CadSurfaceView editor;
    public final int previousIndex;

    public FrameHandler(CadSurfaceView editor, int index) {
        super(1);
        this.previousIndex = index;
        this.editor = editor;
    }

    @Override
    public final Object invoke(Object obj) {
        RasterSurfaceView view;
        switch (this.previousIndex) {
            case 0:
                TileBitmap frame = (TileBitmap) obj;
                // A null argument throws here, before rasterView is read.
                Intrinsics.checkNotNullParameter(frame, "frame");
                view = this.editor.rasterView;
                // The frame is either handed to submitFrame or released here, never both, so each
                // frame has exactly one consumer.
                if (view == null) {
                    frame.release();
                } else {
                    view.submitFrame(frame);
                }
                return Unit.INSTANCE;
            default:
                TileBitmap frame2 = (TileBitmap) obj;
                Intrinsics.checkNotNullParameter(frame2, "frame");
                view = this.editor.rasterView;
                if (view == null) {
                    frame2.release();
                } else {
                    view.submitFrame(frame2);
                }
                return Unit.INSTANCE;
        }
    }
}
