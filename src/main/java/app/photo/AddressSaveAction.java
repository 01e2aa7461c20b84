/*
 * Applies a corrected address from an AddressFieldCorrection when invoked. The correction is
 * stored in prefsMap under the setting's key, addressState is cleared, editing is ended and
 * loadingState is set to true. Then one of two things happens: every captured field goes to
 * CollectScreenKt.submitPropertyForm to submit the form again, or a message is posted to
 * resultState. Almost all fields are kept only to be passed through to that submit call.
 */
package app.photo;

import app.dxf.SurveyPoint;
import app.survey.AddressFieldCorrection;
import app.survey.CollectScreenKt;
import app.survey.FormConfig;
import kotlin.jvm.functions.Function4;
import app.survey.SurveyRecord;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import java.io.File;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * A zero-argument function (super(0)); every invocation repeats the whole sequence, and starts a
 * new submit whenever editing is true at that moment.
 */
public final class AddressSaveAction extends Lambda implements Function0 {
    public final AddressFieldCorrection setting;
    public final MutableState editing;
    public final Map prefsMap;
    public final MutableState addressState;
    public final MutableState loadingState;
    public final boolean allowEdit;
    public final Map localMap;
    public final Map remoteMap;
    public final SurveyRecord record;
    public final CoroutineScope scope;
    public final Context context;
    public final ManagedActivityResultLauncher handler;
    public final MutableState nameState;
    public final MutableState phoneState;
    public final MutableState emailState;
    public final MutableState resultState;
    public final MutableIntState errorState;
    public final MutableIntState successState;
    public final MutableState inputState;
    public final MutableState submitState;
    public final MutableIntState focusState;
    public final MutableIntState hintState;
    public final MutableState countState;
    public final MutableState timeState;
    public final MutableState flagState;
    public final SurveyPoint dataSource;
    public final SnapshotStateMap viewModel;
    public final File cacheFile;
    public final Function4 repository;
    public final String sourceName;
    public final String targetName;
    public final MutableState tokenState;
    public final FormConfig request;
    public final int retryCount;
    public final MutableState pendingState;
    public final MutableState draftState;
    public final MutableState savedState;
    public final MutableState dirtyState;
    public final MutableState validState;
    public final MutableState lockState;

    /**
     * Each parameter is stored in its own field; nothing is checked here, so each reference
     * reaches submitPropertyForm exactly as given.
     */
    public AddressSaveAction(AddressFieldCorrection setting, MutableState editing, Map prefsMap, MutableState addressState, MutableState loadingState, boolean allowEdit, Map localMap, Map remoteMap, SurveyRecord record, CoroutineScope scope, Context context, ManagedActivityResultLauncher handler, MutableState nameState, MutableState phoneState, MutableState emailState, MutableState resultState, MutableIntState errorState, MutableIntState successState, MutableState inputState, MutableState submitState, MutableIntState focusState, MutableIntState hintState, MutableState countState, MutableState timeState, MutableState flagState, SurveyPoint dataSource, SnapshotStateMap viewModel, File cacheFile, Function4 repository, String sourceName, String targetName, MutableState tokenState, FormConfig request, int retryCount, MutableState pendingState, MutableState draftState, MutableState savedState, MutableState dirtyState, MutableState validState, MutableState lockState) {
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
    public final Object invoke() {
        // editing must be read before it is set to false below; reading it afterwards would always
        // take the message branch and never resubmit.
        boolean reopenSubmit = ((Boolean) this.editing.getValue()).booleanValue();
        // Written before the submit call, so the submit sees the corrected address in prefsMap.
        this.prefsMap.put(this.setting.fieldKey, this.setting.correctedAddress);
        // The address state is cleared and loading is switched on before either branch runs, so
        // both branches leave the same state behind apart from the submit or the message.
        this.addressState.setValue(null);
        this.editing.setValue(Boolean.FALSE);
        this.loadingState.setValue(Boolean.TRUE);
        if (reopenSubmit) {
            // The argument order differs from the field order: loadingState, addressState and
            // editing come after hintState, and four literal flags end the list. Keep both in step
            // with the signature of submitPropertyForm when either changes.
            CollectScreenKt.submitPropertyForm(this.allowEdit, this.localMap, this.remoteMap, this.prefsMap, this.record, this.scope, this.context, this.handler, this.nameState, this.phoneState, this.emailState, this.resultState, this.errorState, this.successState, this.inputState, this.submitState, this.focusState, this.hintState, this.loadingState, this.addressState, this.editing, this.countState, this.timeState, this.flagState, this.dataSource, this.viewModel, this.cacheFile, this.repository, this.sourceName, this.targetName, this.tokenState, this.request, this.retryCount, this.pendingState, this.draftState, this.savedState, this.dirtyState, this.validState, this.lockState, false, false, false, true);
        } else {
            // Reached only when editing was false (the check followed an ID card recognition): no
            // resubmission, only the message.
            this.resultState.setValue("\u5df2\u4fee\u6539\u901a\u8baf\u5730\u5740");
        }
        return Unit.INSTANCE;
    }
}
