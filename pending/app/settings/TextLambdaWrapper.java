/*
 * Wraps a call to a.a_2.E as a two-argument Compose function: the constructor stores the text,
 * flag, content lambda and two int masks, and invoke replays the call with the Composer it is
 * given.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Replays a.a_2.E with the arguments captured at construction.
 */
public final class TextLambdaWrapper extends Lambda implements Function2 {

    public final String text;

    public final boolean flag;

    public final ComposableLambda content;

    public final int changed;

    public final int defaults;

    public TextLambdaWrapper(String str, boolean z2, ComposableLambda content, int i3, int i4) {
        // Arity 2 matches the Function2 invoke signature.
        super(2);
        this.text = str;
        this.flag = z2;
        this.content = content;
        this.changed = i3;
        this.defaults = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A non-Composer first argument throws ClassCastException; the second is unboxed and then
        // ignored.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is forced on, so changed 4 becomes 5, while defaults is passed through unchanged.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        a.a_2.E(this.text, this.flag, this.content, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
