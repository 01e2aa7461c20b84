package app.dxf;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import app.survey.PersistFieldEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * onUpdate of AppScreen's point detail (kind 4): the updated collect point becomes the selection, is saved under the
 * current category on the IO dispatcher (as the map's point selection saves a point), and the markers are redrawn.
 */
public final class PointUpdateAction extends Lambda implements Function1 {
    public final MutableState selectedPointState;
    public final CoroutineScope scope;
    public final MutableState categoryState;
    public final MutableIntState markerRefreshCounter;
    public final int kind;

    public PointUpdateAction(MutableState selectedPointState, CoroutineScope scope, MutableState categoryState,
            MutableIntState markerRefreshCounter, int kind) {
        super(1);
        this.selectedPointState = selectedPointState;
        this.scope = scope;
        this.categoryState = categoryState;
        this.markerRefreshCounter = markerRefreshCounter;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        NamedItem point = (NamedItem) obj;
        this.selectedPointState.setValue(point);
        BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new PersistFieldEffect(point, this.categoryState, null));
        this.markerRefreshCounter.setIntValue(this.markerRefreshCounter.getIntValue() + 1);
        return Unit.INSTANCE;
    }
}
