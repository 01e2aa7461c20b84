package app.dxf.entities;

/**
 * Natural log of 2, for turning a scale ratio into a pyramid zoom level: floor(ln(zoom / resolution) / LN2).
 */
public final class LogScale {
    public static final double LN2 = Math.log(2.0);

    private LogScale() {
    }
}
