/*
 * Function2 that, for id 0 only, casts the first argument to Composer, unboxes the second without
 * using it, and calls a.a_2.H with the stored flags OR 1 passed through updateChangedFlags; any
 * other id returns Unit and does nothing.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ToolbarLabelContent extends Lambda implements Function2 {

    public final int id;

    // Changed flags for case 0 (the menu-option case is library code: ToolbarLabelContent.library.java).
    public final int argument;

    /**
     * The first parameter becomes argument and the second becomes id, the reverse of the field
     * declaration order.
     */
    public ToolbarLabelContent(int i3, int i4) {
        super(2);
        this.id = i4;
        this.argument = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                a.a_2.H(RecomposeScopeImplKt.updateChangedFlags(this.argument | 1), composer);
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
