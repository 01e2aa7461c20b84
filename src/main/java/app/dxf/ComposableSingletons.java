package app.dxf;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Each holder is built once during class initialisation and shared. Each one pairs a fixed int key
 * with a shared lambda: the placeholder, cancel and confirm labels of the map's annotation text dialog (FormLambda
 * case 0).
 */
public abstract class ComposableSingletons {
    public static final ComposableLambda annotationDialogLambda;
    public static final ComposableLambda cancelButtonLambda;
    public static final ComposableLambda confirmButtonLambda;

    static {
        annotationDialogLambda = ComposableLambdaKt.composableLambdaInstance(-1760341709, false, TileDialogLambda.ANNOTATION_DIALOG);
        cancelButtonLambda = ComposableLambdaKt.composableLambdaInstance(570034699, false, ActionButtonLambda.cancelButton);
        confirmButtonLambda = ComposableLambdaKt.composableLambdaInstance(1207533944, false, ActionButtonLambda.confirmButton);
    }
}
