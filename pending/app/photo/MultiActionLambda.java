package app.photo;

import app.settings.VersionRefreshTask;
import app.survey.AttachmentBatchExportTask;
import app.survey.AttachmentExportTask;
import app.survey.BasemapStorage;
import app.survey.SurveyRecord;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Seven behaviours chosen by caseId, which each constructor fixes at 0 to 6; 6 falls through to
 * default. Fields are typed Object and cast per case in a(), so each constructor's
 * argument-to-field mapping must match those casts.
 */
public final class MultiActionLambda extends U1.j_2 implements T1.a_2 {
    public final int caseId;
    public final Object stateA;
    public final Object stateB;
    public final Object payload;
    public final Object target;
    public final Object extra;

    public MultiActionLambda(String payload, Map extra, String target, L.c0_2 stateA, L.c0_2 stateB) {
        super(0);
        this.caseId = 0;
        this.payload = payload;
        this.extra = extra;
        this.target = target;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    public MultiActionLambda(L.c0_2 stateA, c.h_2 payload, c.h_2 target, L.c0_2 stateB, L.c0_2 extra) {
        super(0);
        this.caseId = 1;
        this.stateA = stateA;
        this.payload = payload;
        this.target = target;
        this.stateB = stateB;
        this.extra = extra;
    }

    public MultiActionLambda(d2.w_2 payload, L.c0_2 stateA, Context target, T1.a_2 extra, L.c0_2 stateB) {
        super(0);
        this.caseId = 2;
        this.payload = payload;
        this.stateA = stateA;
        this.target = target;
        this.extra = extra;
        this.stateB = stateB;
    }

    public MultiActionLambda(V0.s_2 target, T1.a_2 extra, V0.w_2 stateA, String payload, R0.k_2 stateB) {
        super(0);
        this.caseId = 3;
        this.target = target;
        this.extra = extra;
        this.stateA = stateA;
        this.payload = payload;
        this.stateB = stateB;
    }

    public MultiActionLambda(d2.w_2 payload, List target, Context extra, L.c0_2 stateA, L.c0_2 stateB) {
        super(0);
        this.caseId = 4;
        this.payload = payload;
        this.target = target;
        this.extra = extra;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    public MultiActionLambda(L.c0_2 stateA, L.c0_2 stateB, L.c0_2 payload, L.c0_2 target, L.c0_2 extra) {
        super(0);
        this.caseId = 5;
        this.stateA = stateA;
        this.stateB = stateB;
        this.payload = payload;
        this.target = target;
        this.extra = extra;
    }

    public MultiActionLambda(List payload, L.c0_2 stateA, d2.w_2 target, L.c0_2 stateB, L.c0_2 extra) {
        super(0);
        this.caseId = 6;
        this.payload = payload;
        this.stateA = stateA;
        this.target = target;
        this.stateB = stateB;
        this.extra = extra;
    }

    @Override
    public final Object a() {
        switch (this.caseId) {
            case 0: {
                L.c0_2 $localName = (L.c0_2) this.stateA;
                String newName = (String) this.payload;
                $localName.setValue(newName);
                ((Map) this.extra).put((String) this.target, newName);
                ((L.c0_2) this.stateB).setValue(Boolean.FALSE);
                return G1.n_2.a;
            }
            case 1: {
                L.c0_2 $saving = (L.c0_2) this.stateA;
                // The pending step is read and cleared before launchPicker, so a step is used at
                // most once. Null means nothing is pending and nothing is launched.
                String step = (String) $saving.getValue();
                $saving.setValue(null);
                if (step != null) {
                    BasemapStorage.launchPicker((c.h_2) this.payload, (c.h_2) this.target, (L.c0_2) this.stateB, (L.c0_2) this.extra, step);
                }
                return G1.n_2.a;
            }
            case 2: {
                d2.y_2.r((d2.w_2) this.payload, null, null, new VersionRefreshTask((L.c0_2) this.stateA, (Context) this.target, (T1.a_2) this.extra, (L.c0_2) this.stateB, null), 3);
                return G1.n_2.a;
            }
            case 3: {
                ((V0.s_2) this.target).k((T1.a_2) this.extra, (V0.w_2) this.stateA, (String) this.payload, (R0.k_2) this.stateB);
                return G1.n_2.a;
            }
            case 4: {
                d2.y_2.r((d2.w_2) this.payload, null, null, new AttachmentExportTask((List) this.target, (Context) this.extra, (L.c0_2) this.stateA, (L.c0_2) this.stateB, null), 3);
                return G1.n_2.a;
            }
            case 5: {
                // A true stateA means an export is already running. Only a message is set and
                // nothing new starts. The default case uses the same check.
                if (((Boolean) ((L.c0_2) this.stateA).getValue()).booleanValue()) {
                    ((L.c0_2) this.stateB).setValue("\u6b63\u5728\u5bfc\u51fa\u9644\u4ef6\uff0c\u8bf7\u52ff\u91cd\u590d\u64cd\u4f5c");
                } else {
                    List records = (List) ((L.c0_2) this.payload).getValue();
                    Set selectedIds = (Set) ((L.c0_2) this.target).getValue();
                    U1.i_2.e(records, "allRecords");
                    U1.i_2.e(selectedIds, "selectedRecordIds");
                    // An empty selection means every record is exported.
                    List selected = records;
                    // With a selection, only the selected records are exported
                    if (!selectedIds.isEmpty()) {
                        Collection destination = new ArrayList();
                        for (Object element : records) {
                            // Selection matches on buildRecordKey, so selectedIds must hold keys
                            // in that form. Selected ids that match no record are ignored.
                            if (selectedIds.contains(BasemapStorage.buildRecordKey((SurveyRecord) element))) {
                                destination.add(element);
                            }
                        }
                        selected = (List) destination;
                    }
                    // No records, or a selection matching none, yields a message instead of a
                    // value in extra.
                    if (selected.isEmpty()) {
                        ((L.c0_2) this.stateB).setValue("\u6ca1\u6709\u53ef\u5bfc\u51fa\u7684\u8c03\u67e5\u8bb0\u5f55");
                    } else {
                        ((L.c0_2) this.extra).setValue(H1.o_2.r1(selected));
                    }
                }
                return G1.n_2.a;
            }
            default: {
                ((L.c0_2) this.stateA).setValue(null);
                if (((Boolean) ((L.c0_2) this.stateB).getValue()).booleanValue()) {
                    ((L.c0_2) this.extra).setValue("\u6b63\u5728\u5bfc\u51fa\u9644\u4ef6\uff0c\u8bf7\u52ff\u91cd\u590d\u64cd\u4f5c");
                } else {
                    // The task receives the same stateB busy flag and the extra message state that
                    // the check above reads.
                    d2.y_2.r((d2.w_2) this.target, null, null, new AttachmentBatchExportTask((List) this.payload, (L.c0_2) this.extra, (L.c0_2) this.stateB, null), 3);
                }
                return G1.n_2.a;
            }
        }
    }
}
