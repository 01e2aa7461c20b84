package app.dxf;

/**
 * Process-wide monitor taken by the tile decode jobs (TileDecodeJob) after each store query and
 * each decode.
 */
public final class RenderLock {
    public static final RenderLock INSTANCE = new RenderLock();

    private RenderLock() {
    }
}
