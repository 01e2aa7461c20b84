package app.dxf;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Ten holders are built once during class initialisation. Each pairs a fixed int key with a shared
 * TileDialogLambda or ActionButtonLambda instance. The numbering does not follow variant order;
 * lambda10 wraps loadingCard. The map screen's pieces: the layer sheet's drag handle (1), divider (2) and "未加载底图" row
 * (3), the delete question (6, 7 with 4 and 5), the basemap error (9 with 8) and the loading card (10).
 */
public abstract class ComposableSingletons2 {
    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda10;
    public static final ComposableLambda lambda2;
    public static final ComposableLambda lambda3;
    public static final ComposableLambda lambda4;
    public static final ComposableLambda lambda5;
    public static final ComposableLambda lambda6;
    public static final ComposableLambda lambda7;
    public static final ComposableLambda lambda8;
    public static final ComposableLambda lambda9;

    static {
        lambda1 = ComposableLambdaKt.composableLambdaInstance(-106715293, false, TileDialogLambda.TOOLBAR_LAYOUT);
        lambda2 = ComposableLambdaKt.composableLambdaInstance(-682173310, false, ActionButtonLambda.itemCaption);
        lambda3 = ComposableLambdaKt.composableLambdaInstance(99153973, false, ActionButtonLambda.placeholderItem);
        lambda4 = ComposableLambdaKt.composableLambdaInstance(-1323494311, false, ActionButtonLambda.deleteButton);
        lambda5 = ComposableLambdaKt.composableLambdaInstance(1246864663, false, ActionButtonLambda.dismissButton);
        lambda6 = ComposableLambdaKt.composableLambdaInstance(2018136690, false, TileDialogLambda.DELETE_CONFIRM_TITLE);
        lambda7 = ComposableLambdaKt.composableLambdaInstance(1155832529, false, TileDialogLambda.DELETE_CONFIRM_MESSAGE);
        lambda8 = ComposableLambdaKt.composableLambdaInstance(-608727694, false, ActionButtonLambda.okButton);
        lambda9 = ComposableLambdaKt.composableLambdaInstance(-2031468679, false, TileDialogLambda.BASEMAP_IMPORT_ERROR);
        lambda10 = ComposableLambdaKt.composableLambdaInstance(1810525112, false, ActionButtonLambda.loadingCard);
    }
}
