package app.dxf;

import app.survey.PhotoUtils;

/**
 * A state of 0 pushes the view size to the view and reads its transform back. A state of 1 zooms
 * in, and any other value zooms out.
 */
public final class ViewSyncTask extends U1.j_2 implements T1.a_2 {
    public final CadSurfaceView viewport;
    public final L.g0_2 panXState;
    public final L.g0_2 panYState;
    public final L.c0_2 origin;
    public final L.g0_2 scaleState;
    public final int state;

    public ViewSyncTask(CadSurfaceView cadSurfaceView, L.c0_2 mutableState, L.g0_2 scaleState, L.g0_2 floatState, L.g0_2 floatState2) {
        super(0);
        this.state = 0;
        this.viewport = cadSurfaceView;
        this.origin = mutableState;
        this.scaleState = scaleState;
        this.panXState = floatState;
        this.panYState = floatState2;
    }

    /**
     * Unlike the first constructor, this one takes the scale state before the size state.
     */
    public ViewSyncTask(CadSurfaceView cadSurfaceView, L.g0_2 floatState, L.c0_2 mutableState, L.g0_2 floatState2, L.g0_2 floatState3, int i) {
        super(0);
        this.state = i;
        this.viewport = cadSurfaceView;
        this.scaleState = floatState;
        this.origin = mutableState;
        this.panXState = floatState2;
        this.panYState = floatState3;
    }

    @Override
    public final Object a() {
        float centerY;
        CadSurfaceView cadSurfaceView = this.viewport;
        L.c0_2 mutableState = this.origin;
        L.g0_2 scaleState = this.scaleState;
        L.g0_2 panXState = this.panXState;
        L.g0_2 panYState = this.panYState;
        switch (this.state) {
            case 0:
                // The size is packed into one long, with the width in the high 32 bits and the
                // height in the low 32 bits. The view's scale and pan are then copied back, so the
                // states match what the view applied.
                cadSurfaceView.setViewSize((int) (a.a_2.f(mutableState) >> 32), (int) (a.a_2.f(mutableState) & 4294967295L));
                a.a_2.K(scaleState, cadSurfaceView.getScale());
                a.a_2.L(panXState, cadSurfaceView.getPanX());
                a.a_2.M(panYState, cadSurfaceView.getPanY());
                return G1.n_2.a;
            case 1:
                // Zoom in around the view centre.
                float scaleAfterZoom = PhotoUtils.coerceFloat(scaleState.g() * 1.5f, 0.05f, 300.0f);
                float centerX = (int) (a.a_2.f(mutableState) >> 32) / 2.0f;
                centerY = (int) (a.a_2.f(mutableState) & 4294967295L) / 2.0f;
                // Adding c/new − c/old keeps c/scale − pan the same for the centre, so the centre
                // stays fixed on screen. For example, with centre 400 and scale going from 2 to 3,
                // pan shifts by 133.33 − 200 = −66.67. Pan must be written before the scale state,
                // because this line reads the old scale.
                float targetPanX = (centerX / scaleAfterZoom) - (centerX / scaleState.g());
                a.a_2.L(panXState, panXState.g() + targetPanX);
                float targetPanY = (centerY / scaleAfterZoom) - (centerY / scaleState.g());
                a.a_2.M(panYState, panYState.g() + targetPanY);
                a.a_2.K(scaleState, scaleAfterZoom);
                cadSurfaceView.setTransform(scaleState.g(), panXState.g(), panYState.g());
                return G1.n_2.a;
            default:
                // Zoom out around the view centre.
                float scaleAfterZoom2 = PhotoUtils.coerceFloat(scaleState.g() / 1.5f, 0.05f, 300.0f);
                float centerX2 = (int) (a.a_2.f(mutableState) >> 32) / 2.0f;
                centerY = (int) (a.a_2.f(mutableState) & 4294967295L) / 2.0f;
                float targetPanX2 = (centerX2 / scaleAfterZoom2) - (centerX2 / scaleState.g());
                a.a_2.L(panXState, panXState.g() + targetPanX2);
                float targetPanY2 = (centerY / scaleAfterZoom2) - (centerY / scaleState.g());
                a.a_2.M(panYState, panYState.g() + targetPanY2);
                a.a_2.K(scaleState, scaleAfterZoom2);
                cadSurfaceView.setTransform(scaleState.g(), panXState.g(), panYState.g());
                return G1.n_2.a;
        }
    }
}
