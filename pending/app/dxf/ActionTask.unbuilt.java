// NOT BUILT YET: app.dxf.ActionTask state 0, moved out of ActionTask.java unchanged; it goes back once it compiles.
// (State 4, the J28 delete, is back in ActionTask.java.)
// - state 0 (J19 "centre on me" on the map, MAP issue): needs CadSurfaceView.centerOnGpsPosition and the map
//   screen's float-state setters a.a_2.K / L / M (MutableFloatState.setFloatValue), which are not written.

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
