package app.survey;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import app.settings.InvestigatorPrefs;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

/**
 * "保存" of AppScreen's "本机信息设置" prompt (MapHelpers.EditInfoDialog): the four fields are stored with the reviewer
 * the settings already hold, the prompt's open request is cleared and the settings are read again.
 */
public final class PromptConfirmAction extends Lambda implements Function4 {
    public final Context context;
    public final InvestigatorInfo settings;
    public final MutableState configPromptState;
    public final MutableIntState settingsRevision;

    public PromptConfirmAction(Context context, InvestigatorInfo settings, MutableState configPromptState,
            MutableIntState settingsRevision) {
        super(4);
        this.context = context;
        this.settings = settings;
        this.configPromptState = configPromptState;
        this.settingsRevision = settingsRevision;
    }

    @Override
    public final Object invoke(Object code, Object name, Object phone, Object unit) {
        InvestigatorPrefs.save(this.context, (String) name, (String) phone, (String) code, this.settings.reviewer,
                (String) unit);
        this.configPromptState.setValue(Boolean.FALSE);
        this.settingsRevision.setIntValue(this.settingsRevision.getIntValue() + 1);
        return Unit.INSTANCE;
    }
}
