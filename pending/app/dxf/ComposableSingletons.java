package app.dxf;

/**
 * Each holder is built once during class initialisation and shared. Each one pairs a fixed int key
 * with a shared lambda.
 */
public abstract class ComposableSingletons {
    public static final T.a_2 annotationDialogLambda;
    public static final T.a_2 cancelButtonLambda;
    public static final T.a_2 confirmButtonLambda;

    static {
        annotationDialogLambda = new T.a_2(-1760341709, TileDialogLambda.ANNOTATION_DIALOG, false);
        cancelButtonLambda = new T.a_2(570034699, ActionButtonLambda.cancelButton, false);
        confirmButtonLambda = new T.a_2(1207533944, ActionButtonLambda.confirmButton, false);
    }
}
