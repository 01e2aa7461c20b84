// NOT BUILT YET: app.dxf.DxfScreenLambda ids 0, 1 and 2 with the id-2 constructor, moved out of
// DxfScreenLambda.java unchanged (first-commit names); each goes back once it compiles. Nothing in the build constructs
// them.
// - id 0: a button with DxfClickLambda(DxfScreenModel, 2, state) and the label DxfComposables.buttonContent; all three
//   exist nowhere.
// - id 1: a tab row over SurveyTabs.tabs (TabSelectLambda, TabLabelLambda); none of these exists in the tree.
// - id 2: a button with ScreenActionLambda(state, intState, 1) and the label ScreenComposables.buttonContent; both
//   exist nowhere.
// (Id 15, the forced-update dialog's "去更新", is back in DxfScreenLambda.java.)
// First-commit imports:
// import android.content.Context;
// import androidx.compose.foundation.layout.HorizontalAlignElement;
// import app.actions.ContextActionLambda;
// import app.dxf.entities.QdPackImport;
// import app.screens.ScreenActionLambda;
// import app.screens.ScreenComposables;
// import app.survey.SurveyComposables;
// import app.survey.SurveyTab;
// import app.survey.SurveyTabs;
// import app.tabs.TabSelectLambda;
// import java.util.ArrayList;
// import java.util.List;
// import java.util.Set;

    /**
     * The id 2 constructor stores state in second and intState in first, and case 2 reads them
     * back in that order.
     */
    public DxfScreenLambda(L.c0_2 state, L.h0_2 intState) {
        super(2);
        this.id = 2;
        this.second = state;
        this.first = intState;
    }

    // i() branches:
            case 0: {
                L.p_2 composer = (L.p_2) arg1;
                // The body is skipped through Q() only when arg2 masked with 11 equals 2 and
                // composer.C() is true. Otherwise the button is emitted.
                if ((((Number) arg2).intValue() & 11) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    H.r0_2.h(new DxfClickLambda((DxfScreenModel) this.first, 2, (L.c0_2) this.second), null, false, null,
                            null, null, null, null, null, DxfComposables.buttonContent, composer, 805306368, 510);
                }
                break;
            }
            case 1: {
                L.p_2 composer = (L.p_2) arg1;
                if ((((Number) arg2).intValue() & 11) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    int index = 0;
                    for (Object item : ((SurveyTabs) this.first).tabs) {
                        int nextIndex = index + 1;
                        // index only turns negative after int overflow, and that path ends in a
                        // throw.
                        if (index < 0) {
                            H1.p_2.N0();
                            throw null;
                        }
                        SurveyTab tab = (SurveyTab) item;
                        L.h0_2 selectedIndex = (L.h0_2) this.second;
                        boolean selected = selectedIndex.g() == index;
                        composer.V(2123424685);
                        // The non-short-circuit | makes both checks run on every pass. The click
                        // lambda is rebuilt only when one of them reports a change or the stored
                        // slot holds L.l_2.a; otherwise the stored instance is reused.
                        boolean changed = composer.g(selectedIndex) | composer.e(index);
                        Object onClick = composer.L();
                        if (changed || onClick == L.l_2.a) {
                            onClick = new TabSelectLambda(index, selectedIndex);
                            composer.f0(onClick);
                        }
                        composer.q(false);
                        H.l2_2.b(selected, (T1.a_2) onClick, null, false,
                                T.f_2.b(-79977162, new TabLabelLambda(tab, index, selectedIndex, 1), composer), null, 0L,
                                0L, null, composer, 24576);
                        index = nextIndex;
                    }
                }
                break;
            }
            case 2: {
                L.p_2 composer = (L.p_2) arg1;
                if ((((Number) arg2).intValue() & 11) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    composer.V(1185037753);
                    L.c0_2 state = (L.c0_2) this.second;
                    boolean stateChanged = composer.g(state);
                    L.h0_2 intState = (L.h0_2) this.first;
                    // Both g() calls always run because of the |. A change in either state forces
                    // a new ScreenActionLambda.
                    boolean changed = stateChanged | composer.g(intState);
                    Object onClick = composer.L();
                    if (changed || onClick == L.l_2.a) {
                        onClick = new ScreenActionLambda(state, intState, 1);
                        composer.f0(onClick);
                    }
                    composer.q(false);
                    H.r0_2.h((T1.a_2) onClick, null, false, null, null, null, null, null, null,
                            ScreenComposables.buttonContent, composer, 805306368, 510);
                }
                break;
            }
