package app.dxf;

import java.util.List;

public final class ScaleSteps {
    /**
     * Default steps in falling order, 200, 50, 5 and 0.5, each paired with SpatialGrid.EMPTY.
     */
    public static final ScaleSteps DEFAULT = new ScaleSteps(H1.p_2.I0(new G1.g_2[]{new G1.g_2(Double.valueOf(200.0d), SpatialGrid.EMPTY), new G1.g_2(Double.valueOf(50.0d), SpatialGrid.EMPTY), new G1.g_2(Double.valueOf(5.0d), SpatialGrid.EMPTY), new G1.g_2(Double.valueOf(0.5d), SpatialGrid.EMPTY)}));
    public final List steps;

    public ScaleSteps(List list) {
        this.steps = list;
    }
}
