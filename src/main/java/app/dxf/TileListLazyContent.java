/*
 * Runs as the LazyColumn builder and reads the document from itemsState each time it builds. For a
 * loaded document it passes the layer list to items(), with an IndexedItemLambda as the
 * content-type function and a TileItemContent as row content. That row content gets the shared
 * states, sizes map and CadSurfaceView.
 */
package app.dxf;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.FloatState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the DXF panel list: the raster item, a spacer and the header, then one row per layer, or
 * a placeholder when there is no document.
 */
public final class TileListLazyContent extends Lambda implements Function1 {

    public final Pair cachedTile;
    public final FloatState listState;
    public final MutableState loadingState;
    public final MutableState errorState;
    public final MutableState retryState;
    public final MutableState itemsState;
    public final Map sizes;
    public final MutableState selectionState;
    public final CadSurfaceView labels;
    public final MutableState titleState;
    public final FloatState focusState;
    public final FloatState dismissState;
    public final FloatState tapState;
    public final MutableState progressState;

    public TileListLazyContent(Pair cachedTile, MutableState mutableState, FloatState floatState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, Map map, MutableState mutableState5, CadSurfaceView cadSurfaceView, MutableState mutableState6, FloatState floatState2, FloatState floatState3, FloatState floatState4, MutableState mutableState7) {
        super(1);
        this.cachedTile = cachedTile;
        this.loadingState = mutableState;
        this.listState = floatState;
        this.errorState = mutableState2;
        this.retryState = mutableState3;
        this.itemsState = mutableState4;
        this.sizes = map;
        this.selectionState = mutableState5;
        this.labels = cadSurfaceView;
        this.titleState = mutableState6;
        this.focusState = floatState2;
        this.dismissState = floatState3;
        this.tapState = floatState4;
        this.progressState = mutableState7;
    }

    @Override
    public Object invoke(Object obj) {
        LazyListScope lazyListScope = (LazyListScope) obj;
        // Throws at once if the receiver scope is null.
        Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyColumn");
        // Only this item is keyed, as "dom_raster", so its item state follows the key; the other
        // fixed items are unkeyed.
        lazyListScope.item("dom_raster", null, DxfPanelSingletons.domRasterItem(this.cachedTile, this.loadingState, (MutableFloatState) this.listState));
        lazyListScope.item(null, null, (Function3) ComposableSingletons2.lambda2);
        lazyListScope.item(null, null, DxfPanelSingletons.headerItem(this.errorState, this.retryState));
        // itemsState is read twice; checkNotNull guards the second read.
        if (((DxfDocument) this.itemsState.getValue()) != null) {
            DxfDocument dxfState = (DxfDocument) this.itemsState.getValue();
            Intrinsics.checkNotNull(dxfState);
            List list = dxfState.layers;
            // Rows get no key, so they are identified by position. The kind 0 IndexedItemLambda
            // reads the layer at each index and returns null as the content type.
            lazyListScope.items(list.size(), null, new IndexedItemLambda(0, list), (new TileItemContent(list, this.sizes, this.itemsState, this.selectionState, this.labels, this.titleState, this.focusState, this.dismissState, this.tapState, this.progressState)));
        } else {
            // Without a document, one placeholder item replaces all layer rows.
            lazyListScope.item(null, null, (Function3) ComposableSingletons2.lambda3);
        }
        return Unit.INSTANCE;
    }
}
