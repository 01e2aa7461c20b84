/*
 * Replays one MapHelpers.showItemPicker call as a composable body. It keeps every argument of that
 * call, and when the composer calls it back with a composer and an int, it repeats the call with
 * the same values, selection, callback, label function, modifier and looping flag.
 */
package app.photo;

import java.util.List;

import androidx.compose.ui.Modifier;
import app.map.MapHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PhotoListSection extends Lambda implements Function2 {
    public final List values;
    public final int selectedValue;
    public final Function1 onSelect;
    public final Lambda labelFor;
    public final Modifier modifier;
    public final boolean looping;
    public final int flags;

    public PhotoListSection(List values, int selectedValue, Function1 onSelect, Function1 labelFor, Modifier modifier, boolean looping, int flags) {
        super(2);
        this.values = values;
        this.selectedValue = selectedValue;
        this.onSelect = onSelect;
        this.labelFor = (Lambda) labelFor;
        this.modifier = modifier;
        this.looping = looping;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        L.p_2 composer = (L.p_2) obj;
        ((Number) obj2).intValue();
        // The incoming int is read and then discarded. The stored flags, with bit 1 ORed in, go
        // through L.d.a0, and its result is what showItemPicker receives as its flags.
        int updatedFlags = L.d.a0(this.flags | 1);
        MapHelpers.showItemPicker(this.values, this.selectedValue, this.onSelect, (Function1) this.labelFor, this.modifier, this.looping, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
