/*
 * Compose content lambda that draws the DOM visibility icon. The captured hidden flag chooses
 * between the outlined Visibility and VisibilityOff icons and also between two content
 * descriptions. The tint is either the captured color or a fixed color constant.
 */
package app.dxf;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.VisibilityKt;
import androidx.compose.material.icons.outlined.VisibilityOffKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.compat.Material3;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DomVisibilityToggle extends Lambda implements Function2 {

    public final boolean hidden;
    public final long tintColor;
    public final boolean tinted;

    public DomVisibilityToggle(boolean z, boolean z2, long j) {
        super(2);
        this.hidden = z;
        this.tinted = z2;
        this.tintColor = j;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Masking with 11 checks bits 1, 2 and 8; a value of 2 means nothing changed and
        // recomposition is not forced. While the composer is skipping, the whole group is kept as
        // it was rather than redrawn.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            boolean hidden = this.hidden;
            ImageVector icon;
            // Icons are built once and cached in static fields (by the icons library)
            if (hidden) {
                icon = VisibilityKt.getVisibility(Icons.Outlined.INSTANCE);
            } else {
                icon = VisibilityOffKt.getVisibilityOff(Icons.Outlined.INSTANCE);
            }
            // The tinted flag chooses tintColor over the fixed ARGB constant. The null argument
            // and the trailing 0 and 4 go straight into Material3.Icon unchanged.
            Material3.Icon(icon, hidden ? "\u9690\u85cf DOM" : "\u663e\u793a DOM", null, this.tinted ? this.tintColor : ColorKt.Color(4284245632L), composer, 0, 4);
        }
        return Unit.INSTANCE;
    }
}
