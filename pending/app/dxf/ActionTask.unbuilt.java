// NOT BUILT YET: app.dxf.ActionTask states 0 and 4 (default), moved out of ActionTask.java unchanged; each goes back
// once it compiles.
// - state 0 (J19 "centre on me" on the map, MAP issue): needs CadSurfaceView.centerOnGpsPosition and the map
//   screen's float-state setters a.a_2.K / L / M (MutableFloatState.setFloatValue), which are not written.
// - state 4 (default, J28 delete after admin verification, MANAGEMENT issue): needs app.survey.DeleteAttachmentsTask
//   (pending; its deleteSelectedAttachments is missing).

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
    // a() branches:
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
            default:
                L.c0_2 pendingState = (L.c0_2) this.toggle;
                // The pending set is read before the state is overwritten, so the task gets the
                // captured set.
                Set set = (Set) pendingState.getValue();
                pendingState.setValue(H1.y_2.a);
                DeleteAttachmentsTask deleteAttachmentsTask = new DeleteAttachmentsTask((L.c0_2) this.selection, set, (Context) this.argument, (L.c0_2) this.target, (L.c0_2) this.lock, null);
                d2.y_2.r((d2.w_2) this.controller, null, null, deleteAttachmentsTask, 3);
                return G1.n_2.a;
