package app.dxf;

import android.content.Context;
import android.net.Uri;

import app.storage.StorageUtilsKt;
import app.survey.BasemapStorage;
import app.survey.NameValidator;
import app.survey.StorageCheckTask;
import app.survey.db.UnifiedDatabase;

import java.util.Map;
import java.util.UUID;

/**
 * Single-argument callback whose behaviour is picked by tag. Each constructor fixes the tag, and
 * the meaning of the four captured slots changes with it. Every case casts its slots and its
 * argument, so passing the wrong types throws ClassCastException.
 */
public final class EditorAction2 extends U1.j_2 implements T1.c_2 {
    /* Selects which of the captured actions k runs. */
    public final int tag;
    public final Object primary;
    public final Object secondary;
    public final Object owner;
    public final Object extra;

    /**
     * Tag 4: name input. primary gets the value, secondary the error message, owner is a Boolean
     * lock and extra the normalized name.
     */
    public EditorAction2(L.c0_2 nameState, L.c0_2 errorState, L.c0_2 lockedState, L.c0_2 normalizedState) {
        super(1);
        this.tag = 4;
        this.primary = nameState;
        this.secondary = errorState;
        this.owner = lockedState;
        this.extra = normalizedState;
    }

    /**
     * Most tags return G1.n_2.a. Tag 8 returns a CleanupRunnable and the default case returns a
     * new z.j_2.
     */
    @Override
    public final Object k(Object obj) {
        long now;
        switch (this.tag) {
            case 0:
                TransformableShape shape = (TransformableShape) obj;
                U1.i_2.e(shape, "obj");
                if (shape instanceof PointMarker) {
                    PointMarker pointMarker = (PointMarker) shape;
                    // A blank UUID is replaced before recordId falls back to it, so recordId never
                    // copies a blank UUID.
                    if (c2.r_2.O0(pointMarker.pointUuid)) {
                        String string = UUID.randomUUID().toString();
                        U1.i_2.d(string, "toString(...)");
                        pointMarker.pointUuid = string;
                    }
                    String str = pointMarker.recordId;
                    if (str == null || c2.r_2.O0(str)) {
                        pointMarker.recordId = pointMarker.pointUuid;
                    }
                }
                String projectId = (String) ((L.c0_2) this.primary).getValue();
                U1.i_2.e(projectId, "projectId");
                if (shape instanceof PointMarker) {
                    PointMarker pointMarker2 = (PointMarker) shape;
                    if (c2.r_2.O0(pointMarker2.pointUuid)) {
                        String string2 = UUID.randomUUID().toString();
                        U1.i_2.d(string2, "toString(...)");
                        pointMarker2.pointUuid = string2;
                    }
                }
                // createdAt doubles as the stored key. A positive value means the shape is already
                // saved and is updated in place. Otherwise it is inserted and the key returned by
                // the insert is used.
                long j = shape.createdAt;
                if (j > 0) {
                    UnifiedDatabase.updateObject(projectId, j, shape);
                    now = shape.createdAt;
                } else {
                    now = UnifiedDatabase.insertObject(projectId, shape);
                }
                // Written back so the next save of the same shape updates its row instead of
                // inserting it again.
                shape.createdAt = now;
                // The undo entry holds the tool name and the shape JSON, joined by '|'.
                String str2 = shape.getTool().name() + "|" + shape.toJson();
                V.v_2 undoStack = (V.v_2) this.owner;
                undoStack.add(new UndoAction("add", now, str2));
                // Caps the undo list at 20 entries by dropping the oldest. After that the list in
                // extra is cleared and secondary is set to true.
                if (undoStack.size() > 20) {
                    undoStack.remove(0);
                }
                ((V.v_2) this.extra).clear();
                ((L.c0_2) this.secondary).setValue(Boolean.TRUE);
                return G1.n_2.a;
            case 1:
                // Stores the text both in primary and in the map in owner, under the key held in
                // extra.
                String str3 = (String) obj;
                U1.i_2.e(str3, "it");
                ((L.c0_2) this.primary).setValue(str3);
                ((Map) this.owner).put((String) this.extra, str3);
                ((L.c0_2) this.secondary).setValue(Boolean.TRUE);
                return G1.n_2.a;
            case 2:
                Uri uri = (Uri) obj;
                U1.i_2.e(uri, "uri");
                BasemapStorage.removeImage((Map) this.owner, (V.y_2) this.extra, (d2.w_2) this.primary, (Context) this.secondary, "property.signature.1.photo", uri);
                return G1.n_2.a;
            case 3:
                boolean granted = ((Boolean) obj).booleanValue();
                L.c0_2 messageState = (L.c0_2) this.secondary;
                if (granted) {
                    Uri photoUri = StorageUtilsKt.createCameraPhotoUri((Context) this.owner);
                    // A null photo URI shows an error message and does not launch the camera.
                    if (photoUri != null) {
                        ((L.c0_2) this.primary).setValue(photoUri.toString());
                        ((c.h_2) this.extra).P0(photoUri);
                    } else {
                        messageState.setValue("拍照失败");
                    }
                } else {
                    messageState.setValue("未授予相机权限");
                }
                return G1.n_2.a;
            case 4:
                String input = (String) obj;
                U1.i_2.e(input, "v");
                // Validation runs on the value l1 returns for 30, not on the raw input.
                String truncated = c2.j_2.l1(input, 30);
                ((L.c0_2) this.primary).setValue(truncated);
                ((L.c0_2) this.secondary).setValue(c2.r_2.O0(truncated) ? "调查员姓名不能为空" : !NameValidator.isChineseName(truncated) ? "调查员姓名必须填写中文" : null);
                // The normalized name changes only while the lock in owner is false and the name
                // passed both checks. A blank normalized result keeps the previous value.
                if (!((Boolean) ((L.c0_2) this.owner).getValue()).booleanValue() && !c2.r_2.O0(truncated) && NameValidator.isChineseName(truncated)) {
                    String normalizedName = NameValidator.normalizeName(truncated);
                    if (!c2.r_2.O0(normalizedName)) {
                        ((L.c0_2) this.extra).setValue(normalizedName);
                    }
                }
                return G1.n_2.a;
            case 5:
                m.k_2 scope = (m.k_2) obj;
                m.c_2 animatable = (m.c_2) this.owner;
                m.d.r(scope, animatable.c);
                L.k0_2 scopeValue = scope.e;
                Object clamped = m.c_2.a(animatable, scopeValue.getValue());
                T1.c_2 listener = (T1.c_2) this.primary;
                // A value changed by m.c_2.a is written to both holders, then the listener runs,
                // scope.a() is called and the flag in secondary is set. An unchanged value only
                // notifies the listener.
                if (!U1.i_2.a(clamped, scopeValue.getValue())) {
                    animatable.c.b.setValue(clamped);
                    ((m.m_2) this.extra).b.setValue(clamped);
                    if (listener != null) {
                        listener.k(animatable);
                    }
                    scope.a();
                    ((U1.p_2) this.secondary).a = true;
                } else if (listener != null) {
                    listener.k(animatable);
                }
                return G1.n_2.a;
            case 6:
                long jLongValue = ((Number) obj).longValue();
                L.T0 override = (L.T0) ((L.c0_2) this.primary).getValue();
                // A non-null override supplies the frame time. The start time below is still taken
                // from the raw argument.
                long frameTime = override != null ? ((Number) override.getValue()).longValue() : jLongValue;
                m.J_2 transition = (m.J_2) this.owner;
                N.d animations = transition.a;
                U1.r_2 scaleRef = (U1.r_2) this.extra;
                // Long.MIN_VALUE means there is no start time yet. On the first frame, or when the
                // scale read from secondary changes, the start resets and every animation is
                // flagged to restart.
                if (transition.c == Long.MIN_VALUE || scaleRef.a != m.d.n(((d2.w_2) this.secondary).q())) {
                    transition.c = jLongValue;
                    int i = animations.c;
                    if (i > 0) {
                        Object[] objArr = animations.a;
                        int i2 = 0;
                        do {
                            ((m.G_2) objArr[i2]).j = true;
                            i2++;
                        } while (i2 < i);
                    }
                    scaleRef.a = m.d.n(((d2.w_2) this.secondary).q());
                }
                float f = scaleRef.a;
                // A scale of 0 skips timing, and every animation jumps straight to its target
                // value.
                if (f == 0.0f) {
                    int i3 = animations.c;
                    if (i3 > 0) {
                        Object[] objArr2 = animations.a;
                        int i4 = 0;
                        do {
                            m.G_2 animationState = (m.G_2) objArr2[i4];
                            Object targetValue = animationState.f.c;
                            animationState.e.setValue(targetValue);
                            animationState.j = true;
                            i4++;
                        } while (i4 < i3);
                    }
                } else {
                    // Elapsed time is divided by the scale and truncated. For example, 100 elapsed
                    // at scale 0.5 gives 200.
                    long j3 = (long) ((frameTime - transition.c) / f);
                    int i5 = animations.c;
                    boolean allFinished = true;
                    if (i5 > 0) {
                        Object[] objArr3 = animations.a;
                        int i6 = 0;
                        do {
                            m.G_2 runningState = (m.G_2) objArr3[i6];
                            if (!runningState.h) {
                                m.J_2 parent = runningState.l;
                                parent.b.setValue(Boolean.FALSE);
                                // A restart flag rebases the animation's start to the current
                                // scaled time, so it plays again from its own time 0.
                                if (runningState.j) {
                                    runningState.j = false;
                                    runningState.k = j3;
                                }
                                long j4 = j3 - runningState.k;
                                Object frameValue = runningState.f.b(j4);
                                runningState.e.setValue(frameValue);
                                runningState.h = runningState.f.f(j4);
                            }
                            if (!runningState.h) {
                                allFinished = false;
                            }
                            i6++;
                        } while (i6 < i5);
                    }
                    // Set to true while at least one animation is still unfinished.
                    transition.d_2.setValue(Boolean.valueOf(!allFinished));
                }
                return G1.n_2.a;
            case 7:
                m.k_2 scope2 = (m.k_2) obj;
                // delta is measured from the last value stored in owner. owner is updated only
                // after the consumer in extra has seen the delta.
                float delta = ((Number) scope2.e.getValue()).floatValue() - ((U1.r_2) this.owner).a;
                float consumed = ((p.z0_2) this.extra).a(delta);
                ((U1.r_2) this.owner).a = ((Number) scope2.e.getValue()).floatValue();
                ((U1.r_2) this.primary).a = ((Number) scope2.a.b.k(scope2.f)).floatValue();
                // If more than 0.5 of the delta goes unconsumed, scope2.a() is called.
                if (Math.abs(delta - consumed) > 0.5f) {
                    scope2.a();
                }
                ((p.n_2) this.secondary).getClass();
                return G1.n_2.a;
            case 8:
                ((u.I_2) this.owner).d = new MapConfig((u.z_2) this.extra, (u0.W_2) this.primary, (u.V_2) this.secondary);
                // Runs only after the new MapConfig is stored on owner. The returned runnable is
                // bound to that same owner.
                return new CleanupRunnable(8, (u.I_2) this.owner);
            case 9:
                T1.a_2 callback = (T1.a_2) obj;
                U1.i_2.e(callback, "onFinish");
                d2.y_2.r((d2.w_2) this.owner, null, null, new StorageCheckTask(callback, (L.c0_2) this.primary, (L.c0_2) this.secondary, (L.c0_2) this.extra, null), 3);
                return G1.n_2.a;
            default:
                app.auth2.L_2 textState = (app.auth2.L_2) this.owner;
                // A session is built only when textState.b() is true. sessionRef is filled in
                // after the session exists, because the exception object takes the reference
                // before that point.
                if (textState.b()) {
                    U1.u_2 sessionRef = new U1.u_2();
                    JsonCodecException jsonCodecException = new JsonCodecException(textState.d_2, textState.t, sessionRef, 25);
                    L0.A_2 inputService = (L0.A_2) this.extra;
                    L0.u_2 platformService = inputService.a;
                    platformService.e((L0.z_2) this.primary, (L0.m_2) this.secondary, jsonCodecException, textState.u);
                    L0.F session = new L0.F(inputService, platformService);
                    inputService.b.set(session);
                    sessionRef.a = session;
                    textState.e = session;
                }
                return new z.j_2();
        }
    }

    /**
     * Tag 6: per-frame driver for the animations of a transition.
     */
    public EditorAction2(L.c0_2 overrideState, m.J_2 transition, U1.r_2 scaleRef, d2.w_2 scope) {
        super(1);
        this.tag = 6;
        this.primary = overrideState;
        this.owner = transition;
        this.extra = scaleRef;
        this.secondary = scope;
    }

    /**
     * Tag 9: starts a StorageCheckTask with the onFinish callback it receives.
     */
    public EditorAction2(d2.w_2 scope, L.c0_2 firstState, L.c0_2 secondState, L.c0_2 thirdState) {
        super(1);
        this.tag = 9;
        this.owner = scope;
        this.primary = firstState;
        this.secondary = secondState;
        this.extra = thirdState;
    }

    /**
     * General form in which the caller picks the tag. Slot contents must match the case that tag
     * selects.
     */
    public EditorAction2(Object owner, Object extra, Object primary, Object secondary, int tag) {
        super(1);
        this.tag = tag;
        this.owner = owner;
        this.extra = extra;
        this.primary = primary;
        this.secondary = secondary;
    }
}
