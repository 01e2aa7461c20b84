/*
 * Wraps an empty insertion-ordered map. Every value of type produces the same kind of empty map.
 */
package app.dxf;

import java.util.LinkedHashMap;

public final class CacheHolder {
    public final LinkedHashMap entries;

    public CacheHolder(int type) {
        switch (type) {
            case 1:
                this.entries = new LinkedHashMap();
                break;
            default:
                this.entries = new LinkedHashMap();
                break;
        }
    }
}
