// NOT BUILT YET: app.dxf.ActionLambda case 0 (the a() branch below), moved out of ActionLambda.java; it goes back
// (before case 12) once it compiles. Reason: it needs app.dxf.CadView and app.dxf.DxfLoaderHolder (names.tsv kind d,
// APP-MISSING, unclaimed: the edit-preview view state of the DXF editor). Its one caller, pending/app/dxf/
// SetupSuspendLambda.java (`new ActionLambda(transformContext, document, selectedSet, 0)`), waits on them too.
// Names still as in the first commit (G1.g_2 = kotlin.Pair, L.h0_2 = MutableIntState g()/h() = getIntValue/setIntValue,
// G1.n_2.a = Unit.INSTANCE).

            case 0: {
                CadView cadView = (CadView) this.firstArg;
                DxfLoaderHolder document = (DxfLoaderHolder) this.secondArg;
                G1.g_2 pair = document.anchorPoint;
                G1.g_2 pair2 = document.lastPoint;
                Polyline pendingShape = document.pendingShape;
                String savedJson = document.savedLabel;
                String savedType = document.savedType;
                String name = document.mode.name();
                document = (DxfLoaderHolder) this.secondArg;
                float savedAngle = document.savedAngle;
                float startAngle = document.startAngle;
                float pivotDistance = document.pivotDistance;
                // The flag stays true only while the setters run. The finally block clears it even
                // if a setter throws, and the raster is invalidated after it is cleared.
                cadView.drawingInProgress = true;
                try {
                    cadView.setLinePreviewStart(pair);
                    cadView.setLinePreviewEnd(pair2);
                    cadView.setCurrentDrawingCurve(pendingShape);
                    cadView.editGhostJson = savedJson;
                    cadView.editGhostType = savedType;
                    cadView.editGestureState = name;
                    cadView.editRotationStartAngle = savedAngle;
                    cadView.editRotationArcStartAngle = startAngle;
                    cadView.setEditRotationHandleRadius(pivotDistance);
                } finally {
                    cadView.drawingInProgress = false;
                }
                cadView.invalidateRaster(true);
                // The mode is read again after the view is updated. The counter is bumped for
                // every mode except MOVING, ROTATING and RESIZING, so it does not grow during
                // those gestures.
                EditMode editMode = ((DxfLoaderHolder) this.secondArg).mode;
                if (editMode != EditMode.MOVING && editMode != EditMode.ROTATING && editMode != EditMode.RESIZING) {
                    L.h0_2 countState = (L.h0_2) this.thirdArg;
                    // Read-then-write, so a count of 4 becomes 5. Two calls running at once could
                    // both read 4.
                    int count = countState.g();
                    countState.h(count + 1);
                }
                return G1.n_2.a;
            }
