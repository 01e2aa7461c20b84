package app.settings;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ToolbarLabelContent extends Lambda implements Function2 {

    public final int id;

    // Changed flags for case 0, the menu option for the other case.
    public final int argument;

    /**
     * The second argument picks the case and the first is stored as argument, which is the reverse
     * of the field order.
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
                L.p_2 composer = (L.p_2) obj;
                ((Number) obj2).intValue();
                // Bit 0 is set on the stored flags before they are passed on, so 6 becomes 7.
                a.a_2.H(L.d.a0(this.argument | 1), composer);
                return Unit.INSTANCE;
            // Any id other than 0 lands here, and this path returns a String rather than Unit.
            default:
                L.p_2 composer2 = (L.p_2) obj;
                ((Number) obj2).intValue();
                composer2.V(-1451087197);
                int option = this.argument;
                if (option != 0) {
                    composer2.l(AndroidCompositionLocals_androidKt.a);
                    Resources resources = ((Context) composer2.l(AndroidCompositionLocals_androidKt.b)).getResources();
                    // Maps 1 to cut, 2 to copy, 3 to paste and 4 to select all from the platform's
                    // built-in strings. Anything else leaves 0.
                    int resId = option == 1 ? android.R.string.cut : option != 2 ? option != 3 ? option != 4 ? 0 : android.R.string.selectAll : android.R.string.paste : android.R.string.copy;
                    // Any option other than 1 to 4 is not valid here.
                    if (resId == 0) {
                        // throw null raises a NullPointerException.
                        throw null;
                    }
                    String str = resources.getString(resId);
                    composer2.q(false);
                    return str;
                }
                // Option 0 also ends here with a NullPointerException.
                throw null;
        }
    }
}
