package app.dxf;

import androidx.compose.runtime.DisposableEffectResult;

/**
 * What the map's GPS effect (GpsSensorEffect) returns when it registers nothing: reason 0 GPS off, 1 no
 * LocationManager, 2 no location permission. Disposing it has nothing to remove.
 */
public final class InactiveEffectResult implements DisposableEffectResult {
    public final int reason;

    public InactiveEffectResult(int reason) {
        this.reason = reason;
    }

    @Override
    public final void dispose() {
    }
}
