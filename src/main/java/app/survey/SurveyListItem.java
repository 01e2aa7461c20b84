/*
 * Called by the lazy list for each item index with the item scope, the index, the composer and a
 * changed mask. It first fills in any scope and index change bits the caller left open. It then
 * either skips recomposition, or looks up the record, works out its checked state from checkedKeys
 * and renders the card inside a replace group. The records, keys, format and callbacks are fixed
 * at construction and shared by every index.
 */
package app.survey;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import survey.SurveyUtils;

/**
 * Item content for one survey row of the MANAGEMENT list: each call renders records[index] as a card and binds the
 * four record callbacks (select, long-press select, open on the map, edit) to that record.
 */
public final class SurveyListItem extends Lambda implements Function4 {
    public final List records;
    /**
     * Holds keys in the form produced by BasemapStorage.buildRecordKey; a record counts as checked
     * when its key is present here.
     */
    public final Set checkedKeys;
    public final SimpleDateFormat dateFormat;
    public final Function1 onSelect;
    public final Function1 onLongPress;
    public final Function1 onOpen;
    public final Function1 onEdit;

    public SurveyListItem(List records, Set checkedKeys, SimpleDateFormat dateFormat, Function1 onSelect, Function1 onLongPress, Function1 onOpen, Function1 onEdit) {
        super(4);
        this.records = records;
        this.checkedKeys = checkedKeys;
        this.dateFormat = dateFormat;
        this.onSelect = onSelect;
        this.onLongPress = onLongPress;
        this.onOpen = onOpen;
        this.onEdit = onEdit;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        LazyItemScope itemScope = (LazyItemScope) scopeArg;
        int index = ((Number) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Bits 1–2 (mask 6) describe the scope; when the caller left both clear, the composer is
        // asked, and 4 (changed) or 2 (unchanged) is set.
        if ((changed & 6) == 0) {
            changed |= composer.changed(itemScope) ? 4 : 2;
        }
        // Bits 4–5 (mask 48) do the same for the index, using 32 for changed and 16 for unchanged.
        if ((changed & 48) == 0) {
            changed |= composer.changed(index) ? 32 : 16;
        }
        // 147 covers bits 0, 1, 4 and 7. Rendering is skipped only when bits 1, 4 and 7 are set
        // and bit 0 is clear (146), and composer.getSkipping() also returns true.
        if ((changed & 147) != 146 || !composer.getSkipping()) {
            // get throws IndexOutOfBoundsException when index is not below the list's current
            // size.
            SurveyRecord surveyRecord = (SurveyRecord) this.records.get(index);
            // Must be matched by endReplaceGroup on this path; returning between the two calls
            // leaves the composer's groups unbalanced.
            composer.startReplaceGroup(1881166574);
            String recordKey = BasemapStorage.buildRecordKey(surveyRecord);
            boolean checked = this.checkedKeys.contains(recordKey);
            SimpleDateFormat simpleDateFormat = this.dateFormat;

            // The trailing 0 to 3 tells the four invokers apart, and each one binds one callback
            // to this record.
            RecordInvoker selectListener = new RecordInvoker(this.onSelect, surveyRecord, 0);
            RecordInvoker longPressListener = new RecordInvoker(this.onLongPress, surveyRecord, 1);
            RecordInvoker openListener = new RecordInvoker(this.onOpen, surveyRecord, 2);
            RecordInvoker editListener = new RecordInvoker(this.onEdit, surveyRecord, 3);

            SurveyUtils.renderRecordCard(
                surveyRecord, checked, simpleDateFormat,
                selectListener, longPressListener, openListener, editListener,
                composer, 520
            );
            composer.endReplaceGroup();
        } else {
            // Skipping keeps the previously composed card for this index without reading records
            // or checkedKeys.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
