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

import app.dxf.entities.QdPackImport;
import app.storage.StorageUtilsKt;
import app.survey.ProjectionConfig;

/**
 * One class backs two unrelated callbacks. The constructor sets stateIndex, and k runs the
 * location effect for 0 and the field semantics for any other value. Fields are typed Object
 * because each branch casts them differently, so a field only means something in the branch its
 * constructor feeds.
 */
public final class GpsSensorEffect extends U1.j_2 implements T1.c_2 {
    public final int stateIndex;
    public final boolean flagA;
    public final boolean flagB;
    public final Object onPosition;
    public final Object onBearing;
    public final Object onAltitude;
    public final Object context;
    public final Object projections;
    public final Object onProjectionSet;
    public final Object onFirstFix;

    public GpsSensorEffect(L0.G_2 fieldValue, L0.z_2 fieldSelection, boolean enabled, boolean readOnly, L0.m_2 options, app.auth2.L_2 fieldState, L0.t_2 mapping, D.U_2 manager, c0.o_2 requester) {
        super(1);
        this.stateIndex = 1;
        this.onPosition = fieldValue;
        this.onBearing = fieldSelection;
        this.flagA = enabled;
        this.flagB = readOnly;
        this.onAltitude = options;
        this.context = fieldState;
        this.projections = mapping;
        this.onProjectionSet = manager;
        this.onFirstFix = requester;
    }

