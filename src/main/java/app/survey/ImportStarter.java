/*
 * Captures every input that exportExcel needs as fields, and on invoke either raises a prompt or
 * launches the export on the captured scope. The two constructors differ only in parameter order
 * and in the mode they set, so choosing a constructor chooses the behavior. invoke always returns
 * Unit. The launched Job is not kept, so the caller cannot cancel or await it through this object.
 */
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
 * Click handler of "属性表" (mode 0) and of its "继续导出" prompt (mode 1). In mode 0 a blank reviewer (the surveyor
 * profile's 审核人) raises the "审核人未填写" prompt (importState), and any other reviewer launches exportExcel
 * (ExcelExportJob.kt). Mode 1 closes the prompt and starts the job regardless.
 */
public final class ImportStarter extends Lambda implements Function0 {
    public final Context context;
    public final String reviewer;
    public final String fileName;
    public final MutableState importState;
    public final MutableState detailState;
    public final MutableState selectedKeysState;
    public final MutableState statusState;
    public final FormConfig request;
    public final CoroutineScope scope;
    /**
     * Set only by the constructors: 0 by the first and 1 by the second.
     */
    public final int mode;
    public final MutableState recordsState;

    /**
     * Mode 0 constructor; reviewer is the first argument.
     */
    public ImportStarter(String reviewer, MutableState importState, CoroutineScope scope, Context context, MutableState statusState, MutableState detailState, MutableState selectedKeysState, MutableState recordsState, String fileName, FormConfig request) {
        super(0);
        this.mode = 0;
        this.reviewer = reviewer;
        this.importState = importState;
        this.scope = scope;
        this.context = context;
        this.statusState = statusState;
        this.detailState = detailState;
        this.selectedKeysState = selectedKeysState;
        this.recordsState = recordsState;
        this.fileName = fileName;
        this.request = request;
    }

    /**
     * Mode 1 constructor; reviewer comes after recordsState. Several arguments share the
     * MutableState type, so a swapped argument would still compile.
     */
    public ImportStarter(MutableState importState, CoroutineScope scope, Context context, MutableState statusState, MutableState detailState, MutableState selectedKeysState, MutableState recordsState, String reviewer, String fileName, FormConfig request) {
        super(0);
        this.mode = 1;
        this.importState = importState;
        this.scope = scope;
        this.context = context;
        this.statusState = statusState;
        this.detailState = detailState;
        this.selectedKeysState = selectedKeysState;
        this.recordsState = recordsState;
        this.reviewer = reviewer;
        this.fileName = fileName;
        this.request = request;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // isBlank treats empty and whitespace-only text alike. For example, "  " raises
                // the prompt instead of exporting.
                if (StringsKt.isBlank(this.reviewer)) {
                    this.importState.setValue(Boolean.TRUE);
                } else {
                    // EmptyCoroutineContext adds nothing, so the job runs in the scope's own
                    // context, and CoroutineStart.DEFAULT schedules it at once.
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, continuation) -> ExcelExportJobKt.exportExcel(this.context, this.statusState, this.detailState, this.selectedKeysState, this.recordsState, this.reviewer, this.fileName, this.request, continuation));
                }
                return Unit.INSTANCE;
            // Taken for any mode other than 0, though the constructors only set 1.
            default:
                // Mode 1 clears importState before building the job and does not check reviewer.
                this.importState.setValue(Boolean.FALSE);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, continuation) -> ExcelExportJobKt.exportExcel(this.context, this.statusState, this.detailState, this.selectedKeysState, this.recordsState, this.reviewer, this.fileName, this.request, continuation));
                return Unit.INSTANCE;
        }
    }
}
