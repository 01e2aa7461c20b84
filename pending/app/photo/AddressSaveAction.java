package app.photo;

import app.dxf.SurveyPoint;
import app.survey.AddressFieldCorrection;
import app.survey.BasemapStorage;
import app.survey.FormConfig;
import app.survey.SignatureSubmitLambda;
import app.survey.SurveyRecord;

import android.content.Context;

import java.io.File;
import java.util.Map;

/**
 * Applies a corrected address to prefsMap and clears the pending correction. It then either
 * resubmits the property form or only posts a message to resultState. Every field exists so the
 * submission can be rerun with the same arguments.
 */
public final class AddressSaveAction extends U1.j_2 implements T1.a_2 {
    public final AddressFieldCorrection setting;
    public final L.c0_2 editing;
    public final Map prefsMap;
    public final L.c0_2 addressState;
    public final L.c0_2 loadingState;
    public final boolean allowEdit;
    public final Map localMap;
    public final Map remoteMap;
    public final SurveyRecord record;
    public final d2.w_2 scope;
    public final Context context;
    public final c.h_2 handler;
    public final L.c0_2 nameState;
    public final L.c0_2 phoneState;
    public final L.c0_2 emailState;
    public final L.c0_2 resultState;
    public final L.h0_2 errorState;
    public final L.h0_2 successState;
    public final L.c0_2 inputState;
    public final L.c0_2 submitState;
    public final L.h0_2 focusState;
    public final L.h0_2 hintState;
    public final L.c0_2 countState;
    public final L.c0_2 timeState;
    public final L.c0_2 flagState;
    public final SurveyPoint dataSource;
    public final V.y_2 viewModel;
    public final File cacheFile;
    public final SignatureSubmitLambda repository;
    public final String sourceName;
    public final String targetName;
    public final L.c0_2 tokenState;
    public final FormConfig request;
    public final int retryCount;
    public final L.c0_2 pendingState;
    public final L.c0_2 draftState;
    public final L.c0_2 savedState;
    public final L.c0_2 dirtyState;
    public final L.c0_2 validState;
    public final L.c0_2 lockState;

    public AddressSaveAction(AddressFieldCorrection setting, L.c0_2 editing, Map prefsMap, L.c0_2 addressState, L.c0_2 loadingState, boolean allowEdit, Map localMap, Map remoteMap, SurveyRecord record, d2.w_2 scope, Context context, c.h_2 handler, L.c0_2 nameState, L.c0_2 phoneState, L.c0_2 emailState, L.c0_2 resultState, L.h0_2 errorState, L.h0_2 successState, L.c0_2 inputState, L.c0_2 submitState, L.h0_2 focusState, L.h0_2 hintState, L.c0_2 countState, L.c0_2 timeState, L.c0_2 flagState, SurveyPoint dataSource, V.y_2 viewModel, File cacheFile, SignatureSubmitLambda repository, String sourceName, String targetName, L.c0_2 tokenState, FormConfig request, int retryCount, L.c0_2 pendingState, L.c0_2 draftState, L.c0_2 savedState, L.c0_2 dirtyState, L.c0_2 validState, L.c0_2 lockState) {
        super(0);
        this.setting = setting;
        this.editing = editing;
        this.prefsMap = prefsMap;
        this.addressState = addressState;
        this.loadingState = loadingState;
        this.allowEdit = allowEdit;
        this.localMap = localMap;
        this.remoteMap = remoteMap;
        this.record = record;
        this.scope = scope;
        this.context = context;
        this.handler = handler;
        this.nameState = nameState;
        this.phoneState = phoneState;
        this.emailState = emailState;
        this.resultState = resultState;
        this.errorState = errorState;
        this.successState = successState;
        this.inputState = inputState;
        this.submitState = submitState;
        this.focusState = focusState;
        this.hintState = hintState;
        this.countState = countState;
        this.timeState = timeState;
        this.flagState = flagState;
        this.dataSource = dataSource;
        this.viewModel = viewModel;
        this.cacheFile = cacheFile;
        this.repository = repository;
        this.sourceName = sourceName;
        this.targetName = targetName;
        this.tokenState = tokenState;
        this.request = request;
        this.retryCount = retryCount;
        this.pendingState = pendingState;
        this.draftState = draftState;
        this.savedState = savedState;
        this.dirtyState = dirtyState;
        this.validState = validState;
        this.lockState = lockState;
    }

    @Override
    public final Object a() {
        // Must be read before editing is reset below. Read afterwards it would always be false and
        // the resubmit branch could never run.
        boolean reopenSubmit = ((Boolean) this.editing.getValue()).booleanValue();
        // Replaces any earlier value under fieldKey. The same map goes into submitPropertyForm, so
        // a resubmission already carries the corrected address.
        this.prefsMap.put(this.setting.fieldKey, this.setting.correctedAddress);
        this.addressState.setValue(null);
        this.editing.setValue(Boolean.FALSE);
        // Runs before the branch, so it applies whether or not the form is resubmitted.
        BasemapStorage.setVisibleFlag(this.loadingState, true);
        if (reopenSubmit) {
            // loadingState, addressState and editing are passed in a different order than the
            // fields are declared. Argument order follows submitPropertyForm's parameter list,
            // including the five trailing literals, and must stay in step with it.
            BasemapStorage.submitPropertyForm(this.allowEdit, this.localMap, this.remoteMap, this.prefsMap, this.record, this.scope, this.context, this.handler, this.nameState, this.phoneState, this.emailState, this.resultState, this.errorState, this.successState, this.inputState, this.submitState, this.focusState, this.hintState, this.loadingState, this.addressState, this.editing, this.countState, this.timeState, this.flagState, this.dataSource, this.viewModel, this.cacheFile, this.repository, this.sourceName, this.targetName, this.tokenState, this.request, this.retryCount, this.pendingState, this.draftState, this.savedState, this.dirtyState, this.validState, this.lockState, false, false, false, true, 896);
        } else {
            // Reached only when editing was false: no resubmission, only the message.
            this.resultState.setValue("\u5df2\u4fee\u6539\u901a\u8baf\u5730\u5740");
        }
        return G1.n_2.a;
    }
}
