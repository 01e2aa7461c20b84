package app.dxf;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.KeyboardArrowDownKt;
import androidx.compose.material.icons.outlined.KeyboardArrowUpKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import app.compat.FoundationLayout;
import app.compat.Material3;
import app.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The icon of the MANAGEMENT toolbar's "导出" button: an arrow that points up while the export section (expanded) is
 * open and down while it is closed. variant is the branch id of the merged lambda group the caller picks (18).
 */
public final class ExpandIconContent extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    public final MutableState expanded;
    public final int variant;

    public ExpandIconContent(MutableState expanded, int variant) {
        super(2);
        this.expanded = expanded;
        this.variant = variant;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        if ((changed.intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Material3.Icon((Boolean) this.expanded.getValue() ? KeyboardArrowUpKt.getKeyboardArrowUp(Icons.Outlined.INSTANCE)
                    : KeyboardArrowDownKt.getKeyboardArrowDown(Icons.Outlined.INSTANCE), null,
                    FoundationLayout.size(Modifier.Companion, 16), ThemeColors.accent, composer, 3504, 0);
        }
        return Unit.INSTANCE;
    }
}
