/*
 * Wraps one export call as a coroutine body that captures its records, reviewer, file name, form
 * options and a Compose state flag. On each run it reads the flag's current value and passes
 * everything to AttachmentExportRunner.run. create rebuilds the lambda with the same captured
 * references for each launch, and invoke chains create with invokeSuspend.
 */
package app.survey;

import androidx.compose.runtime.MutableState;
import java.io.File;
import java.util.List;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

/**
 * Runs one attribute-table (Excel) export with the captured inputs and returns the written File, or
 * null, as the coroutine result.
 */
public final class ExportAttachmentsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List records;
    public final String reviewer;
    public final String fileName;
    public final FormConfig options;
    /**
     * Read when the coroutine runs, not when it is built. A change to this state before the body
     * starts is what the export sees.
     */
    public final MutableState detailEnabled;

    public ExportAttachmentsCoroutine(List records, String reviewer, String fileName, FormConfig options, MutableState detailEnabled, Continuation completion) {
        super(2, completion);
        this.records = records;
        this.reviewer = reviewer;
        this.fileName = fileName;
        this.options = options;
        this.detailEnabled = detailEnabled;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        return ((ExportAttachmentsCoroutine) this.create(scope, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ExportAttachmentsCoroutine(this.records, this.reviewer, this.fileName, this.options, this.detailEnabled, completion);
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) {
        ResultKt.throwOnFailure(resumeValue);
        // The state must hold a non-null Boolean; anything else fails on the cast or the unboxing.
        boolean detail = ((Boolean) this.detailEnabled.getValue()).booleanValue();
        // Nothing here catches errors, so an exception from the runner propagates to whoever
        // awaits the coroutine.
        File result = AttachmentExportRunner.run(this.records, this.reviewer, this.fileName, detail, this.options);
        return result;
    }
}
