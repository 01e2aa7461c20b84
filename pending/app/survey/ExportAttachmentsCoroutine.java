package app.survey;

import androidx.compose.runtime.MutableState;
import java.util.List;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

/**
 * Runs one attachment export with the captured inputs and returns its AttachmentExportResult as
 * the coroutine result.
 */
public final class ExportAttachmentsCoroutine extends SuspendLambda implements Function2 {
    public final List attachments;
    public final String projectId;
    public final String outputDir;
    public final FormConfig options;
    public final MutableState enabledState;

    public ExportAttachmentsCoroutine(List attachments, String projectId, String outputDir, FormConfig options, MutableState enabledState, Continuation completion) {
        super(2, completion);
        this.attachments = attachments;
        this.projectId = projectId;
        this.outputDir = outputDir;
        this.options = options;
        this.enabledState = enabledState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        return ((ExportAttachmentsCoroutine) this.create(scope, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // A new instance per launch, with all five captured values passed through unchanged.
        return new ExportAttachmentsCoroutine(this.attachments, this.projectId, this.outputDir, this.options, this.enabledState, completion);
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) {
        ResultKt.throwOnFailure(resumeValue);
        // The flag is read when the body runs, not when the coroutine is built, so a toggle
        // between launch and start still applies; the state must hold a non-null Boolean.
        boolean pathsOnly = ((Boolean) this.enabledState.getValue()).booleanValue();
        AttachmentExportResult result = AttachmentExportRunner.run(this.attachments, this.projectId, this.outputDir, pathsOnly, this.options);
        return result;
    }
}
