/*
 * A toggle action that closes the loaded document when one is held in selected, and otherwise
 * opens one. Closing clears selected, draft, pending and hover, detaches the document from the
 * view, redraws the view, saves a fresh MapState and clears busy. Opening passes every state
 * holder, the view, the controller, the settings and the scope to MapPackagesKt.openDxf. The
 * action therefore shares these holders with its caller and with openDxf.
 */
package app.dxf;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import app.storage.StorageUtilsKt;
import app.survey.MapState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

public final class ResetAction extends Lambda implements Function0 {
    public final CadSurfaceView drawing;
    public final MutableState selected;
    public final MutableState draft;
    public final MutableState pending;
    public final MutableState hover;
    public final MutableState busy;
    public final CoroutineScope scope;
    public final MutableState viewport;
    public final MutableState tool;
    public final Projections settings;
    public final MutableState history;
    public final EditController layout;
    public final MutableState cursor;
    public final MutableState offset;
    public final MutableFloatState scaleFactor;
    public final MutableFloatState rotation;
    public final MutableFloatState opacity;
    public final MutableState visible;
    /**
     * Many parameters share the type MutableState, so swapping two of them compiles without error.
     * The parameter order also differs from the field order.
     */
    public ResetAction(CadSurfaceView drawing, EditController layout, Projections settings, MutableState selected, MutableState draft, MutableState pending, MutableState hover, MutableState busy, MutableState viewport, MutableState tool, MutableState history, MutableState cursor, MutableState offset, MutableState visible, MutableFloatState scaleFactor, MutableFloatState rotation, MutableFloatState opacity, CoroutineScope scope) {
        super(0);
        this.drawing = drawing;
        this.selected = selected;
        this.draft = draft;
        this.pending = pending;
        this.hover = hover;
        this.busy = busy;
        this.viewport = viewport;
        this.tool = tool;
        this.history = history;
        this.settings = settings;
        this.cursor = cursor;
        this.layout = layout;
        this.offset = offset;
        this.visible = visible;
        this.scaleFactor = scaleFactor;
        this.rotation = rotation;
        this.opacity = opacity;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        // The value is cast to DxfDocument, so a holder containing any other non-null type throws
        // ClassCastException.
        if(((DxfDocument)this.selected.getValue()) != null) {
            // The four state holders are cleared together, so no view state outlives the detached
            // document.
            this.selected.setValue(null);
            this.draft.setValue(null);
            this.pending.setValue(null);
            this.hover.setValue(null);
            // The view is detached only after the state holders are cleared, and invalidateAll
            // follows so the view redraws without the document.
            this.drawing.setDxfDoc(null);
            this.drawing.invalidateAll();
            StorageUtilsKt.saveMapState(new MapState("", 510));
            // busy is cleared only in the closing branch. The opening branch hands busy to
            // openDxf.
            this.busy.setValue(false);
        } else {
            // The argument order must match openDxf's parameters exactly, because the MutableState
            // holders cannot be told apart by type.
            MapPackagesKt.openDxf(this.drawing, this.layout, this.settings, this.viewport, this.busy, this.tool, this.history, this.selected, this.draft, this.pending, this.hover, this.cursor, this.offset, this.visible, this.scaleFactor, this.rotation, this.opacity, this.scope);
        }

        return Unit.INSTANCE;
    }
}
