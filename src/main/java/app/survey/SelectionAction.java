package app.survey;

import androidx.compose.runtime.MutableState;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * "全选" (kind 0) and "反选" (kind 1) of the MANAGEMENT toolbar, over the records the list shows (the search may hide
 * some). Select-all adds every shown record's key to the selection; invert selects exactly the shown records that were
 * not selected. Keys are BasemapStorage.buildRecordKey, as the list's check marks read them.
 */
public final class SelectionAction extends Lambda implements Function0 {
    public final MutableState selectedKeys;
    public final List records;
    public final int kind;

    public SelectionAction(MutableState selectedKeys, List records, int kind) {
        super(0);
        this.selectedKeys = selectedKeys;
        this.records = records;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Set current = (Set) this.selectedKeys.getValue();
        LinkedHashSet next = new LinkedHashSet();
        if (this.kind == 0) {
            next.addAll(current);
        }
        for (Object record : this.records) {
            String key = BasemapStorage.buildRecordKey((SurveyRecord) record);
            if (this.kind == 0 || !current.contains(key)) {
                next.add(key);
            }
        }
        this.selectedKeys.setValue(next);
        return Unit.INSTANCE;
    }
}
