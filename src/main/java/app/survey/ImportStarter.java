package app.survey;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Click handler whose mode comes from the constructor used. In mode 0 a blank filePath raises the
 * importState prompt, and any other path launches exportExcel (ExcelExportJob.kt). Mode 1 closes the prompt and
 * starts the job regardless.
 */
public final class ImportStarter extends Lambda implements Function0 {
    public final Context context;
    public final String filePath;
    public final String fileName;
    public final MutableState importState;
    public final MutableState countState;
    public final MutableState flagState;
    public final MutableState pathState;
    public final FormConfig request;
    public final CoroutineScope scope;
    public final int mode;
    public final MutableState errorState;

    public ImportStarter(String filePath, MutableState importState, CoroutineScope scope, Context context, MutableState pathState, MutableState countState, MutableState flagState, MutableState errorState, String fileName, FormConfig request) {
        super(0);
        this.mode = 0;
        this.filePath = filePath;
        this.importState = importState;
        this.scope = scope;
        this.context = context;
        this.pathState = pathState;
        this.countState = countState;
        this.flagState = flagState;
        this.errorState = errorState;
        this.fileName = fileName;
        this.request = request;
    }

    /**
     * Same fields as the other constructor in a different order. Only the argument order selects
     * mode 1.
     */
    public ImportStarter(MutableState importState, CoroutineScope scope, Context context, MutableState pathState, MutableState countState, MutableState flagState, MutableState errorState, String filePath, String fileName, FormConfig request) {
        super(0);
        this.mode = 1;
        this.importState = importState;
        this.scope = scope;
        this.context = context;
        this.pathState = pathState;
        this.countState = countState;
        this.flagState = flagState;
        this.errorState = errorState;
        this.filePath = filePath;
        this.fileName = fileName;
        this.request = request;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // In mode 0 a blank path never reaches the job. Setting importState to true is its
                // only effect.
                if (StringsKt.isBlank(this.filePath)) {
                    this.importState.setValue(Boolean.TRUE);
                } else {
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, continuation) -> ExcelExportJobKt.exportExcel(this.context, this.pathState, this.countState, this.flagState, this.errorState, this.filePath, this.fileName, this.request, continuation));
                }
                return Unit.INSTANCE;
            default:
                // Mode 1 clears importState before building the job and does not check filePath.
                this.importState.setValue(Boolean.FALSE);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, continuation) -> ExcelExportJobKt.exportExcel(this.context, this.pathState, this.countState, this.flagState, this.errorState, this.filePath, this.fileName, this.request, continuation));
                return Unit.INSTANCE;
        }
    }
}
