/*
 * Click action for one picker row: it marks the row as centred, reports the value behind the row
 * through onSelect, then launches PreviousPageJobKt.previousPageJob in the shared scope with the
 * list state and the row index.
 */
package app.photo;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableIntState;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class AutoScrollAction extends Lambda implements Function0 {
    public final int index;
    public final boolean looping;
    public final List values;
    public final Function1 onSelect;
    public final CoroutineScope scope;
    public final MutableIntState centerIndex;
    public final LazyListState listState;

    public AutoScrollAction(int index, boolean looping, List values, Function1 onSelect, CoroutineScope scope, MutableIntState centerIndex, LazyListState listState) {
        super(0);
        this.index = index;
        this.looping = looping;
        this.values = values;
        this.onSelect = onSelect;
        this.scope = scope;
        this.centerIndex = centerIndex;
        this.listState = listState;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        this.centerIndex.setIntValue(index);
        List values = this.values;
        int valueIndex;
        // When looping, map the row back to its value index.
        if (this.looping && values.size() > 1) {
            // Java's % keeps the sign of the dividend, so size is added and % is applied again.
            // With 12 values, row 2 gives (-1 % 12 + 12) % 12 = 11.
            valueIndex = ((index - 3) % values.size() + values.size()) % values.size();
        } else {
            valueIndex = index;
        }
        // Without looping, a row index past the end of values reports nothing, though centerIndex
        // has already been set to it.
        if (valueIndex >= 0 && valueIndex < values.size()) {
            this.onSelect.invoke(values.get(valueIndex));
        }
        // The launched job gets the raw row index, not the mapped value index, and invoke returns
        // without waiting for the job.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PreviousPageJobKt.previousPageJob(this.listState, index, continuation));
        return Unit.INSTANCE;
    }
}
