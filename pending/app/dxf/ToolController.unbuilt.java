// NOT BUILT YET: app.dxf.ToolController kind 0 (a branch of invoke), moved out of ToolController.java; it goes back
// into ToolController's switch (before case 1) once it compiles. Nothing in the tree constructs kind 0.
// It is an app Modifier.onSizeChanged lambda (names.tsv app.units.ScreenSize = IntSize, kind 0 "app onSizeChanged
// lambda"): first = the surface, second = the MutableState<IntSize> of the measured size. It waits on
// app.dxf.RenderSurface (names.tsv kind d, APP-MISSING: int width/height fields, updateLayout(), static
// invalidate(RenderSurface, int)). READING (not applied): RenderSurface is most likely CadSurfaceView, whose
// overrideWidth/overrideHeight are the size it draws at when set (> 0), and whose static scheduleRenderDefault(view, 2)
// is the "invalidate with flags 2" (0 ms, both passes; invalidateAll passes 2 the same way); what updateLayout() is on
// CadSurfaceView is not shown. ScreenSize.packedValue / new ScreenSize(j) = IntSize unbox / box: Java cannot call
// them; use a compat function (app.compat.UiUnit.packedValue(Object) exists for the unboxing) or write this branch in
// Kotlin when it comes in.

    // invoke(Object obj) branch:
            case 0: {
                // The packed size holds the width in the high 32 bits and the height in the low 32
                // bits. For example, 0x00000280000001E0 unpacks to width 640 and height 480.
                long j = ((ScreenSize) obj).packedValue;
                ((MutableState) this.second).setValue(new ScreenSize(j));
                RenderSurface renderSurface = (RenderSurface) this.first;
                int width = (int) (j >> 32);
                int height = (int) (j & 4294967295L);
                // Negative sizes are clamped to 0, so the surface never receives a negative
                // dimension.
                if (width < 0) {
                    width = 0;
                }
                if (height < 0) {
                    height = 0;
                }
                // Relayout and invalidation run only when the size actually changed, so repeated
                // reports of the same size cost nothing.
                if (renderSurface.width != width || renderSurface.height != height) {
                    renderSurface.width = width;
                    renderSurface.height = height;
                    renderSurface.updateLayout();
                    RenderSurface.invalidate(renderSurface, 2);
                }
                return Unit.INSTANCE;
            }
