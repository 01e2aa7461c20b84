/*
 * Zero-argument actions that update Compose state or start background work, one behaviour per
 * constructor. Three cases launch a coroutine in a captured CoroutineScope and return at once. The
 * launched task (version refresh, single export or batch export) reports through the states it was
 * handed. The export request in case 5 and the batch export in the default case check a busy flag
 * first, and while it is true they only post a message.
 */
package app.photo;

import app.settings.VersionRefreshTaskKt;
import app.survey.AttachmentBatchExportTaskKt;
import app.survey.AttachmentExportTaskKt;
import app.survey.BasemapStorage;
import app.survey.CollectScreenKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import app.survey.SurveyRecord;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Seven behaviours chosen by caseId, which each constructor fixes at 0 to 6; 6 falls through to
 * default. Fields are typed Object and cast per case in a(), so each constructor's
 * argument-to-field mapping must match those casts. Case 2 is "联网刷新" of the licence card, 4 to 6 the attachment
 * exports; case 1 is "相册" of the collect form's photo-source choice and case 3 (library) is in MultiActionLambda.library.java.
 */
public final class MultiActionLambda extends Lambda implements Function0 {
    public final int caseId;
    public final Object stateA;
    public final Object stateB;
    public final Object payload;
    public final Object target;
    public final Object extra;

