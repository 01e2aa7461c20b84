package app.dxf;

import java.util.Comparator;

/**
 * sortKey picks the compared field: 0 uses DrawCommand.pass, 1 uses RasterGlLayer.ref.order, and
 * any other value uses DxfLayer.sortOrder. Elements of another type throw ClassCastException.
 */
public final class KeyComparator implements Comparator {

    public final int sortKey;

    public KeyComparator(int sortKey) {
        this.sortKey = sortKey;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.sortKey) {
            case 0:
                return a.a_2.c0(((DrawCommand) first).pass, ((DrawCommand) second).pass);
            case 1:
                return a.a_2.c0(((RasterGlLayer) first).ref.order, ((RasterGlLayer) second).ref.order);
            default:
                return a.a_2.c0(((DxfLayer) first).sortOrder, ((DxfLayer) second).sortOrder);
        }
    }
}
