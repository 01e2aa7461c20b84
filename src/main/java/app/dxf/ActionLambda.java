package app.dxf;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.license2.FeatureType;
import app.storage.StorageUtilsKt;
import app.survey.BasemapStorage;
import app.survey.SurveyRecord;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One callback class whose behaviour is picked by caseId. The three Object fields mean something
 * different in each case, and each case casts them to its own types, so a mismatched argument
 * fails with ClassCastException only when a() runs.
 */
public final class ActionLambda extends Lambda implements Function0 {
    public final int caseId;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * The last argument becomes caseId. Values 0 to 13 select a case, and any other value runs the
     * default branch.
     */
    public ActionLambda(Object exportFormat, Object selectedItemKey, Object requestExportFlow, int index) {
        super(0);
        this.caseId = index;
        this.firstArg = exportFormat;
        this.secondArg = selectedItemKey;
        this.thirdArg = requestExportFlow;
    }

    @Override
    public final Object invoke() {
        // Each branch returns a value even when it only has side effects: Unit.INSTANCE (the library
        // branches, moved to ActionLambda.library.java, returned Boolean.TRUE, built objects or null).
        switch (this.caseId) {
            case 12: {
                Object object = null;
                Iterator iterator = ((List) this.firstArg).iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    Object recordKey = BasemapStorage.buildRecordKey((SurveyRecord) next);
                    // The selection value is re-read for every record. The loop stops at the first
                    // record whose key equals it, and an empty list or no match leaves secondArg
                    // untouched.
                    Object firstSelected = CollectionsKt.firstOrNull((Iterable) (Set) ((MutableState) this.thirdArg).getValue());
                    if (Intrinsics.areEqual(recordKey, firstSelected)) {
                        object = next;
                        break;
                    }
                }
                SurveyRecord surveyRecord = (SurveyRecord) object;
                if (surveyRecord != null) {
                    ((Function1) this.secondArg).invoke(surveyRecord);
                }
                return Unit.INSTANCE;
            }
            case 13:
                // The flag is only ever set to TRUE here, never back to false, when validation for
                // BatchCompress passes.
                if (StorageUtilsKt.validateAttachment((Context) this.firstArg, (MutableState) this.secondArg, FeatureType.BatchCompress)) {
                    ((MutableState) this.thirdArg).setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            // Handles caseId 14 and any other unlisted value. It stores the text first, then sets the
            // flag state to false.
            default:
                ((MutableState) this.secondArg).setValue((String) this.firstArg);
                ((MutableState) this.thirdArg).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
