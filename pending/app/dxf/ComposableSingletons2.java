package app.dxf;

/**
 * Ten holders are built once during class initialisation. Each pairs a fixed int key with a shared
 * TileDialogLambda or ActionButtonLambda instance. The numbering does not follow variant order;
 * lambda10 wraps loadingCard.
 */
public abstract class ComposableSingletons2 {
    public static final T.a_2 lambda1;
    public static final T.a_2 lambda10;
    public static final T.a_2 lambda2;
    public static final T.a_2 lambda3;
    public static final T.a_2 lambda4;
    public static final T.a_2 lambda5;
    public static final T.a_2 lambda6;
    public static final T.a_2 lambda7;
    public static final T.a_2 lambda8;
    public static final T.a_2 lambda9;

    static {
        lambda1 = new T.a_2(-106715293, TileDialogLambda.TOOLBAR_LAYOUT, false);
        lambda2 = new T.a_2(-682173310, ActionButtonLambda.itemCaption, false);
        lambda3 = new T.a_2(99153973, ActionButtonLambda.placeholderItem, false);
        lambda4 = new T.a_2(-1323494311, ActionButtonLambda.deleteButton, false);
        lambda5 = new T.a_2(1246864663, ActionButtonLambda.dismissButton, false);
        lambda6 = new T.a_2(2018136690, TileDialogLambda.DELETE_CONFIRM_TITLE, false);
        lambda7 = new T.a_2(1155832529, TileDialogLambda.DELETE_CONFIRM_MESSAGE, false);
        lambda8 = new T.a_2(-608727694, ActionButtonLambda.okButton, false);
        lambda9 = new T.a_2(-2031468679, TileDialogLambda.BASEMAP_IMPORT_ERROR, false);
        lambda10 = new T.a_2(1810525112, ActionButtonLambda.loadingCard, false);
    }
}
