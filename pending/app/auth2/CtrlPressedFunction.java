/*
 * Reading CTRL_MODE (always 0) runs the static block, which builds one instance describing
 * o0.c_2's isCtrlPressed with its JVM signature.
 */
package app.auth2;

public final class CtrlPressedFunction extends U1.n_2 {
    public final static int CTRL_MODE;

    public CtrlPressedFunction(Object receiver, Class clazz, String name, String signature, int flags) {
        super(receiver, clazz, name, signature, flags);
    }
       
    static {
        CTRL_MODE = 0;
        new CtrlPressedFunction(U1.a_2.a, o0.c_2.class, "isCtrlPressed", "isCtrlPressed-ZmokQxo(Landroid/view/KeyEvent;)Z", 1);
    }
}
