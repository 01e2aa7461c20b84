/*
 * Runs as the body of a Compose DisposableEffect. When disabled it clears the position, and when
 * the location service or both location permissions are missing it returns an
 * InactiveEffectResult. Otherwise it builds one GpsLocationListener and requests updates from the
 * chosen provider. It then seeds the position from the first last-known fix it finds: it sets a 3°
 * projection zone when Projections.isDefaultMeridian accepts the stored one, projects to easting
 * and northing, and reports bearing, altitude and first fix. Finally it registers an
 * OrientationListener on the accelerometer and magnetometer and returns a LocationSession holding
 * both listeners and both managers.
 */
package app.dxf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.storage.StorageUtilsKt;
import app.survey.ProjectionConfig;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.core.content.ContextCompat;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;

/**
 * The map's GPS DisposableEffect (PhotoUtils.observeGpsChanges): registers location updates and the
 * orientation sensors, seeds the position from the last known fix and returns the LocationSession
 * that removes them. stateIndex 0 is the only branch in the build; branch 1 (library) waits in
 * GpsSensorEffect.library.java. Fields are typed Object as the merged class had them.
 */
public final class GpsSensorEffect extends Lambda implements Function1 {
    /**
     * Set to 0 by the only constructor; case 0 and default share one branch, so any value runs the
     * same code.
     */
    public final int stateIndex;
    /**
     * Holds the enabled argument; when false, invoke sends null to onPosition and returns before
     * any service is touched.
     */
    public final boolean flagA;
    /**
     * Passed unchanged to GpsLocationListener and read nowhere else here.
     */
    public final boolean flagB;
    public final Object onPosition;
    public final Object onBearing;
    public final Object onAltitude;
    public final Object context;
    public final Object projections;
    public final Object onProjectionSet;
    public final Object onFirstFix;

