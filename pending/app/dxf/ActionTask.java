package app.dxf;

import android.content.Context;

import app.settings.UpdateCheckTask;
import app.survey.DeleteAttachmentsTask;
import app.survey.NavTab;

import java.util.Set;

/**
 * One task type whose behavior state picks. The six Object fields hold different kinds of values
 * in each state, as the casts in a() show.
 */
public final class ActionTask extends U1.j_2 implements T1.a_2 {
    public final int state;
    public final Object toggle;
    public final Object selection;
    public final Object controller;
    public final Object argument;
    public final Object target;
    public final Object lock;

    public ActionTask(L.c0_2 toggle, L.c0_2 selection, L.c0_2 controller, L.c0_2 argument, L.c0_2 target, L.h0_2 lock) {
        super(0);
        this.state = 3;
        this.toggle = toggle;
        this.selection = selection;
        this.controller = controller;
        this.argument = argument;
        this.target = target;
        this.lock = lock;
    }

    /**
     * Parameter order differs from field order: the first argument goes to controller.
     */
    public ActionTask(Object controller, Object toggle, Object selection, Object argument, Object target, Object lock, int state) {
        super(0);
        this.state = state;
        this.controller = controller;
        this.toggle = toggle;
        this.selection = selection;
        this.argument = argument;
        this.target = target;
        this.lock = lock;
    }

    @Override
    public final Object a() {
        switch (this.state) {
            case 0:
                L.c0_2 toggleState = (L.c0_2) this.toggle;
                // The first call only sets toggle to true. Later calls recenter, and only when a
                // selection exists.
                if (!((Boolean) toggleState.getValue()).booleanValue()) {
                    toggleState.setValue(Boolean.TRUE);
                } else if (((G1.g_2) ((L.c0_2) this.selection).getValue()) != null) {
                    CadSurfaceView cadSurfaceView = (CadSurfaceView) this.controller;
                    cadSurfaceView.centerOnGpsPosition();
                    // Scale and pan are read after centerOnGpsPosition, so the three states get
                    // the values left after centering.
                    a.a_2.K((L.g0_2) this.argument, cadSurfaceView.getScale());
                    a.a_2.L((L.g0_2) this.target, cadSurfaceView.getPanX());
                    a.a_2.M((L.g0_2) this.lock, cadSurfaceView.getPanY());
                }
                return G1.n_2.a;
            case 1:
                L.c0_2 lockState = (L.c0_2) this.lock;
                L.c0_2 firstState = (L.c0_2) this.toggle;
                L.c0_2 selectionState = (L.c0_2) this.selection;
                UpdateCheckTask updateCheckTask = new UpdateCheckTask(firstState, selectionState, (String) this.argument, (T1.c_2) this.target, lockState, null);
                d2.y_2.r((d2.w_2) this.controller, null, null, updateCheckTask, 3);
                return G1.n_2.a;
            case 2:
                U.a_2 holder = (U.a_2) this.controller;
                U.i_2 previous = holder.b;
                U.i_2 current = (U.i_2) this.selection;
                boolean changed = true;
                boolean sourceChanged = false;
                if (previous != current) {
                    holder.b = current;
                    sourceChanged = true;
                }
                String oldKey = holder.c;
                String newKey = (String) this.argument;
                // With an unchanged key, changed reduces to whether the source changed.
                if (U1.i_2.a(oldKey, newKey)) {
                    changed = sourceChanged;
                } else {
                    holder.c = newKey;
                }
                // These fields are assigned before the re-registration below, so holder.d() sees
                // the new values.
                holder.a = (U.l_2) this.toggle;
                holder.e = this.target;
                holder.f = (Object[]) this.lock;
                U.h_2 entry = holder.h;
                // Re-register when the source or the key changed.
                if (entry != null && changed) {
                    ((MapConfig) entry).unregister();
                    holder.h = null;
                    holder.d();
                }
                return G1.n_2.a;
            case 3:
                ((L.c0_2) this.toggle).setValue(Boolean.FALSE);
                if (U1.i_2.a((String) ((L.c0_2) this.selection).getValue(), "management")) {
                    ((L.c0_2) this.controller).setValue(null);
                    ((L.c0_2) this.argument).setValue(null);
                    NavTab navTab = NavTab.MANAGEMENT;
                    ((L.c0_2) this.target).setValue(navTab);
                    L.h0_2 countState = (L.h0_2) this.lock;
                    // The counter rises by one per match, for example 2 becomes 3.
                    countState.h(countState.g() + 1);
                }
                return G1.n_2.a;
            default:
                L.c0_2 pendingState = (L.c0_2) this.toggle;
                // The pending set is read before the state is overwritten, so the task gets the
                // captured set.
                Set set = (Set) pendingState.getValue();
                pendingState.setValue(H1.y_2.a);
                DeleteAttachmentsTask deleteAttachmentsTask = new DeleteAttachmentsTask((L.c0_2) this.selection, set, (Context) this.argument, (L.c0_2) this.target, (L.c0_2) this.lock, null);
                d2.y_2.r((d2.w_2) this.controller, null, null, deleteAttachmentsTask, 3);
                return G1.n_2.a;
        }
    }

    /**
     * Sets state 4, which the default branch of a() handles.
     */
    public ActionTask(L.c0_2 toggle, d2.w_2 coroutineScope, L.c0_2 selection, Context context, L.c0_2 target, L.c0_2 lock) {
        super(0);
        this.state = 4;
        this.toggle = toggle;
        this.controller = coroutineScope;
        this.selection = selection;
        this.argument = context;
        this.target = target;
        this.lock = lock;
    }
}
