package app.dxf;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import U1.i_2;
import U1.p_2;
import U1.t_2;
import T1.c_2;

/**
 * Turns accelerometer and magnetometer readings into a compass azimuth in degrees and reports it
 * through the callback.
 */
public final class OrientationListener implements SensorEventListener {
    public final float[] gravity;
    public final p_2 accelReady;
    public final float[] magnetic;
    public final p_2 magneticReady;
    public final float[] rotationMatrix;
    public final float[] orientation;
    public final t_2 lastUpdate;
    public final c_2 callback;

    public OrientationListener(float[] gravity, p_2 accelReady, float[] magnetic, p_2 magneticReady, float[] rotationMatrix, float[] orientation, t_2 lastUpdate, c_2 callback) {
        this.gravity = gravity;
        this.accelReady = accelReady;
        this.magnetic = magnetic;
        this.magneticReady = magneticReady;
        this.rotationMatrix = rotationMatrix;
        this.orientation = orientation;
        this.lastUpdate = lastUpdate;
        this.callback = callback;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        i_2.e(event, "event");
        int type = event.sensor.getType();
        p_2 accelReady = this.accelReady;
        float[] gravity = this.gravity;
        p_2 magneticReady = this.magneticReady;
        float[] magnetic = this.magnetic;
        // Type 1 is the accelerometer and type 2 the magnetic field sensor. Only the first three
        // values of each reading are kept.
        if (type != 1) {
            if (type == 2) {
                System.arraycopy(event.values, 0, magnetic, 0, 3);
                magneticReady.a = true;
            }
        } else {
            System.arraycopy(event.values, 0, gravity, 0, 3);
            accelReady.a = true;
        }
        // No azimuth is emitted until each sensor has reported at least once.
        if (accelReady.a && magneticReady.a) {
            float[] rotationMatrix = this.rotationMatrix;
            SensorManager.getRotationMatrix(rotationMatrix, null, gravity, magnetic);
            float[] orientation = this.orientation;
            SensorManager.getOrientation(rotationMatrix, orientation);
            float azimuth = (float) Math.toDegrees(orientation[0]);
            // Maps the -180..180 range onto 0..360, so -90 becomes 270.
            if (azimuth < 0.0f) {
                azimuth += 360.0f;
            }
            long now = System.currentTimeMillis();
            t_2 lastUpdate = this.lastUpdate;
            // Throttle callbacks to at most one per 50 ms.
            if (now - lastUpdate.a > 50) {
                this.callback.k(azimuth);
                lastUpdate.a = now;
            }
        }
    }
}
