/*
 * Recompose callback that redraws AddressLookupKt.InfoCaption with the captured text, scroll flag
 * and modifier. Both mode branches make the same call, so mode does not change what is drawn.
 */
package app.survey;

import app.location.AddressLookupKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StatusLabelComposable extends Lambda implements Function2 {
    public final boolean scroll;
    public final int mode;
    public final String text;
    public final Modifier modifier;
    public final int updateChangedFlags;

    public StatusLabelComposable(String text, boolean z, Modifier modifier, int i, int i2) {
        super(2);
        this.mode = i2;
        this.text = text;
        this.scroll = z;
        this.modifier = modifier;
        this.updateChangedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // OR-ing in 1 sets Compose's force bit when the caption is re-invoked from its
                // recompose scope, and updateChangedFlags normalizes the stored flags. The int in
                // obj2 plays no part.
                AddressLookupKt.InfoCaption(this.text, this.scroll, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.updateChangedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                AddressLookupKt.InfoCaption(this.text, this.scroll, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.updateChangedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
