// LIBRARY BRANCHES of app.dxf.ValueSetter (R8 merged these library lambdas into the app's (MutableState, int)
// Function1 group), moved out unchanged; nothing in the app constructs them:
// - case 12: foundation ScrollableStateKt.rememberScrollableState's `ScrollableState { lambdaState.value.invoke(it) }`
//   (the remembered (Float) -> Float delta consumer; ScrollableStateKt$rememberScrollableState$1$1).
// - case 13: ui AndroidCompositionLocals_androidKt.ProvideAndroidCompositionLocals'
//   `configurationChangeObserver = { configuration = Configuration(it) }` (LocalConfiguration).
// - case 19: foundation Draggable2DKt.rememberDraggable2DState's `Draggable2DState { onDeltaState.value.invoke(it) }`
//   (Offset delta; Draggable2DKt$rememberDraggable2DState$1$1).
// The app calls the public APIs (rememberScrollableState, LocalConfiguration, rememberDraggable2DState) instead.

            case 12:
                // Here the state holds a function rather than a value. It is applied to the float,
                // and its result is returned instead of the shared unit value.
                float floatValue = ((Number) obj).floatValue();
                return (Float) ((T1.c_2) this.state.getValue()).k(floatValue);
            case 13:
                Configuration configuration = (Configuration) obj;
                L.z_2 LocalConfiguration = AndroidCompositionLocals_androidKt.a;
                // A copy is stored so that later changes to the Configuration passed in do not
                // alter the stored one.
                Configuration configuration2 = new Configuration(configuration);
                this.state.setValue(configuration2);
                return G1.n_2.a;

            case 19:
                // As in case 12, the state holds a function. The packed value is rewrapped and
                // passed on, and the function's result is discarded.
                long packedValuePx = ((d0.b_2) obj).a;
                ((T1.c_2) this.state.getValue()).k(new d0.b_2(packedValuePx));
                return G1.n_2.a;
