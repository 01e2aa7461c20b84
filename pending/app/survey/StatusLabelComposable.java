package app.survey;

import app.location.AddressLookupKt;
import L.Composer;
import L.d;
import X.Modifier;
import U1.Lambda;
import T1.Function2;
import G1.Unit;

/**
 * Restart lambda that calls InfoCaption again with the captured arguments. Both modes behave the
 * same.
 */
public final class StatusLabelComposable extends Lambda implements Function2 {
    public final boolean destructive;
    public final int mode;
    public final String text;
    public final Modifier modifier;
    public final int updateChangedFlags;

    public StatusLabelComposable(String text, boolean z, Modifier modifier, int i, int i2) {
        super(2);
        this.mode = i2;
        this.text = text;
        this.destructive = z;
        this.modifier = modifier;
        this.updateChangedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Setting the lowest bit of the changed flags forces InfoCaption to recompose
                // instead of skipping. The incoming int is read and ignored.
                AddressLookupKt.InfoCaption(this.text, this.destructive, this.modifier, composer, d.updateChangedFlags(this.updateChangedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                AddressLookupKt.InfoCaption(this.text, this.destructive, this.modifier, composer2, d.updateChangedFlags(this.updateChangedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
