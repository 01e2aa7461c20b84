package app.dxf;

public final class CrsSupplier extends U1.j_2 implements T1.a_2 {
    /**
     * Two shared instances. Mode 0 builds the WGS84 longitude/latitude CRS, and any other mode
     * returns unit.
     */
    public static final CrsSupplier WGS84_INSTANCE = new CrsSupplier(0, 0);
    public static final CrsSupplier UNIT_INSTANCE = new CrsSupplier(0, 1);
    public final int mode;

    public CrsSupplier(int arity, int mode) {
        super(arity);
        this.mode = mode;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                // A new CRS object is created on every call.
                return Projections.crsFactory.createFromParameters("WGS84", "+proj=longlat +datum=WGS84 +no_defs");
            default:
                return G1.n_2.a;
        }
    }
}
