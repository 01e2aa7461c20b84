/*
 * Draws the label text of two buttons, chosen by variant. Variant 0 shows one of two strings
 * depending on enabled; any other variant shows a fixed string at 15 sp whose colour depends on
 * enabled.
 */
package app.photo;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.TextUnitKt;

import app.compat.Material3;
import app.theme.ThemeColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A three-argument function receiving the row scope, the composer and the change bits; variant and
 * enabled are fixed at construction.
 */
public final class ButtonLabelLambda extends Lambda implements Function3 {
    public final int variant;
    public final boolean enabled;

    public ButtonLabelLambda(int variant, boolean enabled) {
        super(3);
        this.variant = variant;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        RowScope $this$TextButton;
        Composer $composer;
        switch(this.variant) {
            case 0: {
                $this$TextButton = (RowScope) object;
                $composer = (Composer) object2;
                int $changed = ((Number)object3).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
                // 81 keeps bits 0, 4 and 6 of $changed. A result of 16 means only bit 4 is set
                // among them. When the composer is also skipping, the label is skipped instead of drawn.
                if (($changed & 81) == 16 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    // enabled picks the first string when true and the second when false; nothing
                    // else about the text changes.
                    String text = this.enabled ? "\u4e00\u952e\u4fee\u6539\u5e76\u7ee7\u7eed\u4fdd\u5b58" : "\u4e00\u952e\u4fee\u6539";
                    Material3.Text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            default: {
                $this$TextButton = (RowScope) object;
                $composer = (Composer) object2;
                int $changed = ((Number)object3).intValue();
                // The same skip rule as in variant 0; only the name passed to the null check
                // differs.
                Intrinsics.checkNotNullParameter($this$TextButton, "$this$Button");
                if (($changed & 81) == 16 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    // A disabled button uses ThemeColors.muted instead of the button text colour,
                    // and the size stays fixed at 15 sp.
                    long color = this.enabled ? ThemeColors.buttonTextColor : ThemeColors.muted;
                    Material3.Text("\u63d0\u4ea4\u6ce8\u518c", null, color, TextUnitKt.getSp(15), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3078, 0, 131058);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