    /**
     * Argument order differs from field order: onBearing, onAltitude and onFirstFix follow
     * onProjectionSet, and the last boolean lands in flagB.
     */
    public GpsSensorEffect(boolean enabled, Function1 onPosition, Context context, Projections projections, Function0 onProjectionSet, Function1 onBearing, Function1 onAltitude, Function0 onFirstFix, boolean flag) {
        super(1);
        this.stateIndex = 0;
        this.flagA = enabled;
        this.onPosition = onPosition;
        this.context = context;
        this.projections = projections;
        this.onProjectionSet = onProjectionSet;
        this.onBearing = onBearing;
        this.onAltitude = onAltitude;
        this.onFirstFix = onFirstFix;
        this.flagB = flag;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.stateIndex) {
            case 0:
            default:
                // The scope is only null-checked; a null argument throws before anything is
                // registered.
                Intrinsics.checkNotNullParameter((DisposableEffectScope) obj, "$this$DisposableEffect");
                Function1 positionListener = (Function1) this.onPosition;
                if (!this.flagA) {
                    positionListener.invoke(null);
                    // The three early exits return InactiveEffectResult with 0 (disabled), 1 (no
                    // LocationManager) and 2 (no permission), and none of them registers a
                    // listener.
                    return new InactiveEffectResult(0);
                }
                Context context = (Context) this.context;
                Object systemService = context.getSystemService("location");
                // A null service and one that is not a LocationManager both count as missing.
                LocationManager locationManager = systemService instanceof LocationManager ? (LocationManager) systemService : null;
                if (locationManager == null) {
                    return new InactiveEffectResult(1);
                }
                int iCheckPermissionState;
                // checkSelfPermission returns 0 (PERMISSION_GRANTED) when granted; the
                // fine-location result later decides whether the gps provider may be used.
                if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                    iCheckPermissionState = 1;
                } else {
                    iCheckPermissionState = 0;
                }
                int iCheckPermissionState2;
                if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                    iCheckPermissionState2 = 1;
                } else {
                    iCheckPermissionState2 = 0;
                }
                // Either permission alone is enough to go on; the code stops here only when both
                // are denied.
                if (iCheckPermissionState == 0 && iCheckPermissionState2 == 0) {
                    Log.w("DxfScreen", "GPS enabled but no location permission granted");
                    return new InactiveEffectResult(2);
                }
                // Both flags are boxed in Ref objects and handed to GpsLocationListener, so the
                // seeding code below and the listener read and write the same values.
                Ref.BooleanRef projectionSet = new Ref.BooleanRef();
                Ref.BooleanRef firstFixDone = new Ref.BooleanRef();
                Function1 bearingListener = (Function1) this.onBearing;
                Function1 altitudeListener = (Function1) this.onAltitude;
                Projections projections = (Projections) this.projections;
                Function0 projectionCallback = (Function0) this.onProjectionSet;
                Function0 firstFixCallback = (Function0) this.onFirstFix;
                GpsLocationListener gpsLocationListener = new GpsLocationListener(bearingListener, altitudeListener, this.flagB, projectionSet, projections, projectionCallback, positionListener, firstFixDone, firstFixCallback);
                try {
                    String provider;
                    // gps is chosen only with fine permission and that provider enabled; otherwise
                    // network is used when enabled. E.g. coarse-only permission with both
                    // providers enabled gives network, and neither enabled gives null, so only a
                    // warning is logged.
                    if (iCheckPermissionState != 0 && locationManager.isProviderEnabled("gps")) {
                        provider = "gps";
                    } else if (locationManager.isProviderEnabled("network")) {
                        provider = "network";
                    } else {
                        provider = null;
                    }
                    if (provider == null) {
                        Log.w("DxfScreen", "No location provider available");
                    } else {
                        // Minimum interval 2000 ms and minimum distance 0 m, so the time bound
                        // alone paces updates.
                        locationManager.requestLocationUpdates(provider, 2000L, 0.0f, gpsLocationListener);
                        Log.i("DxfScreen", "GPS updates started with provider: ".concat(provider));
                        Location lastLocation = null;
                        try {
                            // The enabled-provider list is only logged; the search below uses its
                            // own fixed list.
                            List providers = locationManager.getProviders(true);
                            Intrinsics.checkNotNullExpressionValue(providers, "getProviders(...)");
                            Log.i("DxfScreen", "Available providers: " + CollectionsKt.toSet(providers));
                            // Candidates are tried in the order passive, network, gps. The null
                            // check at the top of the loop ends it on the pass after a fix is
                            // found, and a throw from one candidate is logged while the next is
                            // still tried.
                            Iterator iterator = CollectionsKt.listOf(new String[]{"passive", "network", "gps"}).iterator();
                            while (iterator.hasNext()) {
                                String candidate = (String) iterator.next();
                                if (lastLocation != null) {
                                    break;
                                }
                                Object lastKnown;
                                Throwable failure = null;
                                try {
                                    lastKnown = locationManager.getLastKnownLocation(candidate);
                                } catch (Throwable th) {
                                    lastKnown = null;
                                    failure = th;
                                }
                                if (failure == null) {
                                    Location location = (Location) lastKnown;
                                    if (location != null) {
                                        lastLocation = location;
                                        double longitude = location.getLongitude();
                                        double latitude = location.getLatitude();
                                        StringBuilder sb = new StringBuilder();
                                        sb.append("Last known from ").append(candidate).append(": ").append(longitude).append(",");
                                        sb.append(latitude);
                                        Log.i("DxfScreen", sb.toString());
                                    }
                                }
                                if (failure != null) {
                                    Log.w("DxfScreen", "getLastKnownLocation(" + candidate + ") failed: " + failure.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            // Any other exception, such as a null provider list failing the check,
                            // ends the search, but a fix already found is still used below.
                            Log.e("DxfScreen", "Error getting last known location: " + e.getMessage());
                        }
                        if (lastLocation != null) {
                            ProjectionConfig projectionConfigLoadProjection = StorageUtilsKt.loadProjection();
                            // The zone is set automatically only when
                            // Projections.isDefaultMeridian accepts the stored zonePrefix and
                            // centralMeridian.
                            if (Projections.isDefaultMeridian(projectionConfigLoadProjection.zonePrefix, projectionConfigLoadProjection.centralMeridian)) {
                                // The zone is longitude / 3 rounded, kept only in 24..45, i.e.
                                // longitudes from 70.5 up to but not including 136.5; e.g. 76.8 /
                                // 3 = 25.6 rounds to 26, giving central meridian 78.0.
                                long jRound = Math.round(lastLocation.getLongitude() / 3.0);
                                if (24 <= jRound && jRound < 46) {
                                    double d = jRound * 3.0;
                                    projections.getClass();
                                    // The zone is applied, recorded in lastSeed, saved as
                                    // ProjectionConfig(zone, meridian), flagged and announced, in
                                    // that order, so the projection below already uses the new
                                    // zone.
                                    Projections.setProjection(d);
                                    Projections.lastSeed = jRound;
                                    StorageUtilsKt.saveProjection(new ProjectionConfig(jRound, d));
                                    projectionSet.element = true;
                                    projectionCallback.invoke();
                                    Log.i("DxfScreen", "Auto-set projection from lastKnown: 3° zone " + jRound + ", CM=" + d + "°");
                                }
                            }
                            double longitude = lastLocation.getLongitude();
                            double latitude = lastLocation.getLatitude();
                            projections.getClass();
                            // project takes longitude first and returns easting as the first
                            // element and northing as the second.
                            Pair pointPair = Projections.project(longitude, latitude);
                            double easting = ((Number) pointPair.getFirst()).doubleValue();
                            double northing = ((Number) pointPair.getSecond()).doubleValue();
                            // lastSeed is static, so a prefix from an earlier seed is used even
                            // when no zone was set in this call; values of 0 or less add nothing.
                            long zonePrefix = Projections.lastSeed;
                            double offset = zonePrefix > 0L ? zonePrefix * 1000000.0d : 0.0d;
                            // E.g. prefix 26 and easting 512345.6 give 26512345.6; offset computes
                            // the same sum for the log line.
                            long clampedPrefix = RangesKt.coerceAtLeast(zonePrefix, 0L);
                            // The zone prefix is folded into the easting as whole millions
                            Double dValueOf = clampedPrefix > 0L ? Double.valueOf((clampedPrefix * 1000000.0d) + easting) : Double.valueOf(easting);
                            Double dValueOf2 = Double.valueOf(northing);
                            positionListener.invoke(new Pair(dValueOf, dValueOf2));
                            if (lastLocation.hasBearing()) {
                                bearingListener.invoke(Float.valueOf(lastLocation.getBearing()));
                            }
                            if (lastLocation.hasAltitude()) {
                                altitudeListener.invoke(Double.valueOf(lastLocation.getAltitude()));
                            }
                            // The flag is shared with gpsLocationListener, so this check keeps the
                            // seed from firing onFirstFix again if the flag is already set.
                            if (!firstFixDone.element) {
                                firstFixDone.element = true;
                                firstFixCallback.invoke();
                            }
                            Object[] objArr = new Object[1];
                            objArr[0] = Double.valueOf(easting + offset);
                            // String.format uses the default locale, so the decimal separator in
                            // this log can be a comma.
                            String formattedX = String.format("%.1f", Arrays.copyOf(objArr, 1));
                            Object[] objArr2 = new Object[1];
                            objArr2[0] = Double.valueOf(northing);
                            Log.i("DxfScreen", "GPS last known: → dxf=(" + formattedX + ", " + String.format("%.1f", Arrays.copyOf(objArr2, 1)) + ")");
                        } else {
                            Log.w("DxfScreen", "No last known location available from any provider");
                        }
                    }
                } catch (SecurityException e) {
                    // A SecurityException skips only the location request and seed; sensors are
                    // still registered and the session still receives gpsLocationListener.
                    Log.e("DxfScreen", "Failed to request location updates: " + e.getMessage());
                }
                Object systemService2 = context.getSystemService("sensor");
                SensorManager sensorManager = systemService2 instanceof SensorManager ? (SensorManager) systemService2 : null;
                OrientationListener orientationListener;
                if (sensorManager != null) {
                    // Types 1 and 2 are Sensor.TYPE_ACCELEROMETER and Sensor.TYPE_MAGNETIC_FIELD;
                    // without both, no orientation listener is created and orientationListener
                    // stays null.
                    Sensor defaultSensor = sensorManager.getDefaultSensor(1);
                    Sensor defaultSensor2 = sensorManager.getDefaultSensor(2);
                    if (defaultSensor != null && defaultSensor2 != null) {
                        // Buffers of sizes 3, 3, 9 and 3, two read flags and a LongRef are created
                        // once here and handed to OrientationListener.
                        float[] fArr = new float[3];
                        float[] fArr2 = new float[3];
                        float[] fArr3 = new float[9];
                        float[] fArr4 = new float[3];
                        Ref.BooleanRef accelerometerRead = new Ref.BooleanRef();
                        Ref.BooleanRef magnetometerRead = new Ref.BooleanRef();
                        Ref.LongRef lastAzimuth = new Ref.LongRef();
                        orientationListener = new OrientationListener(fArr, accelerometerRead, fArr2, magnetometerRead, fArr3, fArr4, lastAzimuth, bearingListener);
                        // Delay 1 is SensorManager.SENSOR_DELAY_GAME; the same listener object
                        // receives both sensors' events.
                        sensorManager.registerListener(orientationListener, defaultSensor, 1);
                        sensorManager.registerListener(orientationListener, defaultSensor2, 1);
                    } else {
                        orientationListener = null;
                    }
                } else {
                    orientationListener = null;
                }
                // locationManager is non-null here, while orientationListener and sensorManager
                // may be null; the location listener is passed even when no provider was found or
                // the request failed.
                return new LocationSession(locationManager, gpsLocationListener, orientationListener, sensorManager);
        }
    }
}
