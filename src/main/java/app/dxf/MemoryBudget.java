/*
 * Process-wide memory limits held in static volatile fields, starting from a 64 MiB total.
 */
package app.dxf;

public abstract class MemoryBudget {
    public static TileRenderer memoryListener;
    public static volatile int totalBytes = 64 * 1024 * 1024;
    public static volatile int budgetBytes = totalBytes;
    public static volatile int thumbBytes = 0;
    public static volatile int textureBytes = 0;
    public static volatile int vectorBytes = 0;
    public static volatile int labelBytes = 0;

    /**
     * Splits totalBytes into shares of 20, 15, 45 and 15 percent, 95 percent in all; budgetBytes
     * is left untouched.
     */
    public static void splitBudgets() {
        thumbBytes = (int) (totalBytes * 0.20f);
        textureBytes = (int) (totalBytes * 0.15f);
        vectorBytes = (int) (totalBytes * 0.45f);
        labelBytes = (int) (totalBytes * 0.15f);
    }
}
