/*
 * Builds the shared q.o_2 handler around a mode-0 KeyCodeMapper once, when the class loads.
 */
package app.auth2;

public abstract class KeyMapping {
    public final static q.o_2 keyHandler;

    static {
        int modifierMask = CtrlPressedFunction.CTRL_MODE;
        KeyCodeMapper keyCodeMapper = new KeyCodeMapper(0);
        keyHandler = new q.o_2(keyCodeMapper);
    }
}
