package app.survey;

import android.content.Context;

import L.MutableState;
import app.text.r_2;
import d2.CoroutineScope;
import d2.y_2;
import T1.Function0;
import U1.Lambda;
import G1.Unit;

/**
 * Click handler whose mode comes from the constructor used. In mode 0 a blank filePath raises the
 * importState prompt, and any other path starts an ExcelExportJob. Mode 1 closes the prompt and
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
                if (r_2.isBlank(this.filePath)) {
                    this.importState.setValue(Boolean.TRUE);
                } else {
                    y_2.r(this.scope, null, null, new ExcelExportJob(this.context, this.pathState, this.countState, this.flagState, this.errorState, this.filePath, this.fileName, this.request, null), 3);
                }
                return Unit.INSTANCE;
            default:
                // Mode 1 clears importState before building the job and does not check filePath.
                this.importState.setValue(Boolean.FALSE);
                y_2.r(this.scope, null, null, new ExcelExportJob(this.context, this.pathState, this.countState, this.flagState, this.errorState, this.filePath, this.fileName, this.request, null), 3);
                return Unit.INSTANCE;
        }
    }
}
