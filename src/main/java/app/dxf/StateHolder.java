/*
 * Shares three values: two volatile fields for cross-thread visibility and one plain counter.
 */
package app.dxf;

public final class StateHolder {
    public volatile boolean ready;
    public volatile long version;
    public long counter;
}
