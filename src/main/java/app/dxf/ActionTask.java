package app.dxf;

import android.content.Context;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import app.settings.UpdateCheckTaskKt;
import app.survey.DeleteAttachmentsTaskKt;
import app.survey.NavTab;

import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * One task type whose behavior state picks. The six Object fields hold different kinds of values
 * in each state, as the casts in invoke() show. State 1 is "检查更新", state 3 closes the point detail (back to MANAGEMENT
 * when it came from there; from the map an unsaved new point is kept as the pending draft), state 4 deletes the confirmed records, state 0 is the map's "centre on me"; state 2
 * (library) is in ActionTask.library.java.
 */
public final class ActionTask extends Lambda implements Function0 {
    public final int state;
    public final Object toggle;
    public final Object selection;
    public final Object controller;
    public final Object argument;
    public final Object target;
    public final Object lock;
    /** State 3 only (null in the other states): AppScreen's pendingDetailState, categoryState and subCategoryState. */
    public MutableState pendingDetail;
    public MutableState category;
    public MutableState subCategory;

    public ActionTask(MutableState toggle, MutableState selection, MutableState controller, MutableState argument, MutableState target, MutableIntState lock,
            MutableState pendingDetail, MutableState category, MutableState subCategory) {
        super(0);
        this.state = 3;
        this.toggle = toggle;
        this.selection = selection;
        this.controller = controller;
        this.argument = argument;
        this.target = target;
        this.lock = lock;
        this.pendingDetail = pendingDetail;
        this.category = category;
        this.subCategory = subCategory;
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
    public final Object invoke() {
        switch (this.state) {
            case 0:
                // "Centre on me" (J19): controller is the CadSurfaceView, toggle the GPS-on state, selection the
                // GPS position, argument / target / lock the map's scale, panX and panY states.
                MutableState toggleState = (MutableState) this.toggle;
                // The first call only sets toggle to true. Later calls recenter, and only when a
                // selection exists.
                if (!((Boolean) toggleState.getValue()).booleanValue()) {
                    toggleState.setValue(Boolean.TRUE);
                } else if (((Pair) ((MutableState) this.selection).getValue()) != null) {
                    CadSurfaceView cadSurfaceView = (CadSurfaceView) this.controller;
                    cadSurfaceView.centerOnGps();
                    // Scale and pan are read after centerOnGps, so the three states get
                    // the values left after centering.
                    ((MutableFloatState) this.argument).setFloatValue(cadSurfaceView.getScale());
                    ((MutableFloatState) this.target).setFloatValue(cadSurfaceView.getPanX());
                    ((MutableFloatState) this.lock).setFloatValue(cadSurfaceView.getPanY());
                }
                return Unit.INSTANCE;
            case 1:
                MutableState lockState = (MutableState) this.lock;
                MutableState firstState = (MutableState) this.toggle;
                MutableState selectionState = (MutableState) this.selection;
                String serverUrl = (String) this.argument;
                Function1 onResult = (Function1) this.target;
                BuildersKt.launch((CoroutineScope) this.controller, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> UpdateCheckTaskKt.checkForUpdate(firstState, selectionState, serverUrl, onResult, lockState, continuation));
                return Unit.INSTANCE;
            case 3:
                ((MutableState) this.toggle).setValue(Boolean.FALSE);
                if (Intrinsics.areEqual((String) ((MutableState) this.selection).getValue(), "management")) {
                    ((MutableState) this.controller).setValue(null);
                    ((MutableState) this.argument).setValue(null);
                    NavTab navTab = NavTab.MANAGEMENT;
                    ((MutableState) this.target).setValue(navTab);
                    MutableIntState countState = (MutableIntState) this.lock;
                    // The counter rises by one per match, for example 2 becomes 3.
                    countState.setIntValue(countState.getIntValue() + 1);
                } else {
                    // From the map, a point whose new record is left unsaved (still DRAFT) waits, with its project,
                    // as the draft that MANAGEMENT's "继续采集" opens again.
                    NamedItem point = (NamedItem) ((MutableState) this.controller).getValue();
                    if (point != null && Intrinsics.areEqual(point.collectStatus, "DRAFT")) {
                        this.pendingDetail.setValue(point);
                        this.subCategory.setValue(this.category.getValue());
                    }
                }
                return Unit.INSTANCE;
            default:
                MutableState pendingState = (MutableState) this.toggle;
                // The pending set is read before the state is overwritten, so the task gets the
                // captured set.
                Set set = (Set) pendingState.getValue();
                pendingState.setValue(SetsKt.emptySet());
                MutableState records = (MutableState) this.selection;
                Context context = (Context) this.argument;
                MutableState status = (MutableState) this.target;
                MutableState selectedKeys = (MutableState) this.lock;
                BuildersKt.launch((CoroutineScope) this.controller, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DeleteAttachmentsTaskKt.deleteAttachments(records, set, context, status, selectedKeys, continuation));
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets state 4, which the default branch of invoke() handles: "删除" of the MANAGEMENT delete confirmation. toggle is
     * the set of record keys waiting for the confirmation, selection the record list, target the status message and
     * lock the list's selected keys.
     */
    public ActionTask(MutableState toggle, CoroutineScope coroutineScope, MutableState selection, Context context, MutableState target, MutableState lock) {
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
