/*
 * Content lambda for a LazyColumn. When run in the list scope, it registers one row per element of
 * items, and all rows are drawn by a single PhotoGridItemContent that receives every field
 * unchanged. The fields are the same set the row content needs, so this class only forwards them.
 */
package app.photo;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

public final class PhotoListContent extends Lambda implements Function1 {
    public final List items;
    public final boolean looping;
    public final List values;
    public final int selectedValue;
    public final float itemHeight;
    public final Function1 onSelect;
    public final CoroutineScope scope;
    public final MutableIntState centerIndex;
    public final LazyListState listState;
    public final Function1 labelFor;

    public PhotoListContent(List items, boolean looping, List values, int selectedValue, float itemHeight, Function1 onSelect, CoroutineScope scope, MutableIntState centerIndex, LazyListState listState, Function1 labelFor) {
        super(1);
        this.items = items;
        this.looping = looping;
        this.values = values;
        this.selectedValue = selectedValue;
        this.itemHeight = itemHeight;
        this.onSelect = onSelect;
        this.scope = scope;
        this.centerIndex = centerIndex;
        this.listState = listState;
        this.labelFor = labelFor;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope listScope = (LazyListScope) obj;
        Intrinsics.checkNotNullParameter(listScope, "$this$LazyColumn");
        List items = this.items;
        // The row count is taken from items when the lambda runs, so an empty list registers no
        // rows.
        int size = items.size();
        PhotoGridItemContent itemContent = new PhotoGridItemContent(items, this.looping, this.values, this.selectedValue, this.itemHeight, this.onSelect, this.scope, this.centerIndex, this.listState, (Function1) this.labelFor);
        // One composable lambda wraps the row content, created with a fixed key and tracking
        // enabled. Each row gets its index as an argument rather than its own instance.
        ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(1988167627, true, itemContent);
        // Every row reports a null content type, so all rows count as one type for reuse.
        Function1 contentType = item -> null;
        // A null key makes the lazy list key its rows by position.
        listScope.items(size, null, contentType, (Function4) composableLambda);
        return Unit.INSTANCE;
    }
}
