package app.dxf;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * sortKey picks the compared field: 0 uses DrawCommand.pass, 1 uses RasterGlLayer.ref.sortOrder, and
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
                return ComparisonsKt.compareValues(((DrawCommand) first).pass, ((DrawCommand) second).pass);
            case 1:
                return ComparisonsKt.compareValues(((RasterGlLayer) first).ref.sortOrder, ((RasterGlLayer) second).ref.sortOrder);
            default:
                return ComparisonsKt.compareValues(((DxfLayer) first).sortOrder, ((DxfLayer) second).sortOrder);
        }
    }
}
