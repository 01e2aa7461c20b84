/*
 * Body of a card in the composition. It reads the current string from a MutableState and draws it
 * as one Material text. The text colour comes from the composition's colour scheme, picked by
 * highlighted, and the style is the typography's bodyMedium. kind is fixed at construction, and
 * any value other than 0 takes the second branch. Because the state is read inside this body, a
 * change to it recomposes the card text.
 */
package app.photo;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import app.compat.FoundationLayout;
import app.compat.Material3;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Card body text. Both kinds draw the same text, padding of 18 by 10 and style. They differ only
 * in their replace-group keys. Kind 0 returns directly, and the default branch breaks to the same
 * return.
 */
public final class StatusCardText extends Lambda implements Function3 {
    public final int kind;
    public final boolean highlighted;
    public final MutableState text;

    /**
     * Constructor order is highlighted, text, kind. The text state must hold a String, or the cast
     * in invoke fails.
     */
    public StatusCardText(boolean highlighted, MutableState text, int kind) {
        super(3);
        this.kind = kind;
        this.highlighted = highlighted;
        this.text = text;
    }

    @Override
    public final Object invoke(Object cardScopeArg, Object composerArg, Object changedArg) {
        long textColor2;
        long onContainerColor;
        switch (this.kind) {
            case 0:
                ColumnScope containerScope = (ColumnScope) cardScopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // The first argument must be the card's non-null ColumnScope. The scope itself is
                // never used beyond this check.
                Intrinsics.checkNotNullParameter(containerScope, "$this$Card");
                // 81 is 64 + 16 + 1. The drawing branch is skipped only when those bits equal
                // exactly 16 and the composer is skipping.
                if ((changed & 81) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The state is read on every drawing pass and never cached in the object.
                    String cardText = (String) this.text.getValue();
                    // highlighted picks onErrorContainer of the colour scheme, otherwise
                    // onPrimaryContainer. Each branch opens its own replace group and closes it.
                    if (this.highlighted) {
                        // The two branches use different group keys, so the composer keeps their
                        // slots apart when highlighted flips between compositions.
                        composer.startReplaceGroup(1299386952);
                        onContainerColor = Material3.getOnErrorContainer((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1299388490);
                        onContainerColor = Material3.getOnPrimaryContainer((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                        composer.endReplaceGroup();
                    }
                    long textColor = onContainerColor;
                    // Only text, modifier, colour and style carry values here. The other arguments
                    // are zero or null, and the trailing ints are passed as they are.
                    Material3.Text(cardText, FoundationLayout.padding(Modifier.Companion, 18, 10), textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium(), composer, 48, 0, 65528);
                }
                return Unit.INSTANCE;
            default:
                ColumnScope containerScope2 = (ColumnScope) cardScopeArg;
                Composer composer2 = (Composer) composerArg;
                int changed2 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(containerScope2, "$this$Card");
                // Same skip test as kind 0. When it passes, break jumps to the shared return at
                // the end.
                if ((changed2 & 81) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    break;
                } else {
                    String cardText2 = (String) this.text.getValue();
                    if (this.highlighted) {
                        // These keys differ from the kind 0 keys, which is the only thing that
                        // tells the two kinds' groups apart.
                        composer2.startReplaceGroup(-1530992817);
                        textColor2 = Material3.getOnErrorContainer((ColorScheme) composer2.consume(ColorSchemeKt.getLocalColorScheme()));
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(-1530989871);
                        textColor2 = Material3.getOnPrimaryContainer((ColorScheme) composer2.consume(ColorSchemeKt.getLocalColorScheme()));
                        composer2.endReplaceGroup();
                    }
                    Material3.Text(cardText2, FoundationLayout.padding(Modifier.Companion, 18, 10), textColor2, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer2.consume(TypographyKt.getLocalTypography())).getBodyMedium(), composer2, 48, 0, 65528);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
