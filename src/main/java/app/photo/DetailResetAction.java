/*
 * Resets a fixed set of Compose states, owned by the caller, when it is run as a no-argument
 * function. It only holds references to them, so the caller's composition sees every write. The
 * order inside invoke matters: the source is read first because the reset later overwrites it with
 * "map".
 */
package app.photo;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import app.survey.NavTab;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * onReset of AppScreen's point detail (AppScreen names it app.photo.ResetStateAction, a name another class holds):
 * the detail states go back to AppScreen's start values; a detail opened from MANAGEMENT returns there with its list
 * refreshed, as the detail's close (ActionTask state 3) does.
 */
public final class DetailResetAction extends Lambda implements Function0 {
    public final MutableState sourceState;
    public final MutableState selectedPointState;
    public final MutableState pendingDetailState;
    public final MutableState categoryState;
    public final MutableState subCategoryState;
    public final MutableState detailOpenState;
    public final MutableState editRecordState;
    public final MutableState navTabState;
    public final MutableIntState listRefreshCounter;

    public DetailResetAction(MutableState sourceState, MutableState selectedPointState, MutableState pendingDetailState,
            MutableState categoryState, MutableState subCategoryState, MutableState detailOpenState,
            MutableState editRecordState, MutableState navTabState, MutableIntState listRefreshCounter) {
        // Arity 0 matches Function0, so the caller runs it with no arguments.
        super(0);
        this.sourceState = sourceState;
        this.selectedPointState = selectedPointState;
        this.pendingDetailState = pendingDetailState;
        this.categoryState = categoryState;
        this.subCategoryState = subCategoryState;
        this.detailOpenState = detailOpenState;
        this.editRecordState = editRecordState;
        this.navTabState = navTabState;
        this.listRefreshCounter = listRefreshCounter;
    }

    @Override
    public final Object invoke() {
        // The source is captured here. Without it, the check below would see the "map" written
        // later in this method and would not return to the management list.
        boolean fromManagement = "management".equals(this.sourceState.getValue());
        this.detailOpenState.setValue(Boolean.FALSE);
        this.selectedPointState.setValue(null);
        this.pendingDetailState.setValue(null);
        this.editRecordState.setValue(null);
        // Both category levels go back to "default", not to null.
        this.categoryState.setValue("default");
        this.subCategoryState.setValue("default");
        this.sourceState.setValue("map");
        if (fromManagement) {
            this.navTabState.setValue(NavTab.MANAGEMENT);
            // Raising the counter gives each return a new value, for example 4 becomes 5, so
            // anything observing it reacts even when the user returns several times.
            this.listRefreshCounter.setIntValue(this.listRefreshCounter.getIntValue() + 1);
        }
        return Unit.INSTANCE;
    }
}
