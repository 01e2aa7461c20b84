/*
 * Exports the photo attachments of a batch of survey records as a coroutine body. It drops records
 * whose record key repeats and turns each remaining record into an export plan with
 * LicenseExportHelper. It then passes all plans and the export directory to exportAttachments. The
 * result is an AttachmentExportResult, or null when the list is empty or any step throws; a thrown
 * error is also logged. invoke builds a fresh instance through create and runs invokeSuspend at
 * once with Unit.
 */
package app.survey;

import android.util.Log;

import app.license.LicenseExportHelper;
import app.storage.StorageUtilsKt;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class BatchAttachmentExportCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List attachments;

    public BatchAttachmentExportCoroutine(List attachments, Continuation completion) {
        super(2, completion);
        this.attachments = attachments;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        return ((BatchAttachmentExportCoroutine) this.create(scope, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new BatchAttachmentExportCoroutine(this.attachments, completion);
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) {
        // Rethrows if the resume value carries a failure. The body has no suspension point, so it
        // runs from start to finish in one call.
        ResultKt.throwOnFailure(resumeValue);
        List exported = this.attachments;
        // An empty list returns null without building plans or touching the export directory.
        if (!exported.isEmpty()) {
            Object exportResult;
            try {
                // keep only the first record for each record key
                HashSet seenKeys = new HashSet<>();
                List unique = new ArrayList();
                for (Object next : exported) {
                    // HashSet.add returns false for a key already seen, so records A(k1), B(k2),
                    // C(k1) leave unique as [A, B].
                    if (seenKeys.add(BasemapStorage.buildRecordKey((SurveyRecord) next))) {
                        unique.add(next);
                    }
                }
                ArrayList plans = new ArrayList(CollectionsKt.collectionSizeOrDefault(unique, 10));
                for(Object record : (List) unique) {
                    Object plan = LicenseExportHelper.buildExportHousehold((SurveyRecord) record);
                    plans.add(plan);
                }
                exportResult = LicenseExportHelper.exportAttachments(StorageUtilsKt.getExportDir(), plans);
            } catch (Throwable throwable) {
                exportResult = ResultKt.createFailure(throwable);
            }
            Throwable error = exportResult instanceof Result.Failure ? ((Result.Failure) exportResult).exception : null;
            if (error != null) {
                Log.e("AttachmentExport", new StringBuilder("批量附件导出失败：").append(error.getMessage()).toString(), error);
            }
            if (exportResult instanceof Result.Failure) {
                // A failure becomes null, so callers get the same null for an empty batch and for
                // a failed one.
                exportResult = null;
            }
            return (AttachmentExportResult) exportResult;
        }
        return null;
    }
}
