package app.dxf;

/**
 * Listener of a CadSurfaceView (CadSurfaceView.setListener). Nothing in the app calls a member of
 * it: the one listener the app sets (ListenerCoroutine) was merged by R8 into the library class
 * FontProfileInstaller as its kind 0 and carries no behaviour of its own.
 */
public interface MapListener {
}
