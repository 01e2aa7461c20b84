package app.dxf;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * This is a two-argument coroutine body, as given by super(2, completion). It carries captured
 * values, and create() copies them into a fresh instance bound to a new continuation.
 */
public final class ListenerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CadSurfaceView $bounds;
    public final String $label;
    public final SnapshotStateList $objectOverlays;
    public final SnapshotStateList $primarySource;
    public final MutableState $view;
    public final MutableState $scope;
    public final MutableState $scopeWithBounds;
    public final MutableState $viewModel;
    public final MutableState $version;
    public final MutableLongState $weight;
    public final MutableState $weight$delegate;
    public final MutableState $weight$delegate_2;
    public final MutableState $weightWithBounds$delegate;
    public final MutableFloatState $weightWithBounds$delegate_2;
    public final MutableFloatState $weightWithBounds$delegate_3;
    public final MutableFloatState $selectedOverlay;

    public ListenerCoroutine(CadSurfaceView bounds, String label, SnapshotStateList objectOverlays, SnapshotStateList primarySource, MutableState view, MutableState scope, MutableState scopeWithBounds, MutableState viewModel, MutableState version, MutableLongState weight, MutableState weightDelegate, MutableState weightDelegate2, MutableState weightWithBoundsDelegate, MutableFloatState weightWithBoundsDelegate2, MutableFloatState weightWithBoundsDelegate3, MutableFloatState selectedOverlay, Continuation completion) {
        super(2, completion);
        this.$bounds = bounds;
        this.$label = label;
        this.$objectOverlays = objectOverlays;
        this.$primarySource = primarySource;
        this.$view = view;
        this.$scope = scope;
        this.$scopeWithBounds = scopeWithBounds;
        this.$viewModel = viewModel;
        this.$version = version;
        this.$weight = weight;
        this.$weight$delegate = weightDelegate;
        this.$weight$delegate_2 = weightDelegate2;
        this.$weightWithBounds$delegate = weightWithBoundsDelegate;
        this.$weightWithBounds$delegate_2 = weightWithBoundsDelegate2;
        this.$weightWithBounds$delegate_3 = weightWithBoundsDelegate3;
        this.$selectedOverlay = selectedOverlay;
    }

    @Override
    public final Object invoke(Object example, Object example2) {
        // This builds a fresh copy through create() and runs it with the unit value. It always returns
        // unit, whatever invokeSuspend() yields.
        ListenerCoroutine coroutine = (ListenerCoroutine) create(example, (Continuation) example2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object attachmentPayload, Continuation continuation) {
        // Arguments are passed positionally, so their order must stay in step with the
        // constructor's parameter list.
        return new ListenerCoroutine(this.$bounds, this.$label, this.$objectOverlays, this.$primarySource, this.$view, this.$scope, this.$scopeWithBounds, this.$viewModel, this.$version, this.$weight, this.$weight$delegate, this.$weight$delegate_2, this.$weightWithBounds$delegate, this.$weightWithBounds$delegate_2, this.$weightWithBounds$delegate_3, this.$selectedOverlay, continuation);
    }

    @Override
    public final Object invokeSuspend(Object mapView) {
        // Of the captured values, only $bounds is used. Each run installs a new listener that
        // carries no behaviour (R8 merged its class into the library class FontProfileInstaller,
        // as kind 0).
        ResultKt.throwOnFailure(mapView);
        MapListener listener = new MapListener() {
        };
        this.$bounds.setListener(listener);
        return Unit.INSTANCE;
    }
}
