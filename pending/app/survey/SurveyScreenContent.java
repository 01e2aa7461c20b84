/*
 * Holds every argument of one SurveyUtils.renderRecordList call so the call can be replayed later
 * with a fresh composer. The constructor copies twenty captured values and two int masks into
 * final fields. i casts its first argument to the composer, turns the two masks into the values
 * passed last, and forwards everything in the constructor's order. Nothing is read from or written
 * back to the captured objects here.
 */
package app.survey;

import app.dxf.ActionLambda;
import app.dxf.EditorAction2;
import app.photo.MultiActionLambda;
import app.settings.LocationWatermarkTask;
import java.util.List;
import java.util.Set;
import survey.SurveyUtils;

public final class SurveyScreenContent extends U1.j_2 implements T1.e_2 {
    public final List records;
    public final Set selectedKeys;
    public final EditorAction2 formState;
    public final ImportStarter pageState;
    public final MultiActionLambda repository;
    public final T1.a_2 onSignClick;
    public final T1.a_2 onClearClick;
    public final T1.a_2 onSubmit;
    public final ActionLambda headerStyle;
    public final boolean readOnly;
    public final LocationWatermarkTask listState;
    public final SelectionCallback primaryPhoto;
    public final SelectionCallback secondaryPhoto;
    public final ActionLambda footerStyle;
    public final T1.a_2 onBack;
    public final T1.c_2 onAddPhoto;
    public final T1.c_2 onRemovePhoto;
    public final T1.c_2 onPreview;
    public final T1.c_2 onDone;
    public final LocationWatermarkTask scrollState;
    /**
     * stateFlags and changedBits are not passed on directly: i runs stateFlags with bit 0 set, and
     * changedBits as it is, through L.d.a0 first.
     */
    public final int stateFlags;
    public final int changedBits;

    public SurveyScreenContent(List records, Set selectedKeys, EditorAction2 formState, ImportStarter pageState, MultiActionLambda repository, T1.a_2 onSignClick, T1.a_2 onClearClick, T1.a_2 onSubmit, ActionLambda modifier, boolean readOnly, LocationWatermarkTask lazyListState, SelectionCallback primaryAction, SelectionCallback secondaryAction, ActionLambda headerText, T1.a_2 onBack, T1.c_2 onAddPhoto, T1.c_2 onRemovePhoto, T1.c_2 onPreview, T1.c_2 onDetail, LocationWatermarkTask locationName, int flags, int changedBits) {
        // Arity 2 matches i, which takes the composer and a changed value.
        super(2);
        this.records = records;
        this.selectedKeys = selectedKeys;
        this.formState = formState;
        this.pageState = pageState;
        this.repository = repository;
        this.onSignClick = onSignClick;
        this.onClearClick = onClearClick;
        this.onSubmit = onSubmit;
        // headerStyle takes the parameter named modifier, footerStyle the one named headerText,
        // onDone the one named onDetail and scrollState the one named locationName. i hands each
        // back in the same argument position, so renderRecordList still receives the original
        // order even though the names differ.
        this.headerStyle = modifier;
        this.readOnly = readOnly;
        this.listState = lazyListState;
        this.primaryPhoto = primaryAction;
        this.secondaryPhoto = secondaryAction;
        this.footerStyle = headerText;
        this.onBack = onBack;
        this.onAddPhoto = onAddPhoto;
        this.onRemovePhoto = onRemovePhoto;
        this.onPreview = onPreview;
        this.onDone = onDetail;
        this.scrollState = locationName;
        this.stateFlags = flags;
        this.changedBits = changedBits;
    }

    @Override
    public final Object i(Object composerArg, Object changedArg) {
        L.p_2 composer = (L.p_2) composerArg;
        ((Number) changedArg).intValue();
        // OR-ing 1 sets bit 0 whatever the stored value is; for example stateFlags 6 becomes 7,
        // and stateFlags 7 stays 7.
        int i2ComputeChangedMask1 = L.d.a0(this.stateFlags | 1);
        int i2ComputeChangedMask2 = L.d.a0(this.changedBits);
        LocationWatermarkTask scrollState = this.scrollState;
        EditorAction2 formState = this.formState;
        ImportStarter pageState = this.pageState;
        MultiActionLambda repository = this.repository;
        ActionLambda modifier = this.headerStyle;
        LocationWatermarkTask lazyListState = this.listState;
        SelectionCallback primaryAction = this.primaryPhoto;
        SelectionCallback secondaryAction = this.secondaryPhoto;
        ActionLambda headerText = this.footerStyle;
        T1.c_2 onRemovePhoto = this.onRemovePhoto;
        T1.c_2 onPreview = this.onPreview;
        // Arguments follow the constructor's order: the twenty captured values come first, then
        // the composer, then the two derived masks. Reordering either list would pass values to
        // the wrong parameters.
        SurveyUtils.renderRecordList(this.records, this.selectedKeys, formState, pageState, repository, this.onSignClick, this.onClearClick, this.onSubmit, modifier, this.readOnly, lazyListState, primaryAction, secondaryAction, headerText, this.onBack, this.onAddPhoto, onRemovePhoto, onPreview, this.onDone, scrollState, composer, i2ComputeChangedMask1, i2ComputeChangedMask2);
        return G1.n_2.a;
    }
}
