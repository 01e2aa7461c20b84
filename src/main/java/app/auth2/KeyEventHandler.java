/*
 * Contract for turning a KeyEvent into an int code. KeyCodeMapper uses 0 for no match.
 */
package app.auth2;

import android.view.KeyEvent;

public interface KeyEventHandler {
    public abstract int mapKey(KeyEvent keyEvent);
}
