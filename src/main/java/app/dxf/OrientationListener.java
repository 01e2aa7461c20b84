/*
 * Turns accelerometer and magnetometer events into a compass azimuth in degrees. The latest
 * reading of each sensor is copied into arrays and flag holders that the creator passed in, so
 * that state is shared with it. Once both sensors have reported, every further event rebuilds the
 * rotation matrix, derives the orientation and reports the azimuth through the callback, throttled
 * to one call per 50 ms.
 */
package app.dxf;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class OrientationListener implements SensorEventListener {
    public final float[] gravity;
    public final Ref.BooleanRef accelReady;
    public final float[] magnetic;
    public final Ref.BooleanRef magneticReady;
    public final float[] rotationMatrix;
    public final float[] orientation;
    public final Ref.LongRef lastUpdate;
    public final Function1<Float, Unit> callback;

    public OrientationListener(float[] gravity, Ref.BooleanRef accelReady, float[] magnetic, Ref.BooleanRef magneticReady, float[] rotationMatrix, float[] orientation, Ref.LongRef lastUpdate, Function1<Float, Unit> callback) {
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
        Intrinsics.checkNotNullParameter(event, "event");
        int type = event.sensor.getType();
        Ref.BooleanRef accelReady = this.accelReady;
        float[] gravity = this.gravity;
        Ref.BooleanRef magneticReady = this.magneticReady;
        float[] magnetic = this.magnetic;
        // Type 1 is Sensor.TYPE_ACCELEROMETER and 2 is TYPE_MAGNETIC_FIELD; an event of any other
        // type copies nothing but still reaches the combine step with the stored values.
        if (type != 1) {
            if (type == 2) {
                System.arraycopy(event.values, 0, magnetic, 0, 3);
                magneticReady.element = true;
            }
        } else {
            System.arraycopy(event.values, 0, gravity, 0, 3);
            accelReady.element = true;
        }
        // The flags are never cleared here, so after the first reading from each sensor every
        // event recomputes.
        if (accelReady.element && magneticReady.element) {
            float[] rotationMatrix = this.rotationMatrix;
            SensorManager.getRotationMatrix(rotationMatrix, null, gravity, magnetic);
            float[] orientation = this.orientation;
            SensorManager.getOrientation(rotationMatrix, orientation);
            // orientation[0] is the azimuth in radians from -π to π; a reading of -90 degrees
            // becomes 270, which keeps the result from 0 to 360.
            float azimuth = (float) Math.toDegrees(orientation[0]);
            if (azimuth < 0.0f) {
                azimuth += 360.0f;
            }
            long now = System.currentTimeMillis();
            Ref.LongRef lastUpdate = this.lastUpdate;
            // Throttle callbacks to at most one per 50 ms.
            if (now - lastUpdate.element > 50) {
                this.callback.invoke(azimuth);
                // The timestamp moves only when the callback fires, so dropped events do not push
                // the window forward; after a call at 1000 ms, an event at 1050 is dropped and one
                // at 1051 fires.
                lastUpdate.element = now;
            }
        }
    }
}
