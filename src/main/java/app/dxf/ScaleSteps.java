/*
 * Wraps a list of Pair values; DEFAULT holds four in descending order, 200, 50, 5 and 0.5, each
 * paired with SpatialGrid.EMPTY.
 */
package app.dxf;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class ScaleSteps {
    public static final ScaleSteps DEFAULT = new ScaleSteps(CollectionsKt.listOf(new Pair[]{new Pair(Double.valueOf(200.0d), SpatialGrid.EMPTY), new Pair(Double.valueOf(50.0d), SpatialGrid.EMPTY), new Pair(Double.valueOf(5.0d), SpatialGrid.EMPTY), new Pair(Double.valueOf(0.5d), SpatialGrid.EMPTY)}));
    public final List steps;

    public ScaleSteps(List list) {
        this.steps = list;
    }
}
