package app.photo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Registers one row per entry of items in the list scope. Each row is drawn by
 * PhotoGridItemContent, which reads items by row index.
 */
public final class PhotoListContent extends Lambda implements Function1 {
    public final List items;
    public final boolean looping;
    public final List values;
    public final int selectedValue;
    public final float itemHeight;
    public final Function1 onSelect;
    public final i2.d scope;
    public final L.h0_2 centerIndex;
    public final t.z_2 listState;
    public final Lambda labelFor;

    public PhotoListContent(List items, boolean looping, List values, int selectedValue, float itemHeight, Function1 onSelect, i2.d scope, L.h0_2 centerIndex, t.z_2 listState, Function1 labelFor) {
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
        this.labelFor = (Lambda) labelFor;
    }

    @Override
    public final Object invoke(Object obj) {
        t.i_2 listScope = (t.i_2) obj;
        Intrinsics.checkNotNullParameter(listScope, "$this$LazyColumn");
        List items = this.items;
        // size is read once, when the rows are registered. Rows are then built against that count,
        // so items must not shrink after this point or items.get(index) can run past the end.
        int size = items.size();
        PhotoGridItemContent itemContent = new PhotoGridItemContent(items, this.looping, this.values, this.selectedValue, this.itemHeight, this.onSelect, this.scope, this.centerIndex, this.listState, (Function1) this.labelFor);
        T.a_2 composableLambda = new T.a_2(1988167627, itemContent, true);
        // Every row gets the same contentType.
        t.q_2 contentType = t.q_2.e;
        listScope.c.a(size, new t.h_2(null, contentType, composableLambda));
        return Unit.INSTANCE;
    }
}