    public GpsSensorEffect(boolean enabled, T1.c_2 onPosition, Context context, Projections projections, T1.a_2 onProjectionSet, T1.c_2 onBearing, T1.c_2 onAltitude, T1.a_2 onFirstFix, boolean flag) {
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
    public final Object k(Object obj) {
        switch (this.stateIndex) {
            case 0:
                U1.i_2.e((L.I_2) obj, "$this$DisposableEffect");
                T1.c_2 positionListener = (T1.c_2) this.onPosition;
                // When disabled, the position is cleared with null and nothing is registered. The
                // InactiveEffectResult codes are 0 for disabled, 1 for no LocationManager and 2
                // for no permission.
                if (!this.flagA) {
                    positionListener.k(null);
                    return new InactiveEffectResult(0);
                }
                Context context = (Context) this.context;
                Object systemService = context.getSystemService("location");
                LocationManager locationManager = systemService instanceof LocationManager ? (LocationManager) systemService : null;
                if (locationManager == null) {
                    return new InactiveEffectResult(1);
                }
                int iCheckPermissionState;
                // A check result of 0 is treated as granted here.
                if (app.survey.A_2.l(context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                    iCheckPermissionState = 1;
                } else {
                    iCheckPermissionState = 0;
                }
                int iCheckPermissionState2;
                if (app.survey.A_2.l(context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                    iCheckPermissionState2 = 1;
                } else {
                    iCheckPermissionState2 = 0;
                }
                // With neither permission granted, the effect gives up before any listener or
                // sensor is registered.
                if (iCheckPermissionState == 0 && iCheckPermissionState2 == 0) {
                    Log.w("DxfScreen", "GPS enabled but no location permission granted");
                    return new InactiveEffectResult(2);
                }
                U1.p_2 projectionSet = new U1.p_2();
                U1.p_2 firstFixDone = new U1.p_2();
                T1.c_2 bearingListener = (T1.c_2) this.onBearing;
                T1.c_2 altitudeListener = (T1.c_2) this.onAltitude;
                Projections projections = (Projections) this.projections;
                T1.a_2 projectionCallback = (T1.a_2) this.onProjectionSet;
                T1.a_2 firstFixCallback = (T1.a_2) this.onFirstFix;
                GpsLocationListener gpsLocationListener = new GpsLocationListener(bearingListener, altitudeListener, this.flagB, projectionSet, projections, projectionCallback, positionListener, firstFixDone, firstFixCallback);
                try {
                    String provider;
                    // GPS is chosen only with fine permission. Otherwise network is used if it is
                    // enabled, which covers the coarse-only case.
                    if (iCheckPermissionState != 0 && locationManager.isProviderEnabled("gps")) {
                        provider = "gps";
                    } else if (locationManager.isProviderEnabled("network")) {
                        provider = "network";
                    } else {
                        provider = null;
                    }
                    // With no provider there are no updates and no seeded position, but the
                    // sensors below are still registered.
                    if (provider == null) {
                        Log.w("DxfScreen", "No location provider available");
                    } else {
                        // Updates come at most every 2000 ms with a minimum distance of 0 m, so a
                        // stationary device still reports.
                        locationManager.requestLocationUpdates(provider, 2000L, 0.0f, gpsLocationListener);
                        Log.i("DxfScreen", "GPS updates started with provider: ".concat(provider));
                        Location lastLocation = null;
                        try {
                            List providers = locationManager.getProviders(true);
                            U1.i_2.d(providers, "getProviders(...)");
                            Log.i("DxfScreen", "Available providers: " + H1.o_2.r1(providers));
                            // Candidates are tried in the order passive, network, gps. The first
                            // non-null location wins, and the check at the top of the loop ends
                            // the search.
                            Iterator iterator = H1.p_2.I0(new String[]{"passive", "network", "gps"}).iterator();
                            while (iterator.hasNext()) {
                                String candidate = (String) iterator.next();
                                if (lastLocation != null) {
                                    break;
                                }
                                Object lastKnown;
                                // A provider that throws is caught here and logged below, so the
                                // search goes on with the next candidate.
                                try {
                                    lastKnown = locationManager.getLastKnownLocation(candidate);
                                } catch (Throwable th) {
                                    lastKnown = a.a_2.d0(th);
                                }
                                if (!(lastKnown instanceof G1.i_2)) {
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
                                Throwable failure = G1.j_2.a(lastKnown);
                                if (failure != null) {
                                    Log.w("DxfScreen", "getLastKnownLocation(" + candidate + ") failed: " + failure.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            Log.e("DxfScreen", "Error getting last known location: " + e.getMessage());
                        }
                        // The last known location gives a position at once instead of waiting for
                        // the first update.
                        if (lastLocation != null) {
                            ProjectionConfig projectionConfigLoadProjection = StorageUtilsKt.loadProjection();
                            // The projection is picked automatically only while the stored
                            // configuration is still the sentinel, so an already stored zone is
                            // not replaced here.
                            if (QdPackImport.isSentinel(projectionConfigLoadProjection.zonePrefix, projectionConfigLoadProjection.centralMeridian)) {
                                // The 3° zone comes from longitude: 105.8° / 3 = 35.27, which
                                // rounds to 35, giving central meridian 105°. Only zones 24 to 45
                                // (meridians 72° to 135°) are accepted. Other longitudes leave the
                                // projection unchanged.
                                long jRound = Math.round(lastLocation.getLongitude() / 3.0);
                                if (24 <= jRound && jRound < 46) {
                                    double d = jRound * 3.0;
                                    projections.getClass();
                                    Projections.setProjection(d);
                                    // lastSeed must be set before the projection below, because it
                                    // becomes the zone prefix of the reported easting.
                                    Projections.lastSeed = jRound;
                                    StorageUtilsKt.saveProjection(new ProjectionConfig(jRound, d));
                                    // projectionSet is the same holder that was passed to
                                    // gpsLocationListener.
                                    projectionSet.a = true;
                                    projectionCallback.a();
                                    Log.i("DxfScreen", "Auto-set projection from lastKnown: 3° zone " + jRound + ", CM=" + d + "°");
                                }
                            }
                            double longitude = lastLocation.getLongitude();
                            double latitude = lastLocation.getLatitude();
                            projections.getClass();
                            G1.g_2 pointPair = Projections.project(longitude, latitude);
                            double easting = ((Number) pointPair.a).doubleValue();
                            double northing = ((Number) pointPair.b).doubleValue();
                            long zonePrefix = Projections.lastSeed;
                            // offset is used only for the log line, while the position sent to
                            // positionListener uses clampedPrefix. Example: zone 35 and easting
                            // 512345.6 give x = 35512345.6.
                            double offset = zonePrefix > 0L ? zonePrefix * 1000000.0d : 0.0d;
                            long clampedPrefix = app.survey.V_2.z(zonePrefix, 0L);
                            // The zone prefix is folded into the easting as whole millions
                            Double dValueOf = clampedPrefix > 0L ? Double.valueOf((clampedPrefix * 1000000.0d) + easting) : Double.valueOf(easting);
                            Double dValueOf2 = Double.valueOf(northing);
                            positionListener.k(new G1.g_2(dValueOf, dValueOf2));
                            if (lastLocation.hasBearing()) {
                                bearingListener.k(Float.valueOf(lastLocation.getBearing()));
                            }
                            if (lastLocation.hasAltitude()) {
                                altitudeListener.k(Double.valueOf(lastLocation.getAltitude()));
                            }
                            // firstFixDone is shared with gpsLocationListener. The flag stops
                            // firstFixCallback from firing again here once it is set.
                            if (!firstFixDone.a) {
                                firstFixDone.a = true;
                                firstFixCallback.a();
                            }
                            Object[] objArr = new Object[1];
                            objArr[0] = Double.valueOf(easting + offset);
                            String formattedX = String.format("%.1f", Arrays.copyOf(objArr, 1));
                            Object[] objArr2 = new Object[1];
                            objArr2[0] = Double.valueOf(northing);
                            Log.i("DxfScreen", "GPS last known: → dxf=(" + formattedX + ", " + String.format("%.1f", Arrays.copyOf(objArr2, 1)) + ")");
                        } else {
                            Log.w("DxfScreen", "No last known location available from any provider");
                        }
                    }
                } catch (SecurityException e) {
                    Log.e("DxfScreen", "Failed to request location updates: " + e.getMessage());
                }
                Object systemService2 = context.getSystemService("sensor");
                SensorManager sensorManager = systemService2 instanceof SensorManager ? (SensorManager) systemService2 : null;
                OrientationListener orientationListener;
                if (sensorManager != null) {
                    // Types 1 and 2 are the accelerometer and the magnetic field sensor. Both must
                    // exist, otherwise no orientation listener is created.
                    Sensor defaultSensor = sensorManager.getDefaultSensor(1);
                    Sensor defaultSensor2 = sensorManager.getDefaultSensor(2);
                    if (defaultSensor != null && defaultSensor2 != null) {
                        float[] fArr = new float[3];
                        float[] fArr2 = new float[3];
                        float[] fArr3 = new float[9];
                        float[] fArr4 = new float[3];
                        U1.p_2 accelerometerRead = new U1.p_2();
                        U1.p_2 magnetometerRead = new U1.p_2();
                        U1.t_2 lastAzimuth = new U1.t_2();
                        orientationListener = new OrientationListener(fArr, accelerometerRead, fArr2, magnetometerRead, fArr3, fArr4, lastAzimuth, bearingListener);
                        // Rate 1 is SENSOR_DELAY_GAME. The same listener receives both sensors.
                        sensorManager.registerListener(orientationListener, defaultSensor, 1);
                        sensorManager.registerListener(orientationListener, defaultSensor2, 1);
                    } else {
                        orientationListener = null;
                    }
                } else {
                    orientationListener = null;
                }
                // The result carries what teardown needs. locationManager and gpsLocationListener
                // are included even when no updates were requested, and orientationListener and
                // sensorManager may be null.
                return new LocationEffectResult(locationManager, gpsLocationListener, orientationListener, sensorManager);
            default:
                // Field semantics branch: flagA holds the enabled argument and flagB the readOnly
                // argument of the first constructor.
                D0.i_2 receiver = (D0.i_2) obj;
                L0.G_2 selectedPoint = (L0.G_2) this.onPosition;
                a2.d[] properties = D0.s_2.a_3;
                D0.q_2.x.a(receiver, selectedPoint.a);
                L0.z_2 srid = (L0.z_2) this.onBearing;
                long selection = srid.b;
                D0.q_2.y.a(receiver, new F0.I_2(selection));
                G1.n_2 unit = G1.n_2.a;
                if (!this.flagA) {
                    receiver.d(D0.q_2.i, unit);
                }
                // Text editing, cut and paste need a field that is enabled and not read-only. Copy
                // needs only that F0.I_2.b(selection) is false.
                boolean editable = this.flagA && !this.flagB;
                D0.q_2.F.a(receiver, Boolean.valueOf(editable));
                app.auth2.L_2 fieldState = (app.auth2.L_2) this.context;
                D0.s_2.c(receiver, new z.o_2(fieldState, 2));
                if (editable) {
                    z.o_2 setTextAction = new z.o_2(fieldState, receiver);
                    receiver.d(D0.h_2.i, new D0.a_2(null, setTextAction));
                    H.A1_2 insertTextAction = new H.A1_2(this.flagB, this.flagA, fieldState, receiver, srid);
                    receiver.d(D0.h_2.m, new D0.a_2(null, insertTextAction));
                }
                L0.t_2 mapping = (L0.t_2) this.projections;
                D.U_2 manager = (D.U_2) this.onProjectionSet;
                o.h_2 selectionAction = new o.h_2(mapping, this.flagA, srid, manager, fieldState);
                receiver.d(D0.h_2.h, new D0.a_2(null, selectionAction));
                L0.m_2 options = (L0.m_2) this.onAltitude;
                L0.l_2 imeAction = new L0.l_2(options.e);
                FormGroup formGroup = new FormGroup(fieldState, 25, options);
                receiver.d(D0.q_2.z, imeAction);
                receiver.d(D0.h_2.n, new D0.a_2(null, formGroup));
                x0.n0_2 clickAction = new x0.n0_2(fieldState, (c0.o_2) this.onFirstFix, this.flagB);
                receiver.d(D0.h_2.b, new D0.a_2(null, clickAction));
                D.T_2 longClickAction = new D.T_2(manager, 5);
                receiver.d(D0.h_2.c, new D0.a_2(null, longClickAction));
                if (!F0.I_2.b(selection)) {
                    D.T_2 copyAction = new D.T_2(manager, 6);
                    receiver.d(D0.h_2.o, new D0.a_2(null, copyAction));
                    if (this.flagA && !this.flagB) {
                        D.T_2 cutAction = new D.T_2(manager, 7);
                        receiver.d(D0.h_2.p, new D0.a_2(null, cutAction));
                    }
                }
                if (this.flagA && !this.flagB) {
                    D.T_2 pasteAction = new D.T_2(manager, 4);
                    receiver.d(D0.h_2.q, new D0.a_2(null, pasteAction));
                }
                return unit;
        }
    }
}
