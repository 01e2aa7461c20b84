package app.settings;

import androidx.compose.runtime.MutableState;

import app.survey.NavTab;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-argument state resets of the main screen, picked by kind (AppScreen builds kinds 2 and 3 for its prompt and its
 * settings button). Kinds 4 (SETTINGS) and 5 (MANAGEMENT) return the tab state to the map.
 */
public final class StateResetAction extends Lambda implements Function0 {
    public final MutableState state;
    public final int kind;

    public StateResetAction(MutableState state, int kind) {
        super(0);
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 2:
                // Dismiss of the "本机信息设置" prompt opened on request: the request is cleared.
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                // The map's settings button.
                this.state.setValue(NavTab.SETTINGS);
                return Unit.INSTANCE;
            case 4:
            case 5:
                this.state.setValue(NavTab.MAP);
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
