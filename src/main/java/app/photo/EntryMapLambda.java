/*
 * Supplies one of two values computed from a form configuration, chosen by variant. Variant 0
 * gives the number of groups. Any other variant builds a Compose snapshot-state map from each
 * group id to the number of entries that group starts with.
 */
package app.photo;

import java.util.Iterator;

import app.survey.FormConfig;
import app.survey.FormGroupConfig;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EntryMapLambda extends Lambda implements Function0 {
    public final int variant;
    public final FormConfig formConfig;

    public EntryMapLambda(FormConfig formConfig, int variant) {
        super(0);
        this.variant = variant;
        this.formConfig = formConfig;
    }

    @Override
    public final Object invoke() {
        // Only 0 is tested, so every non-zero variant takes the map-building branch.
        switch (this.variant) {
            case 0:
                return Integer.valueOf(this.formConfig.groups.size());
            default:
                Iterator it = this.formConfig.groups.iterator();
                SnapshotStateMap groupCounts = new SnapshotStateMap();
                while (it.hasNext()) {
                    FormGroupConfig formGroupConfig = (FormGroupConfig) it.next();
                    // A repeatable group starts with its minCount entries and any other group with
                    // exactly 1. If two groups share an id, the later group's count overwrites the
                    // earlier one.
                    groupCounts.put(formGroupConfig.id, formGroupConfig.repeatable ? formGroupConfig.minCount : 1);
                }
                return groupCounts;
        }
    }
}
