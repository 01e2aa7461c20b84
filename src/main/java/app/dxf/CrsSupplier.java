/*
 * Zero-argument supplier: mode 0 builds a WGS84 longitude/latitude CRS through
 * Projections.crsFactory, and any other mode returns Unit. Projections wraps WGS84_INSTANCE in a
 * lazy, so that CRS is built at most once.
 */
package app.dxf;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CrsSupplier extends Lambda implements Function0 {
    public static final CrsSupplier WGS84_INSTANCE = new CrsSupplier(0, 0);
    public static final CrsSupplier UNIT_INSTANCE = new CrsSupplier(0, 1);
    public final int mode;

    public CrsSupplier(int arity, int mode) {
        super(arity);
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return Projections.crsFactory.createFromParameters("WGS84", "+proj=longlat +datum=WGS84 +no_defs");
            default:
                return Unit.INSTANCE;
        }
    }
}
