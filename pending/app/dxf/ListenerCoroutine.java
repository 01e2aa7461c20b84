package app.dxf;

/**
 * This is a two-argument coroutine body, as given by super(2, completion). It carries captured
 * values, and l() copies them into a fresh instance bound to a new continuation.
 */
public final class ListenerCoroutine extends M1.i_2 implements T1.e_2 {
    public final CadSurfaceView $bounds;
    public final String $label;
    public final V.v_2 $objectOverlays;
    public final V.v_2 $primarySource;
    public final L.c0_2 $view;
    public final L.c0_2 $scope;
    public final L.c0_2 $scopeWithBounds;
    public final L.c0_2 $viewModel;
    public final L.c0_2 $version;
    public final L.i0_2 $weight;
    public final L.c0_2 $weight$delegate;
    public final L.c0_2 $weight$delegate_2;
    public final L.c0_2 $weightWithBounds$delegate;
    public final L.g0_2 $weightWithBounds$delegate_2;
    public final L.g0_2 $weightWithBounds$delegate_3;
    public final L.g0_2 $selectedOverlay;

    public ListenerCoroutine(CadSurfaceView bounds, String label, V.v_2 objectOverlays, V.v_2 primarySource, L.c0_2 view, L.c0_2 scope, L.c0_2 scopeWithBounds, L.c0_2 viewModel, L.c0_2 version, L.i0_2 weight, L.c0_2 weightDelegate, L.c0_2 weightDelegate2, L.c0_2 weightWithBoundsDelegate, L.g0_2 weightWithBoundsDelegate2, L.g0_2 weightWithBoundsDelegate3, L.g0_2 selectedOverlay, K1.d completion) {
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
    public final Object i(Object example, Object example2) {
        // This builds a fresh copy through l() and runs it with the unit value. It always returns
        // unit, whatever o() yields.
        ListenerCoroutine coroutine = (ListenerCoroutine) l((K1.d) example2, example);
        G1.n_2 unit = G1.n_2.a;
        coroutine.o(unit);
        return unit;
    }

    @Override
    public final K1.d l(K1.d continuation, Object attachmentPayload) {
        // Arguments are passed positionally, so their order must stay in step with the
        // constructor's parameter list.
        return new ListenerCoroutine(this.$bounds, this.$label, this.$objectOverlays, this.$primarySource, this.$view, this.$scope, this.$scopeWithBounds, this.$viewModel, this.$version, this.$weight, this.$weight$delegate, this.$weight$delegate_2, this.$weightWithBounds$delegate, this.$weightWithBounds$delegate_2, this.$weightWithBounds$delegate_3, this.$selectedOverlay, continuation);
    }

    @Override
    public final Object o(Object mapView) {
        // Of the captured values, only $bounds is used. Each run installs a new kind-0
        // FontProfileInstaller as its listener, so the listener takes the default, logging
        // branches.
        a.a_2.B0(mapView);
        FontProfileInstaller listener = new FontProfileInstaller(0, false);
        this.$bounds.setListener(listener);
        return G1.n_2.a;
    }
}