    /**
     * Case 0: payload is the chosen string, extra the map, target its key, stateA the state to set
     * and stateB the Boolean cleared after the choice.
     */
    public MultiActionLambda(String payload, Map extra, String target, MutableState stateA, MutableState stateB) {
        super(0);
        this.caseId = 0;
        this.payload = payload;
        this.extra = extra;
        this.target = target;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    /**
     * Case 1: stateA is the photo key waiting for a source, payload and target the several-photo and
     * single-photo pickers, stateB the pending photo key and extra the camera-series flag.
     */
    public MultiActionLambda(MutableState stateA, ManagedActivityResultLauncher payload, ManagedActivityResultLauncher target, MutableState stateB, MutableState extra) {
        super(0);
        this.caseId = 1;
        this.stateA = stateA;
        this.payload = payload;
        this.target = target;
        this.stateB = stateB;
        this.extra = extra;
    }

    /**
     * Case 2: payload is the scope; stateA, target, extra and stateB go to refreshVersion in that
     * order.
     */
    public MultiActionLambda(CoroutineScope payload, MutableState stateA, Context target, Function0 extra, MutableState stateB) {
        super(0);
        this.caseId = 2;
        this.payload = payload;
        this.stateA = stateA;
        this.target = target;
        this.extra = extra;
        this.stateB = stateB;
    }

    /**
     * Case 4: payload is the scope, target the list and extra the Context; stateA and stateB
     * follow them into exportAttachments.
     */
    public MultiActionLambda(CoroutineScope payload, List target, Context extra, MutableState stateA, MutableState stateB) {
        super(0);
        this.caseId = 4;
        this.payload = payload;
        this.target = target;
        this.extra = extra;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    /**
     * Case 5: stateA is the busy flag, stateB the message state, payload all records, target the
     * selected keys, and extra receives the records to export.
     */
    public MultiActionLambda(MutableState stateA, MutableState stateB, MutableState payload, MutableState target, MutableState extra) {
        super(0);
        this.caseId = 5;
        this.stateA = stateA;
        this.stateB = stateB;
        this.payload = payload;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Case 6, handled by the default branch: payload is the list for the batch export, stateA is
     * cleared on each run, target is the scope, stateB the busy flag and extra the message state.
     */
    public MultiActionLambda(List payload, MutableState stateA, CoroutineScope target, MutableState stateB, MutableState extra) {
        super(0);
        this.caseId = 6;
        this.payload = payload;
        this.stateA = stateA;
        this.target = target;
        this.stateB = stateB;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0: {
                MutableState $localName = (MutableState) this.stateA;
                String newName = (String) this.payload;
                // The state and the map receive the same string, and only then is stateB set to
                // false.
                $localName.setValue(newName);
                ((Map) this.extra).put((String) this.target, newName);
                ((MutableState) this.stateB).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 1: {
                MutableState $saving = (MutableState) this.stateA;
                // The pending step is read and cleared before the picker opens, so a step is used
                // at most once. Null means nothing is pending and nothing is launched.
                String step = (String) $saving.getValue();
                $saving.setValue(null);
                if (step != null) {
                    CollectScreenKt.launchGalleryFor((ManagedActivityResultLauncher) this.payload, (ManagedActivityResultLauncher) this.target, (MutableState) this.stateB, (MutableState) this.extra, step);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // The lambda reads the fields when the coroutine runs, not when invoke() is
                // called; invoke() returns Unit before the refresh finishes.
                BuildersKt.launch((CoroutineScope) this.payload, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> VersionRefreshTaskKt.refreshVersion((MutableState) this.stateA, (Context) this.target, (Function0) this.extra, (MutableState) this.stateB, continuation));
                return Unit.INSTANCE;
            }
            case 4: {
                BuildersKt.launch((CoroutineScope) this.payload, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> AttachmentExportTaskKt.exportAttachments((List) this.target, (Context) this.extra, (MutableState) this.stateA, (MutableState) this.stateB, continuation));
                return Unit.INSTANCE;
            }
            case 5: {
                // While the busy flag is true only the message is set, and no records are
                // selected.
                if (((Boolean) ((MutableState) this.stateA).getValue()).booleanValue()) {
                    ((MutableState) this.stateB).setValue("\u6b63\u5728\u5bfc\u51fa\u9644\u4ef6\uff0c\u8bf7\u52ff\u91cd\u590d\u64cd\u4f5c");
                } else {
                    List records = (List) ((MutableState) this.payload).getValue();
                    Set selectedIds = (Set) ((MutableState) this.target).getValue();
                    Intrinsics.checkNotNullParameter(records, "allRecords");
                    Intrinsics.checkNotNullParameter(selectedIds, "selectedRecordIds");
                    List selected = records;
                    // With a selection, only the selected records are exported
                    if (!selectedIds.isEmpty()) {
                        Collection destination = new ArrayList();
                        for (Object element : records) {
                            // Records are matched by the key BasemapStorage.buildRecordKey makes
                            // for each. Example: records r1, r2 and r3 with only r2's key selected
                            // give [r2]; an empty selection keeps all three.
                            if (selectedIds.contains(BasemapStorage.buildRecordKey((SurveyRecord) element))) {
                                destination.add(element);
                            }
                        }
                        selected = (List) destination;
                    }
                    // An empty result, from no records or from keys that match none, sets a
                    // message. Otherwise extra gets a new list made by toList, so later changes to
                    // the source list do not reach it.
                    if (selected.isEmpty()) {
                        ((MutableState) this.stateB).setValue("\u6ca1\u6709\u53ef\u5bfc\u51fa\u7684\u8c03\u67e5\u8bb0\u5f55");
                    } else {
                        ((MutableState) this.extra).setValue(CollectionsKt.toList(selected));
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                ((MutableState) this.stateA).setValue(null);
                // stateA has already been cleared, so it ends up null whether or not the batch
                // export starts.
                if (((Boolean) ((MutableState) this.stateB).getValue()).booleanValue()) {
                    ((MutableState) this.extra).setValue("\u6b63\u5728\u5bfc\u51fa\u9644\u4ef6\uff0c\u8bf7\u52ff\u91cd\u590d\u64cd\u4f5c");
                } else {
                    // The coroutine gets the list, the message state and the same busy flag the
                    // check above reads; invoke() returns without waiting for it.
                    BuildersKt.launch((CoroutineScope) this.target, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> AttachmentBatchExportTaskKt.exportAttachmentBatch((List) this.payload, (MutableState) this.extra, (MutableState) this.stateB, continuation));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
