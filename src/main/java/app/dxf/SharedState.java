/*
 * Holds one shared container chosen by the constructor argument: 1 gives a CopyOnWriteArraySet,
 * and any other value gives an AtomicLong at zero plus a default Camera.
 */
package app.dxf;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicLong;

public final class SharedState {
    public final Serializable holder;

    /**
     * Volatile, so a new value written by one thread is seen by others; it stays null when what is
     * 1.
     */
    public volatile Object cachedValue;

    public SharedState(int what) {
        switch (what) {
            case 1:
                this.holder = new CopyOnWriteArraySet();
                break;
            default:
                this.holder = new AtomicLong(0L);
                this.cachedValue = new Camera(0L, 1.0F, 0.0F, 0.0F);
                break;
        }
    }
}
